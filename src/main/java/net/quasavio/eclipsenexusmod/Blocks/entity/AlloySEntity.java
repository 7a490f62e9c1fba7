/*
 * Runs an alloying machine as a block entity with five slots (three inputs, one output, one
 * upgrade) and an energy buffer. The static tick returns at once when level.m_5776_() is true.
 * Otherwise it refreshes the upgrade multipliers, looks up an AlloyRecipe against the first four
 * slots (registered recipes first, then DynamicRecipeManager's list), and either advances or
 * resets progress. When level.m_46467_() is even, it also pushes the output stack into
 * neighbouring item handlers. Callers that ask with a side get a restricted item view, while
 * callers with a null side get the full handler.
 */
package net.quasavio.eclipsenexusmod.Blocks.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.quasavio.eclipsenexusmod.inventory.AlloySMenu;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;
import net.quasavio.eclipsenexusmod.recipes.DynamicRecipeManager;
import net.quasavio.eclipsenexusmod.util.UpgradeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AlloySEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot rules: the upgrade slot takes only stacks UpgradeUtil accepts, and the output slot
     * refuses everything. craftItems and manuallyInsertUpgrade write with setStackInSlot, which
     * ItemStackHandler does not check against isItemValid, so they can still fill those slots.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(5) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            if (slot == UPGRADE_SLOT) return UpgradeUtil.isValidUpgrade(stack);
            if (slot == OUTPUT_SLOT) return false;
            return super.isItemValid(slot, stack);
        }
    };

    /**
     * getAsContainer copies indexes 0 to 3, so the output slot is part of what recipes are matched
     * against, while the upgrade slot is not.
     */
    private static final int INPUT_SLOT_1 = 0;
    private static final int INPUT_SLOT_2 = 1;
    private static final int INPUT_SLOT_3 = 2;
    private static final int OUTPUT_SLOT = 3;
    private static final int UPGRADE_SLOT = 4;

    /**
     * Sided view handed to neighbours. Inserting into the output or upgrade slot returns the stack
     * untouched, and extracting works only on the output slot, giving an empty stack for every
     * other slot.
     */
    private final IItemHandler externalItemHandler = new IItemHandler()
    { @Override public int getSlots() { return itemHandler.getSlots(); }

        @NotNull @Override public ItemStack getStackInSlot(int slot)
        { return itemHandler.getStackInSlot(slot); }

        @NotNull @Override public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate)
        {
            if (slot == OUTPUT_SLOT || slot == UPGRADE_SLOT) return stack;
            return itemHandler.insertItem(slot, stack, simulate);
        }

        @NotNull @Override public ItemStack extractItem(int slot, int amount, boolean simulate)
        { if (slot == OUTPUT_SLOT) return itemHandler.extractItem(slot, amount, simulate);
            return ItemStack.f_41583_; }

        @Override public int getSlotLimit(int slot)
        { return itemHandler.getSlotLimit(slot); }

        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack)
        { if (slot == OUTPUT_SLOT || slot == UPGRADE_SLOT) return false;
            return itemHandler.isItemValid(slot, stack);
        }
    };

    /**
     * These stay empty until onLoad fills them, so a capability query before then yields nothing;
     * invalidateCaps invalidates all three.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyExternalItemHandler = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();

    /**
     * Capacity, receive limit and extract limit are each 10,000,000, and the buffer starts at 0.
     * The overrides call m_6596_ only for a real (non-simulated) transfer that moved more than 0.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(10000000, 10000000,
            10000000, 0) { @Override public int extractEnergy(int maxExtract, boolean simulate)
    { int extracted = super.extractEnergy(maxExtract, simulate); if (!simulate && extracted > 0) m_6596_(); return extracted; }
        @Override public int receiveEnergy(int maxReceive, boolean simulate)
        { int received = super.receiveEnergy(maxReceive, simulate); if (!simulate && received > 0) m_6596_();
            return received; }
    };

    protected final ContainerData data;
    private int progress = 0;
    private int maxProgress = 200;
    private int currentCraftingAmount = 1;

    private float speedMultiplier = 1.0f;
    private float energyMultiplier = 1.0f;

    public AlloySEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALLOYS.get(), pos, state);
        // The menu syncs nine values. Multipliers go out scaled by 100, so 1.5 reaches the client
        // as 150. The sync carries 16 bits a value, so indexes 7 and 8 add the upper bits of the
        // energy and capacity. Only indexes 0, 1 and 4 can be written back, and the rest ignore writes.
        this.data = new ContainerData()
        {
            @Override
            public int m_6413_(int index)
            { return switch(index) {
                case 0 -> progress; case 1 -> maxProgress;
                case 2 -> energyStorage.getEnergyStored(); case 3 -> energyStorage.getMaxEnergyStored();
                case 4 -> currentCraftingAmount; case 5 -> (int)(speedMultiplier * 100);
                // Index 7 example: a full buffer of 10,000,000 gives 10,000,000 >> 16 = 152.
                case 6 -> (int)(energyMultiplier * 100); case 7 -> energyStorage.getEnergyStored() >> 16;
                case 8 -> energyStorage.getMaxEnergyStored() >> 16; default -> 0; };
            }

            @Override public void m_8050_(int index, int value)
            { switch(index)
            { case 0 -> progress = value; case 1 -> maxProgress = value;
                case 4 -> currentCraftingAmount = value; } }
            @Override public int m_6499_() { return 9; } };
    }

    /**
     * Energy is the same for every side; for items, only a null side gets the unrestricted
     * handler.
     */
    @Override @NotNull public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    { if (cap == ForgeCapabilities.ITEM_HANDLER) { if (side != null) return lazyExternalItemHandler.cast();
        return lazyItemHandler.cast(); } if (cap == ForgeCapabilities.ENERGY) return lazyEnergyHandler.cast();
        return super.getCapability(cap, side); }

    @Override public void onLoad() { super.onLoad(); lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyExternalItemHandler = LazyOptional.of(() -> externalItemHandler); lazyEnergyHandler = LazyOptional.of(() -> energyStorage); }

    @Override public void invalidateCaps() { super.invalidateCaps(); lazyItemHandler.invalidate();
        lazyExternalItemHandler.invalidate(); lazyEnergyHandler.invalidate(); }

    /**
     * All five slots are copied, the upgrade included, and handed to Containers.m_19002_ at this
     * entity's level and position.
     */
    public void drops()
    { SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) { inventory.m_6836_(i, itemHandler.getStackInSlot(i)); }
        Containers.m_19002_(f_58857_, f_58858_, inventory); }

    @Override public Component m_5446_() { return Component.m_237115_("block.eclipsenexusmod.alloys"); }

    @Nullable @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player)
    { return new AlloySMenu(id, inventory, this, this.data); }

    /**
     * The multipliers are not written, because the load path recomputes them from the upgrade slot
     * through updateUpgrades.
     */
    @Override protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("alloy_s.progress", progress); tag.m_128405_("alloy_s.max_progress", maxProgress);
        tag.m_128365_("energy", energyStorage.serializeNBT());
        tag.m_128405_("alloy_s.crafting_amount", currentCraftingAmount); super.m_183515_(tag); }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag); itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("alloy_s.progress"); maxProgress = tag.m_128451_("alloy_s.max_progress");
        energyStorage.deserializeNBT(tag.m_128423_("energy")); currentCraftingAmount = tag.m_128451_("alloy_s.crafting_amount");
        updateUpgrades(); }

    /**
     * For each of the six directions, the neighbour's item capability is requested with
     * direction.m_122424_() as the side. outputStack is the live slot stack, so shrinking it
     * changes the slot directly, and m_6596_ is called by hand.
     */
    private void autoOutput() {
        if (f_58857_.m_5776_()) return;
        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (outputStack.m_41619_()) return;

        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = f_58858_.m_121945_(direction);
            BlockEntity neighborEntity = f_58857_.m_7702_(neighborPos);

            if (neighborEntity != null) {
                neighborEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_()).ifPresent(neighborHandler -> {
                    // Tries the neighbour's slots in order and stops at the first one that takes
                    // anything, so each neighbour gets at most one insertion per call. Example:
                    // with 20 in output and 5 left over, 15 move and 5 stay for the next
                    // direction.
                    for (int slot = 0; slot < neighborHandler.getSlots() && !outputStack.m_41619_(); slot++) {
                        ItemStack remaining = neighborHandler.insertItem(slot, outputStack.m_41777_(), false);
                        if (remaining.m_41613_() != outputStack.m_41613_()) {
                            int moved = outputStack.m_41613_() - remaining.m_41613_();
                            outputStack.m_41774_(moved);
                            m_6596_();
                            break;
                        }
                    }
                });
            }
        }
    }
    /**
     * Both multipliers fall back to 1.0 when the slot is empty or its stack fails isValidUpgrade.
     * The locals shadow the fields and are copied over at the end.
     */
    private void updateUpgrades()
    { ItemStack upgrade = itemHandler.getStackInSlot(UPGRADE_SLOT);
        float speedMultiplier = 1.0f;
        float energyMultiplier = 1.0f;

        if (!upgrade.m_41619_() && UpgradeUtil.isValidUpgrade(upgrade)) { Item upgradeItem = upgrade.m_41720_();
            speedMultiplier = UpgradeUtil.getSpeedMultiplier(upgradeItem);
            energyMultiplier = UpgradeUtil.getEnergyMultiplier(upgradeItem); }
        this.speedMultiplier = speedMultiplier;
        this.energyMultiplier = energyMultiplier;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AlloySEntity entity)
    { if (level.m_5776_()) return;
        // Runs every tick before recipe work, so a swapped upgrade changes speed and energy cost
        // on the same tick.
        entity.updateUpgrades();
        if (entity.hasRecipe(entity)) { entity.processRecipe(); } else { entity.resetProgress(); }
        if (level.m_46467_() % 2 == 0) { entity.autoOutput(); }
    }

    /**
     * The recipe is looked up again here, and maxProgress is overwritten from its cooking time on
     * every call, replacing any loaded or synced value.
     */
    private void processRecipe()
    { Optional<AlloyRecipe> recipe = getCurrentRecipe();
        if (recipe.isEmpty()) { resetProgress(); return; }

        AlloyRecipe currentRecipe = recipe.get(); maxProgress = currentRecipe.getCookingTime();
        if (currentRecipe.isInstant()) { processInstantRecipe(currentRecipe); }
        else { processNormalRecipe(currentRecipe); } }

    /**
     * Crafts the whole batch in one tick. If the stored energy is short, nothing happens and
     * progress is left as it was; if extraction returns less than asked, that amount is put back
     * and the craft is skipped.
     */
    private void processInstantRecipe(AlloyRecipe recipe)
    { int actualCraftingAmount = calculateActualCraftingAmount(recipe);
        if (actualCraftingAmount <= 0) return;

        // Example: a base of 100 with an energy multiplier of 1.5 gives 150 per craft, and 4
        // crafts need 600.
        int energyRequired = calculateEnergyRequired(recipe.getEnergyRequired()) * actualCraftingAmount;
        if (energyStorage.getEnergyStored() < energyRequired) return;

        int energyExtracted = energyStorage.extractEnergy(energyRequired, false);
        if (energyExtracted < energyRequired) { energyStorage.receiveEnergy(energyExtracted, false); return; }

        craftItems(recipe, actualCraftingAmount);
        m_6596_();
    }

    /**
     * Before each step the whole batch's energy must be stored, but only a per-tick share is
     * drawn. The batch size is recomputed every tick, so it matches whatever the inputs allow when
     * progress completes.
     */
    private void processNormalRecipe(AlloyRecipe recipe) 
    { int actualCraftingAmount = calculateActualCraftingAmount(recipe);
        if (actualCraftingAmount <= 0) { resetProgress(); return; }

        int totalEnergyRequired = calculateEnergyRequired(recipe.getEnergyRequired()) * actualCraftingAmount;
        if (energyStorage.getEnergyStored() < totalEnergyRequired) { return; }

        // Example: 600 over 200 ticks draws 3 a tick, while 150 over 200 gives 0 and is raised to
        // 1. The inner max keeps a cooking time of 0 from dividing by zero.
        int energyPerTick = Math.max(1, totalEnergyRequired / Math.max(1, maxProgress));
        if (energyStorage.getEnergyStored() < energyPerTick) { return; }

        int energyExtracted = energyStorage.extractEnergy(energyPerTick, false);
        if (energyExtracted <= 0) return;

        progress += calculateSpeed();
        if (progress >= maxProgress) { craftItems(recipe, actualCraftingAmount); resetProgress(); }
        m_6596_();
    }

    /**
     * The product is truncated, so a multiplier of 2.5 adds 2 a tick and anything below 1 still
     * adds 1.
     */
    private int calculateSpeed() {
        int baseSpeed = 1;
        return Math.max(1, (int)(baseSpeed * speedMultiplier));
    }

    /**
     * Example: 100 with a multiplier of 0.5 gives 50, and a base of 0 is raised to 1.
     */
    private int calculateEnergyRequired(int baseEnergy) { return Math.max(1, (int)(baseEnergy * energyMultiplier)); }

    /**
     * Takes the recipe's own limit, lowers it to what the output slot can still take, then caps it
     * at 64. Example: m_41741_() of 64, 58 already in output and 2 per result gives (64 - 58) / 2
     * = 3.
     */
    private int calculateActualCraftingAmount(AlloyRecipe recipe) {
        int maxPossible = recipe.getMaxCraftingAmount(getAsContainer());
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        int resultCount = recipe.m_8043_(null).m_41613_();
        // never craft more than the partly filled output slot can still hold
        if (!output.m_41619_() && resultCount > 0) {
            maxPossible = Math.min(maxPossible, (output.m_41741_() - output.m_41613_()) / resultCount);
        }
        return Math.min(maxPossible, 64);
    }

    /**
     * Ingredients for the whole batch are consumed first, and the result count is multiplied by
     * the batch size. An empty output receives the stack; a matching output grows in place when
     * the sum fits.
     */
    private void craftItems(AlloyRecipe recipe, int amount) 
    { recipe.consumeIngredients(getAsContainer(), amount);
        ItemStack result = recipe.m_8043_(null).m_41777_(); result.m_41764_(result.m_41613_() * amount);
        ItemStack currentOutput = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (currentOutput.m_41619_()) { itemHandler.setStackInSlot(OUTPUT_SLOT, result); }
        else if (currentOutput.m_150930_(result.m_41720_())) { int newCount = currentOutput.m_41613_() + result.m_41613_();
            if (newCount <= currentOutput.m_41741_()) { currentOutput.m_41764_(newCount); } } resetProgress();
    }

    /**
     * Checks room for only one result. Example: 63 in output with 2 per result gives 65, over 64,
     * so tick resets progress.
     */
    private boolean hasRecipe(AlloySEntity entity)
    { Optional<AlloyRecipe> recipe = getCurrentRecipe();
        if (recipe.isEmpty()) return false;
        AlloyRecipe currentRecipe = recipe.get();
        ItemStack result = currentRecipe.m_8043_(null);
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        return output.m_41619_() || (output.m_150930_(result.m_41720_()) && output.m_41613_() + result.m_41613_() <= output.m_41741_());
    }

    /**
     * The recipe manager lookup wins; otherwise the first dynamic recipe whose m_5818_ returns
     * true is used. Each call builds fresh containers.
     */
    private Optional<AlloyRecipe> getCurrentRecipe()
    { Optional<AlloyRecipe> vanillaRecipe = f_58857_.m_7465_()
                .m_44015_(AlloyRecipe.Type.INSTANCE, this.getAsContainer(), f_58857_);
        if (vanillaRecipe.isPresent()) { return vanillaRecipe; }

        for (AlloyRecipe recipe : DynamicRecipeManager.getDynamicRecipes()) { if (recipe.m_5818_(this.getAsContainer(), f_58857_)) return Optional.of(recipe); }
        return Optional.empty();
    }

    private SimpleContainer getAsContainer()
    { SimpleContainer container = new SimpleContainer(4); for (int i = 0; i < 4; i++)
    { container.m_6836_(i, itemHandler.getStackInSlot(i)); } return container; }

    /**
     * maxProgress is left alone here; processRecipe sets it again from the recipe.
     */
    private void resetProgress() { progress = 0; currentCraftingAmount = 1; }

    public int getEnergyStored() { return energyStorage.getEnergyStored(); }

    public int getMaxEnergyStored() { return energyStorage.getMaxEnergyStored(); }

    public int getProgress() { return progress; }

    public int getMaxProgress() { return maxProgress; }

    /**
     * These delegate to the overridden storage, so the m_6596_ call on real transfers applies here
     * too.
     */
    public int receiveEnergy(int maxReceive, boolean simulate) { return energyStorage.receiveEnergy(maxReceive, simulate); }

    public int extractEnergy(int maxExtract, boolean simulate)  { return energyStorage.extractEnergy(maxExtract, simulate); }

    /**
     * Works only when the upgrade slot is empty, moving the caller's whole stack: a copy goes in
     * and the given stack's count is set to 0. An invalid stack or an occupied slot returns false
     * and leaves the stack as it was.
     */
    public boolean manuallyInsertUpgrade(ItemStack stack)
    { if (!UpgradeUtil.isValidUpgrade(stack)) return false;
        ItemStack currentUpgrade = itemHandler.getStackInSlot(UPGRADE_SLOT);
        if (currentUpgrade.m_41619_()) { itemHandler.setStackInSlot(UPGRADE_SLOT, stack.m_41777_());
            stack.m_41764_(0); updateUpgrades(); m_6596_();
            return true; } return false; }

    /**
     * Returns the removed stack, or an empty stack when the slot holds nothing, and recomputes the
     * multipliers right away.
     */
    public ItemStack manuallyExtractUpgrade() { ItemStack upgrade = itemHandler.getStackInSlot(UPGRADE_SLOT);
        if (!upgrade.m_41619_()) { itemHandler.setStackInSlot(UPGRADE_SLOT, ItemStack.f_41583_);
            updateUpgrades(); m_6596_(); return upgrade; } return ItemStack.f_41583_; }
}
