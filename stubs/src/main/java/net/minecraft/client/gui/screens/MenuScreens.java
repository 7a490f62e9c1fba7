// Stand-in for Minecraft 1.20.1's MenuScreens: the screen factory of each menu type. U is bounded by Screen alone (the
// erasure of the game's Screen & MenuAccess bound), since javac cannot infer the game's bound for the mod's lambda.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    /** Host's part: the factory registered for the type, or null. */
    public static ScreenConstructor<?, ?> factory(MenuType<?> type) { return SCREENS.get(type); }

    /** Host's part: the screen for an opened client menu, sized to a 427x240 window, or null when none is registered. */
    public static <M extends AbstractContainerMenu> Screen create(MenuType<?> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(type);
        if (factory == null) return null;
        Screen screen = factory.create(menu, inventory, title);
        screen.init(427, 240);
        return screen;
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
