/*
 * Connects the alloy smelter to JEI. It registers a recipe category and fills it with a snapshot
 * of DynamicRecipeManager's dynamic recipes. It also marks the alloy block as the category's
 * catalyst and makes the progress area of AlloySScreen open that category. Inside this class the
 * simple name AlloyRecipeCategory resolves to the nested class below, so every registration here
 * uses the nested category and its "alloy" type, not the top-level class of the same name in this
 * package. The nested category lays out up to three inputs and one output, draws energy and time
 * text, and adds hover tooltips over those text rows.
 */
package net.quasavio.eclipsenexusmod.compat;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.client.gui.AlloySScreen;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;
import net.quasavio.eclipsenexusmod.recipes.DynamicRecipeManager;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class JEIEclipseNexusPlugin implements IModPlugin {

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return new ResourceLocation("eclipsenexusmod", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new AlloyRecipeCategory(
                registration.getJeiHelpers().getGuiHelper()
        ));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // List.copyOf takes a fixed snapshot: recipes added to the manager afterwards do not reach
        // this list, and a null element would make the copy throw a NullPointerException.
        List<AlloyRecipe> allRecipes = List.copyOf(DynamicRecipeManager.getDynamicRecipes());

        // Добавляем рецепты в соответствующую категорию
        registration.addRecipes(AlloyRecipeCategory.ALLOY_TYPE, allRecipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Registering the alloy block as catalyst lets JEI list this category when a player looks
        // up what the block is used for.
        registration.addRecipeCatalyst(
                new ItemStack(Blocks.ALLOY.get()),
                AlloyRecipeCategory.ALLOY_TYPE
        );
    }

    /**
     * The 24 by 16 area at 89, 35 matches where AlloySScreen draws its progress strip, so clicking
     * that strip opens this category; the two positions must move together.
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Добавляем интерактивную область на слоте прогресса
        registration.addRecipeClickArea(
                AlloySScreen.class,
                89, 35, // x, y слота прогресса
                24, 16, // ширина, высота области
                AlloyRecipeCategory.ALLOY_TYPE
        );
    }

    /**
     * Declares its own RecipeType with id eclipsenexusmod:alloy, separate from the top-level
     * category's alloy_smelting type, so recipes must be added under this type to show here.
     */
    public static class AlloyRecipeCategory implements IRecipeCategory<AlloyRecipe> {

        public static final RecipeType<AlloyRecipe> ALLOY_TYPE =
                RecipeType.create("eclipsenexusmod", "alloy", AlloyRecipe.class);

        /**
         * The arrow size is shared by the textured arrow and the blank fallback, so the layout
         * does not shift if the texture lookup fails.
         */
        private static final int ARROW_WIDTH = 24;
        private static final int ARROW_HEIGHT = 17;
        private static final int BACKGROUND_WIDTH = 150;
        private static final int BACKGROUND_HEIGHT = 80;

        private final IDrawable background;
        private final IDrawable icon;
        private final IDrawable arrow;
        private final Component title;

        public AlloyRecipeCategory(IGuiHelper guiHelper) {
            this.background = guiHelper.createBlankDrawable(BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
            this.icon = guiHelper.createDrawableIngredient(
                    VanillaTypes.ITEM_STACK,
                    new ItemStack(Blocks.ALLOY.get())
            );
            this.arrow = createArrow(guiHelper);
            this.title = Component.m_237115_("jei.category.eclipsenexusmod.alloy");
        }

        /**
         * Any exception while creating the textured arrow falls back to a blank drawable of the
         * same size, so the constructor does not fail because of the arrow.
         */
        private IDrawable createArrow(IGuiHelper guiHelper) {
            try {
                return guiHelper.createDrawable(
                        new ResourceLocation("eclipsenexusmod", "textures/jei/gui.png"),
                        82, 128, ARROW_WIDTH, ARROW_HEIGHT
                );
            } catch (Exception e) {
                return guiHelper.createBlankDrawable(ARROW_WIDTH, ARROW_HEIGHT);
            }
        }

        private void drawHorizontalLine(GuiGraphics graphics, int x1, int x2, int y, int color) {
            graphics.m_280509_(x1, y - 1, x2, y + 1, color);
        }

        private void drawTriangle(GuiGraphics graphics, int x, int y, int color) {
            for (int i = 0; i < 4; i++) {
                graphics.m_280509_(x + i, y - i - 1, x + i + 1, y + i + 1, color);
            }
        }

        @Override public @NotNull RecipeType<AlloyRecipe> getRecipeType() { return ALLOY_TYPE; }
        @Override public @NotNull Component getTitle() { return title; }
        @Override public @NotNull IDrawable getBackground() { return background; }
        @Override public @NotNull IDrawable getIcon() { return icon; }

        @Override
        public void setRecipe(@NotNull IRecipeLayoutBuilder builder, @NotNull AlloyRecipe recipe,
                              @NotNull IFocusGroup focuses) {
            NonNullList<Ingredient> ingredients = recipe.m_7527_();
            List<Integer> inputCounts = recipe.getIngredientCounts();

            // Inputs sit 18 pixels apart at x 20, 38 and 56, with the arrow at 78 and the output
            // at 112 on the same row, y 25.
            int[] inputXPositions = {20, 38, 56};
            int inputY = 25;

            for (int i = 0; i < Math.min(ingredients.size(), 3); i++) {
                Ingredient ingredient = ingredients.get(i);
                // The count falls back to 1 when getIngredientCounts is shorter than the
                // ingredient list; three ingredients with two counts give the third slot a count
                // of 1.
                int count = i < inputCounts.size() ? inputCounts.get(i) : 1;

                ItemStack[] stacks = ingredient.m_43908_();
                List<ItemStack> stacksWithCount = new ArrayList<>();
                // Each stack that passes the m_41619_ check goes through m_41777_ and then
                // m_41764_(count) before being added, so every alternative listed in the slot
                // carries the same count; stacks failing the check are dropped.
                for (ItemStack stack : stacks) {
                    if (!stack.m_41619_()) {
                        ItemStack stackWithCount = stack.m_41777_();
                        stackWithCount.m_41764_(count);
                        stacksWithCount.add(stackWithCount);
                    }
                }

                builder.addSlot(RecipeIngredientRole.INPUT, inputXPositions[i], inputY)
                        .addItemStacks(stacksWithCount)
                        .addTooltipCallback((slotView, tooltip) -> {
                            // The gray amount line appears only for counts above 1, so single-item
                            // inputs keep JEI's default tooltip.
                            if (count > 1) {
                                tooltip.add(Component.m_237110_("jei.eclipsenexusmod.input_amount", count)
                                        .m_130940_(ChatFormatting.GRAY));
                            }
                        });
            }

            ItemStack output = recipe.m_8043_(null);
            int outputX = 112;
            int outputY = 25;

            builder.addSlot(RecipeIngredientRole.OUTPUT, outputX, outputY)
                    .addItemStack(output)
                    .addTooltipCallback((recipeSlotView, tooltip) -> {
                        // Likewise, the green amount line is added only when the output's m_41613_
                        // value exceeds 1.
                        if (output.m_41613_() > 1) {
                            tooltip.add(Component.m_237110_("jei.eclipsenexusmod.output_amount", output.m_41613_())
                                    .m_130940_(ChatFormatting.GREEN));
                        }
                    });
        }

        @Override
        public void draw(AlloyRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
            int arrowX = 78;
            int arrowY = 25;

            if (arrow != null) {
                arrow.draw(guiGraphics, arrowX, arrowY);
            }

            int energyX = 5;
            int energyY = 5;
            Component energyText = Component.m_237110_("jei.eclipsenexusmod.energy",
                    recipe.getEnergyRequired());
            guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, energyText,
                    energyX, energyY, 0xFF404040, false);

            int timeX = 5;
            int timeY = 60;

            Component timeText;
            if (recipe.isInstant()) {
                timeText = Component.m_237115_("jei.eclipsenexusmod.instant");
            } else {
                // Integer division truncates: 90 ticks show as 4 seconds and anything under 20
                // ticks shows as 0; instant recipes skip this and show the instant label instead.
                int seconds = recipe.getCookingTime() / 20; // Конвертируем тики в секунды
                timeText = Component.m_237110_("jei.eclipsenexusmod.time", seconds);
            }
            guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, timeText,
                    timeX, timeY, 0xFF404040, false);
        }

        @Override
        public List<Component> getTooltipStrings(AlloyRecipe recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
            List<Component> tooltips = new ArrayList<>();

            // These bounds cover the energy text row drawn at 5, 5, and the time check below uses
            // 60 to 75 for the row drawn at y 60. Both regions are hard-coded, so moving the text
            // means moving them too.
            if (mouseX >= 5 && mouseX <= 80 && mouseY >= 5 && mouseY <= 20) {
                tooltips.add(Component.m_237110_("jei.eclipsenexusmod.energy_tooltip",
                        recipe.getEnergyRequired()));
            }

            if (mouseX >= 5 && mouseX <= 80 && mouseY >= 60 && mouseY <= 75) {
                if (recipe.isInstant()) {
                    tooltips.add(Component.m_237115_("jei.eclipsenexusmod.instant_tooltip"));
                } else {
                    // The time tooltip gets three values: for 90 ticks that is 4 seconds, 10
                    // leftover ticks and the raw 90.
                    int ticks = recipe.getCookingTime();
                    int seconds = ticks / 20;
                    int remainingTicks = ticks % 20;
                    tooltips.add(Component.m_237110_("jei.eclipsenexusmod.time_tooltip",
                            seconds, remainingTicks, ticks));
                }
            }

            return tooltips;
        }

        public int getWidth() {
            return BACKGROUND_WIDTH;
        }

        public int getHeight() {
            return BACKGROUND_HEIGHT;
        }
    }
}
