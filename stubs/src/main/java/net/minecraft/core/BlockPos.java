// Stand-in for Minecraft 1.20.1's BlockPos: only what this mod uses.
package net.minecraft.core;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public BlockPos m_121945_(Direction direction) { return new BlockPos(x + direction.dx, y + direction.dy, z + direction.dz); }

    /** Host's part: the coordinates. */
    public int x() { return x; }
    /** Host's part. */
    public int y() { return y; }
    /** Host's part. */
    public int z() { return z; }

    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    /**
     * This hash differs from the game's Vec3i hash.
     */
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
