package net.quasavio.eclipsenexusmod.api;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;
import net.quasavio.eclipsenexusmod.recipes.DynamicRecipeManager;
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

    // Method for adding alloy recipes from other mods: the smelter and JEI use it like a dynamic
    // recipe, and it is kept across reloads
    public static void addAlloyRecipe(String recipeId, Ingredient[] ingredients, ItemStack result, int time, int energy) {
        DynamicRecipeManager.addApiRecipe(new AlloyRecipe(new ResourceLocation(recipeId), ingredients, result, time, energy));
    }

    /**
     * Returns whatever set UpgradeUtil exposes; callers should not assume it is a copy.
     */
    public static Set<Item> getValidUpgrades() {
        return UpgradeUtil.getValidUpgrades();
    }
}
