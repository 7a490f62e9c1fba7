// Stand-in for Minecraft 1.20.1's MobEffect: a kind of effect, known by name.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    /** Host's part: an effect kind of this name. */
    public MobEffect(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
