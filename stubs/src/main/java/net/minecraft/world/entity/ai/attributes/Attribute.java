// Stand-in for Minecraft 1.20.1's Attribute: a named attribute with its default base value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    @Override public String toString() { return descriptionId; }
}
