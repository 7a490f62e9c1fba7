// Stand-in for Minecraft 1.20.1's DamageSource: a damage type and the entity causing it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity entity;

    /** Host's part: damage of this type, caused by the entity or by none. */
    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    @Nullable public Entity m_7639_() { return entity; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }

    @Override public String toString() { return "DamageSource (" + type.location() + ")"; }
}
