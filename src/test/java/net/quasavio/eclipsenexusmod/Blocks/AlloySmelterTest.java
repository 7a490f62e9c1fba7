/*
 * Places an alloy smelter at POS in a new Host server level before each test. Each test then fills
 * energy, inputs and the upgrade slot through the entity's capabilities, advances whole level
 * ticks, and checks slots, progress and stored energy. The tests cover timed and instant crafting,
 * upgrades, block use and the menu, sided handlers with auto-output, save, load and drops, and
 * what the opened screen draws.
 */
package net.quasavio.eclipsenexusmod.Blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.quasavio.eclipsenexusmod.Blocks.entity.AlloySEntity;
import net.quasavio.eclipsenexusmod.Items.Items;
import net.quasavio.eclipsenexusmod.client.gui.AlloySScreen;
import net.quasavio.eclipsenexusmod.inventory.AlloySMenu;
import standin.Host;

class AlloySmelterTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private Level level;
    private AlloySEntity smelter;
    private IItemHandler items;

    static Item vanilla(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    @BeforeEach
    void placeSmelter() {
        level = Host.startServer();
        smelter = (AlloySEntity) level.placeBlock(POS, Blocks.ALLOY.get());
        // items is the unsided handler; unlike the NORTH handler in the sides test, it is used to
        // fill the upgrade slot 4 and to read the output slot 3.
        items = smelter.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    /**
     * A count of 0 makes an empty ItemStack, so feed can add energy or a single input on its own.
     */
    private void feed(int energy, String first, int firstCount, String second, int secondCount) {
        smelter.getCapability(ForgeCapabilities.ENERGY).orElse(null).receiveEnergy(energy, false);
        items.insertItem(0, new ItemStack(vanilla(first), firstCount), false);
        items.insertItem(1, new ItemStack(vanilla(second), secondCount), false);
    }

    private void tick(int times) { for (int i = 0; i < times; i++) level.tick(); }

    @Test
    void craftsABatchAfterTheCookingTime() {
        // 6 copper and 2 iron make two of the 3 + 1 batches that JeiPluginTest shows for the
        // normal recipe, which yields 2 iron each. Both batches are expected to finish together at
        // tick 200, giving 4 iron and taking 2 × 1000 energy.
        feed(10000, "copper_ingot", 6, "iron_ingot", 2);
        // At 199 ticks progress is 199 and the output is still empty, so completion lands exactly
        // on the 200th tick.
        tick(199);
        assertTrue(items.getStackInSlot(3).m_41619_());
        assertEquals(199, smelter.getProgress());
        tick(1);
        assertTrue(ItemStack.matches(new ItemStack(vanilla("iron_ingot"), 4), items.getStackInSlot(3)));
        assertTrue(items.getStackInSlot(0).m_41619_() && items.getStackInSlot(1).m_41619_());
        assertEquals(10000 - 2000, smelter.getEnergyStored());
    }

    @Test
    void tooLittleEnergyForTheBatchCraftsNothing() {
        // 1500 pays for one batch but not the 2000 for both, and no partial run is expected:
        // progress stays 0 and no energy is taken over 300 ticks.
        feed(1500, "copper_ingot", 6, "iron_ingot", 2);
        tick(300);
        assertTrue(items.getStackInSlot(3).m_41619_());
        assertEquals(0, smelter.getProgress());
        assertEquals(1500, smelter.getEnergyStored());
    }

    @Test
    void instantRecipeBoundedByInputsAndOutputRoom() {
        // The expected numbers are 2 crafts in one tick, using 4 of the 5 netherite ingots,
        // leaving 1, at 5000 energy each.
        feed(100000, "netherite_ingot", 5, "emerald", 9);
        tick(1);
        assertEquals(2, items.getStackInSlot(3).m_41613_());
        assertEquals(1, items.getStackInSlot(0).m_41613_());
        assertEquals(100000 - 2 * 5000, smelter.getEnergyStored());
        // With the output at 63 and 4 netherite in slot 0, the room for one more item allows one
        // craft, which leaves 2 netherite.
        items.getStackInSlot(3).m_41764_(63);
        feed(0, "netherite_ingot", 3, "emerald", 3);
        tick(1);
        assertEquals(64, items.getStackInSlot(3).m_41613_());
        assertEquals(2, items.getStackInSlot(0).m_41613_());
    }

    @Test
    void upgradesChangeSpeedAndEnergyAsComputed() {
        // The emerald comes back whole, so slot 4 refuses it.
        assertEquals(1, items.insertItem(4, new ItemStack(vanilla("emerald")), false).m_41613_());
        items.insertItem(4, new ItemStack(Items.DS.get()), false);
        feed(10000, "copper_ingot", 3, "iron_ingot", 1);
        // With the first upgrade in slot 4, the 3 + 1 batch is expected at tick 100, at a cost of
        // 100 × 5 energy.
        tick(99);
        assertTrue(items.getStackInSlot(3).m_41619_());
        tick(1);
        assertEquals(2, items.getStackInSlot(3).m_41613_());
        assertEquals(10000 - 100 * 5, smelter.getEnergyStored());
        // The first upgrade is taken out before the second goes in. The next batch therefore runs
        // with the second upgrade alone, expected at tick 200 for 200 × 2 energy on top of the
        // 9500 left.
        items.extractItem(4, 1, false);
        items.insertItem(4, new ItemStack(Items.PU.get()), false);
        feed(0, "copper_ingot", 3, "iron_ingot", 1);
        tick(200);
        assertEquals(4, items.getStackInSlot(3).m_41613_());
        assertEquals(9500 - 200 * 2, smelter.getEnergyStored());
    }

    @Test
    void useInsertsTakesBackUpgradesAndOpensTheMenu() {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 1);
        BlockHitResult hit = new BlockHitResult(Direction.UP, POS);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.NS.get()));
        Blocks.ALLOY.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, hit);
        assertSame(Items.NS.get(), items.getStackInSlot(4).m_41720_());
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IS.get()));
        Blocks.ALLOY.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, hit);
        assertSame(Items.NS.get(), items.getStackInSlot(4).m_41720_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.setSneaking(true);
        Blocks.ALLOY.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, hit);
        assertSame(Items.NS.get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        assertTrue(items.getStackInSlot(4).m_41619_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.setSneaking(false);
        // Using the block without sneaking and with an empty hand opens the menu: 5 machine, 27
        // inventory and 9 hotbar slots make 41, and the screen comes up as AlloySScreen.
        Blocks.ALLOY.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, hit);
        AlloySMenu menu = assertInstanceOf(AlloySMenu.class, player.containerMenu);
        assertEquals(41, menu.f_38839_.size());
        assertTrue(menu.m_6875_(player));
        assertInstanceOf(AlloySScreen.class, Minecraft.m_91087_().screen);
        items.insertItem(0, new ItemStack(vanilla("copper_ingot"), 5), false);
        // Shift-moving 5 copper from machine slot 0 is expected to land in player slot 8, the last
        // hotbar slot and the last menu slot.
        menu.m_7648_(player, 0);
        assertEquals(5, player.m_150109_().m_8020_(8).m_41613_());
    }

    @Test
    void sidesInsertOnlyInputsTakeOnlyOutputAndAutoOutputFeedsNeighbours() {
        IItemHandler side = smelter.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).orElse(null);
        ItemStack copper = new ItemStack(vanilla("copper_ingot"), 3);
        // A refusal returns the very same stack, so assertSame shows that slots 3 and 4 take
        // nothing from this side.
        assertSame(copper, side.insertItem(3, copper, false));
        ItemStack upgrade = new ItemStack(Items.DS.get());
        assertSame(upgrade, side.insertItem(4, upgrade, false));
        // Input slot 0 takes all 3 copper, while extracting from it through this side yields
        // nothing.
        assertTrue(side.insertItem(0, copper, false).m_41619_());
        assertTrue(side.extractItem(0, 3, false).m_41619_());
        // The neighbour is placed above before the batch runs. The 3 copper already in slot 0 plus
        // 1 iron make one batch, and after 202 ticks its 2 iron are expected in the neighbour's
        // slot 0, with this smelter's output slot empty.
        AlloySEntity neighbour = (AlloySEntity) level.placeBlock(POS.m_121945_(Direction.UP), Blocks.ALLOY.get());
        feed(10000, "copper_ingot", 0, "iron_ingot", 1);
        tick(202);
        assertTrue(items.getStackInSlot(3).m_41619_());
        assertEquals(2, neighbour.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null).getStackInSlot(0).m_41613_());
    }

    @Test
    void saveAndLoadKeepStateAndBreakingDropsAllSlots() {
        feed(10000, "copper_ingot", 7, "iron_ingot", 2);
        items.insertItem(4, new ItemStack(Items.IS.get()), false);
        // After 50 of the 200 ticks nothing has been crafted yet, so all inputs are still there
        // when the block is removed.
        tick(50);
        AlloySEntity loaded = new AlloySEntity(POS, Blocks.ALLOY.get().defaultState());
        loaded.m_142466_(smelter.saveData());
        assertEquals(50, loaded.getProgress());
        assertEquals(smelter.getEnergyStored(), loaded.getEnergyStored());
        // Comparing whole saves checks every saved field, not just progress and energy.
        assertEquals(smelter.saveData(), loaded.saveData());
        level.removeBlock(POS);
        List<String> dropped = level.entities().stream().map(e -> ((ItemEntity) e).stack().toString()).sorted().toList();
        assertEquals(List.of("1 eclipsenexusmod:iron_speed", "2 minecraft:iron_ingot", "7 minecraft:copper_ingot"), dropped);
    }

    @Test
    void screenOpenedByUseShowsTheRunningMachine() {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 1);
        level.addEntity(player);
        Blocks.ALLOY.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, new BlockHitResult(Direction.UP, POS));
        feed(5_000_000, "copper_ingot", 6, "iron_ingot", 2);
        tick(100);
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(graphics, 0, 0, 0);
        // The 176x166 panel sits at 125,37 in the 427x240 window.
        assertTrue(graphics.drawn.contains("blit eclipsenexusmod:textures/gui/alloys_gui.png 214 72 176 0 12 16"), graphics.drawn.toString());
        assertTrue(graphics.drawn.contains("blit eclipsenexusmod:textures/gui/alloys_gui.png 281 78 176 16 8 24"));
        // The labels sit 8 in from the panel's left edge and 6 and 72 down from its top.
        assertTrue(graphics.drawn.contains("string \"Alloy Smelter\" 133 43 404040"));
        assertTrue(graphics.drawn.contains("string \"Inventory\" 133 109 404040"));
    }
}
