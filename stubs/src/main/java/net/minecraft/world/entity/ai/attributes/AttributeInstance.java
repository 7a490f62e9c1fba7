// Stand-in for Minecraft 1.20.1's AttributeInstance: an entity's base value and modifiers of one attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double base;

    /** Host's part: the attribute at its default base value, as an entity gets it. */
    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue; }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** Host's part: the value: base plus ADDITION, plus base-sum times each MULTIPLY_BASE, then times (1 + each MULTIPLY_TOTAL). */
    public double value() {
        double added = base;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.ADDITION) added += m.amount;
        double value = added;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) value += added * m.amount;
        // The value is not clamped to the attribute's range here, unlike the game, so max health
        // can fall below 1.
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.amount;
        return value;
    }
}
