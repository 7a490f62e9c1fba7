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
    /** Host's part: the client menu made on the last open. */
    public static AbstractContainerMenu lastClientMenu;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        int id = ++nextId;
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130064_(pos);
        lastClientMenu = menu.type().create(id, player.m_150109_(), buffer);
        Minecraft.m_91087_().screen = MenuScreens.create(menu.type(), lastClientMenu, player.m_150109_(), containerSupplier.m_5446_());
    }
}
