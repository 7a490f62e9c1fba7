// Stand-in for Minecraft 1.20.1's MenuType with Forge's IForgeMenuType: a menu factory the client calls with the server's extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final IContainerFactory<T> factory;

    /** Host's part: IForgeMenuType.create makes menu types from a factory. */
    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    @Override public T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData) { return factory.create(windowId, playerInv, extraData); }
}
