// Stand-in for Forge's NetworkHooks: opens the server menu, then builds the client menu and its screen from the buffer it wrote.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        int id = ++nextId;
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130064_(pos);
        // Built at once here; Forge builds it on the client from a packet.
        player.clientMenu = menu.type().create(id, player.m_150109_(), buffer);
        Minecraft.m_91087_().screen = MenuScreens.create(menu.type(), player.clientMenu, player.m_150109_(), containerSupplier.m_5446_());
    }
}
