package net.quasavio.eclipsenexusmod.api;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.quasavio.eclipsenexusmod.util.UpgradeUtil;

/**
 * Static entry points for other mods; each call forwards directly to UpgradeUtil, so its registry
 * rules apply.
 */
public class EclipseNexusAPI {
    public static void registerUpgradeItem(Item item) {
        UpgradeUtil.addUpgradeItem(item);
    }

    public static void unregisterUpgradeItem(Item item) {
        UpgradeUtil.removeUpgradeItem(item);
    }

    // Method for adding alloy recipes from other mods
    public static void addAlloyRecipe(String recipeId, Ingredient[] ingredients, ItemStack result, int time, int energy) {
        // For now, it does nothing
    }

    /**
     * Returns whatever set UpgradeUtil exposes; callers should not assume it is a copy.
     */
    public static Set<Item> getValidUpgrades() {
        return UpgradeUtil.getValidUpgrades();
    }
}
