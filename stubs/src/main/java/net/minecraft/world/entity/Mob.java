// Stand-in for Minecraft 1.20.1's Mob: only what this mod uses.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    @Nullable private LivingEntity target;

    /** Host's part: a plain mob (a zombie, say) in the level. */
    public Mob(Level level) { super(level); }

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** Host's part: the entity the mob is after, or null. */
    @Nullable public LivingEntity target() { return target; }
}
