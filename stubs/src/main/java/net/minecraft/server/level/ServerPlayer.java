// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** Host's part: a player joining the level. */
    public ServerPlayer(Level level) { super(level); }
}
