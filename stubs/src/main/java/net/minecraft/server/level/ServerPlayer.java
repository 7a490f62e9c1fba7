// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** Host's part: the client's copy of containerMenu, built by NetworkHooks.openScreen. */
    public AbstractContainerMenu clientMenu;

    /** Host's part: a player joining the level. */
    public ServerPlayer(Level level) { super(level); }

    /** Host's part: the data half of the open menu's broadcastChanges (its data values go to the client's copy as the 16-bit numbers the game's packet carries), then the tick. */
    @Override public void tick() {
        if (containerMenu != null && clientMenu != null) {
            for (int i = 0; i < containerMenu.dataSlots().size(); i++) {
                ContainerData server = containerMenu.dataSlots().get(i), client = clientMenu.dataSlots().get(i);
                for (int j = 0; j < server.m_6499_(); j++) client.m_8050_(j, (short) server.m_6413_(j));
            }
        }
        super.tick();
    }
}
