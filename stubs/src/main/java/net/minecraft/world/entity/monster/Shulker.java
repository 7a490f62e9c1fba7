// Stand-in for Minecraft 1.20.1's Shulker: only its type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Shulker extends Mob {
    /** Host's part: a shulker in the level. */
    public Shulker(Level level) { super(level); }
}
