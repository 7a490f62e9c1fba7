/*
 * Describes the alloy smelting recipe for JEI in a 150 by 60 area. setRecipe lays out up to three
 * input slots in a row with an output slot to their right. draw prints cooking time, energy and an
 * instant marker below them, plus "xN" labels above inputs whose count exceeds one. Both methods
 * read the recipe's ingredient list and its parallel getIngredientCounts list by index, so counts
 * are matched to ingredients by position.
 */
package net.quasavio.eclipsenexusmod.compat;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;

import org.jetbrains.annotations.NotNull;

public class AlloyRecipeCategory implements IRecipeCategory<AlloyRecipe> {

    /**
     * Recipes registered under this type id appear in this category; the nested category in
     * JEIEclipseNexusPlugin declares a different id.
     */
    public static final RecipeType<AlloyRecipe> ALLOY_TYPE =
            new RecipeType<>(new ResourceLocation("eclipsenexusmod", "alloy_smelting"), AlloyRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;
    private final int width, height;

    public AlloyRecipeCategory(IGuiHelper guiHelper) {
        width = 150;
        height = 60;

        this.background = guiHelper.createBlankDrawable(width, height);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Blocks.ALLOY.get()));
    }

    @Override
    public @NotNull RecipeType<AlloyRecipe> getRecipeType() {
        return ALLOY_TYPE;
    }

    @Override
    public @NotNull Component getTitle() {
        return Component.m_237115_("category.eclipsenexusmod.alloy_smelting");
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public @NotNull IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, AlloyRecipe recipe, IFocusGroup focuses) {
        NonNullList<Ingredient> ingredients = recipe.m_7527_();
        List<Integer> counts = recipe.getIngredientCounts();

        int xPos = 5;
        // Only the first three ingredients get slots, at x 5, 25 and 45; a fourth or later
        // ingredient is not shown.
        for (int i = 0; i < Math.min(ingredients.size(), 3); i++) {
            IRecipeSlotBuilder inputSlot = builder.addSlot(RecipeIngredientRole.INPUT, xPos, 5)
                    .addIngredients(ingredients.get(i));

            // Если есть информация о количестве, добавляем его в отображение
            if (i < counts.size()) {
                int count = counts.get(i);
                if (count > 1) {
                    // count is a fresh local on each pass, so each tooltip callback keeps its own
                    // slot's value; an index with no count, or a count of 1, adds no tooltip.
                    inputSlot.addTooltipCallback((recipeSlotView, tooltip) -> {
                        tooltip.add(Component.m_237110_("jei.eclipsenexusmod.count", count));
                    });
                }
            }
            xPos += 20;
        }

        builder.addSlot(RecipeIngredientRole.OUTPUT, 95, 5)
                .addItemStack(recipe.m_8043_(null));
    }

    @Override
    public void draw(AlloyRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Cooking time is shown as the raw getCookingTime value, with no tick-to-second
        // conversion.
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_,
                Component.m_237110_("jei.eclipsenexusmod.time", recipe.getCookingTime()),
                5, 35, 0x404040, false);

        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_,
                Component.m_237110_("jei.eclipsenexusmod.energy", recipe.getEnergyRequired()),
                5, 45, 0x404040, false);

        if (recipe.isInstant()) {
            guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_,
                    Component.m_237115_("jei.eclipsenexusmod.instant"),
                    80, 35, 0xFF0000, false);
        }

        // Отображаем информацию о количестве над слотами ингредиентов, если оно > 1
        List<Integer> counts = recipe.getIngredientCounts();
        int xPos = 5;
        // The loop stops at the shorter of the counts list and three, and steps by the same 20
        // pixels as setRecipe so each label lines up with its slot.
        for (int i = 0; i < Math.min(counts.size(), 3); i++) {
            int count = counts.get(i);
            if (count > 1) {
                String countText = "x" + count;
                int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(countText);
                // The label is centred on the middle of the 16-pixel slot: a text 12 pixels wide
                // over the first slot starts at 5+8-6 = 7. Its y of -5 places it above the
                // category's top edge.
                guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_,
                        countText,
                        xPos + 8 - textWidth / 2, -5, 0x404040, false);
            }
            xPos += 20;
        }
    }
}
