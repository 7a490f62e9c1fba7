// Stand-in for Minecraft 1.20.1's EnderMan: a mob whose anger at a player goes through Forge's EnderManAngerEvent.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderManAngerEvent;

public class EnderMan extends Mob {
    /** Host's part: an enderman in the level. */
    public EnderMan(Level level) { super(level); }

    /** Host's part: the player looks at the enderman; unless EnderManAngerEvent is canceled, it targets the player. */
    public void angerAt(Player player) {
        if (!MinecraftForge.EVENT_BUS.post(new EnderManAngerEvent(this, player))) m_6710_(player);
    }
}
