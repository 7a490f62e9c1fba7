// Stand-in for Minecraft 1.20.1's Entity: only what this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int nextId;
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final int id = ++nextId;
    private final Level level;
    public int f_19797_;
    public int f_19802_;
    private double x, y, z, dx, dy, dz;
    private int fireTicks;
    protected boolean removed;

    /** Host's part: an entity in a level; the host adds it to the level. */
    protected Entity(Level level) { this.level = level; }

    /** Host's part: the entity's number, which seeds its random source. */
    public int id() { return id; }
    public Level m_9236_() { return level; }
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    /**
     * Every entity gets a 0.6 by 1.8 box at its position; the game sizes the box by entity type.
     */
    public final AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public boolean m_6084_() { return !removed; }
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }

    /** A plain entity takes no damage; living entities override this. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public void m_5997_(double x, double y, double z) { dx += x; dy += y; dz += z; }

    /** Host's part: moves the entity. */
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** Host's part: the ticks the entity still burns. */
    public int fireTicks() { return fireTicks; }

    /** Host's part: the motion pushes gave the entity, as {x, y, z}. */
    public double[] deltaMovement() { return new double[] {dx, dy, dz}; }

    /** Host's part: one tick of the entity. */
    public void tick() {
        f_19797_++;
        if (fireTicks > 0) fireTicks--;
    }
}
