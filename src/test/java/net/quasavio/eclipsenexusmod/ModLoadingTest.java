/*
 * Loads the mod into Host once, then checks the registries. Every RegistryObject field on the six
 * holder classes must resolve under the mod's namespace, and selected ids must map to the expected
 * entries. The creative tabs must list items in order, and the screen factory for the smelter menu
 * must build an AlloySScreen.
 */
package net.quasavio.eclipsenexusmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.Blocks.entity.AlloySEntity;
import net.quasavio.eclipsenexusmod.Blocks.entity.ModBlockEntities;
import net.quasavio.eclipsenexusmod.Items.Items;
import net.quasavio.eclipsenexusmod.Items.ModCreativeModTab;
import net.quasavio.eclipsenexusmod.client.gui.AlloySScreen;
import net.quasavio.eclipsenexusmod.inventory.AlloySMenu;
import net.quasavio.eclipsenexusmod.inventory.ModMenuTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import standin.Host;

class ModLoadingTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void everyRegistryObjectResolvesUnderTheModNamespace() throws IllegalAccessException {
        List<RegistryObject<?>> objects = new ArrayList<>();
        // Only fields whose declared type is exactly RegistryObject count; a field typed as a
        // subclass would be skipped.
        for (Class<?> holder : List.of(Items.class, Blocks.class, ModBlockEntities.class, ModMenuTypes.class, ModCreativeModTab.class, EclipseNexusMod.class))
            for (Field field : holder.getDeclaredFields())
                if (field.getType() == RegistryObject.class) {
                    field.setAccessible(true);
                    // get(null) reads a static field, so each matching field must be static or
                    // this throws.
                    objects.add((RegistryObject<?>) field.get(null));
                }
        // The six terms, 44 in all, follow the holder order, with Blocks' 3 being ARCANE_BLOCK,
        // LAVAGEN and ALLOY; adding a RegistryObject field to any holder means changing this sum.
        assertEquals(35 + 3 + 2 + 1 + 1 + 2, objects.size());
        for (RegistryObject<?> object : objects) {
            assertEquals("eclipsenexusmod", object.getId().namespace());
            assertTrue(object.isPresent(), object.getId().toString());
        }
        // The block's item is the one registerBlock added under the block's own id, alloys.
        assertSame(Blocks.ALLOY.get().m_5456_(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("eclipsenexusmod:alloys")));
        assertSame(EclipseNexusMod.ALLOY_SERIALIZER.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("eclipsenexusmod:alloy")));
        assertSame(EclipseNexusMod.ALLOY_TYPE.get(), ForgeRegistries.RECIPE_TYPES.getValue(new ResourceLocation("eclipsenexusmod:alloy")));
    }

    @Test
    void tabsListTheModsContentInOrderAndIngredientsGetTheIngot() {
        List<Item> tab = ModCreativeModTab.ECLIPSE_TAB.get().items().stream().map(ItemStack::m_41720_).toList();
        // The tab starts with the three block items in Blocks' field order and ends with
        // PYROSTEEL, INGOT, PLATE and LUMINITE, 37 entries in all.
        assertEquals(List.of(Blocks.ARCANE_BLOCK.get().m_5456_(), Blocks.LAVAGEN.get().m_5456_(), Blocks.ALLOY.get().m_5456_(), Items.UPD_RING_IRON.get()), tab.subList(0, 4));
        assertEquals(List.of(Items.PYROSTEEL.get(), Items.INGOT.get(), Items.PLATE.get(), Items.LUMINITE.get()), tab.subList(tab.size() - 4, tab.size()));
        assertEquals(37, tab.size());
        // The ingredients tab, looked up by its unprefixed id, is expected to list only the mod's
        // INGOT.
        CreativeModeTab ingredients = ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("ingredients"));
        assertEquals(List.of(Items.INGOT.get()), ingredients.items().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void clientSetupRegistersTheSmelterScreen() {
        ServerPlayer player = new ServerPlayer(Host.level(true, "overworld"));
        AlloySEntity entity = new AlloySEntity(new BlockPos(0, 0, 0), Blocks.ALLOY.get().defaultState());
        // The menu is built directly from the entity and a nine-value data, bypassing the buffer
        // constructor, so no level lookup is needed.
        AlloySMenu menu = new AlloySMenu(1, new Inventory(player), entity, new SimpleContainerData(9));
        MenuScreens.ScreenConstructor<AlloySMenu, ?> factory = (MenuScreens.ScreenConstructor<AlloySMenu, ?>) MenuScreens.factory(ModMenuTypes.ALLOYS_MENU.get());
        assertInstanceOf(AlloySScreen.class, factory.create(menu, player.m_150109_(), Component.m_237113_("")));
    }
}
