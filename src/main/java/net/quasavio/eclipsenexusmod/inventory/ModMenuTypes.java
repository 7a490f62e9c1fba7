/*
 * Registers the alloys_menu menu type through a Forge DeferredRegister. The supplier only runs
 * after register attaches MENUS to the given event bus. IForgeMenuType.create then builds each
 * AlloySMenu from a constructor that also receives a network buffer.
 */
package net.quasavio.eclipsenexusmod.inventory;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "eclipsenexusmod");

    public static final RegistryObject<MenuType<AlloySMenu>> ALLOYS_MENU = MENUS.register("alloys_menu",
            () -> IForgeMenuType.create(AlloySMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
