// Stand-in for Forge's Capability: a named capability key.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    /** Host's part: ForgeCapabilities makes the capabilities this mod uses. */
    public Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @Override public String toString() { return name; }
}
