// The stand-in host's JEI: finds the @JeiPlugin classes, runs their registrations in JEI's order and lays out, draws and hovers recipes, recording what it sees.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    /** The categories by recipe type uid, the recipes and catalysts per type, and the click areas, as the plugins registered them. */
    public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<ClickArea> clickAreas = new ArrayList<>();

    public record ClickArea(Class<?> screen, int x, int y, int width, int height, List<RecipeType<?>> types) { }

    /** A drawable from the gui helper: a texture region (blitted), a blank area (texture null) or an ingredient's 16x16 icon. */
    public record Drawable(int width, int height, ResourceLocation texture, int u, int v, Object ingredient) implements IDrawableStatic {
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public void draw(GuiGraphics graphics, int x, int y) { if (texture != null) graphics.m_280218_(texture, x, y, u, v, width, height); }
    }

    private JeiRuntime() { }

    /** Loads the mod, then does what JEI does when it starts: creates each @JeiPlugin and calls its registrations in order. */
    public static JeiRuntime start() {
        Host.load();
        JeiRuntime jei = new JeiRuntime();
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : Host.scan("mezz/jei/api/JeiPlugin")) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            try {
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to create JEI plugin " + type.getName(), e);
            }
        }
        // Unlike JEI, which also calls other hooks such as registerItemSubtypes and
        // onRuntimeAvailable, only these four registrations run here.
        plugins.forEach(p -> p.registerCategories(jei));
        plugins.forEach(p -> p.registerRecipes(jei));
        plugins.forEach(p -> p.registerRecipeCatalysts(jei));
        plugins.forEach(p -> p.registerGuiHandlers(jei));
        return jei;
    }

    @Override public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getRecipeType().getUid(), category) != null) throw new IllegalArgumentException("Duplicate recipe category: " + category.getRecipeType());
        }
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }

    @Override public IGuiHelper getGuiHelper() { return this; }

    @Override public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) { recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(list); }

    @Override public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type.getUid(), k -> new ArrayList<>()).add(ingredient);
    }

    @Override public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screen, int x, int y, int width, int height, RecipeType<?>... recipeTypes) {
        clickAreas.add(new ClickArea(screen, x, y, width, height, List.of(recipeTypes)));
    }

    @Override public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) { return new Drawable(width, height, texture, u, v, null); }

    @Override public IDrawableStatic createBlankDrawable(int width, int height) { return new Drawable(width, height, null, 0, 0, null); }

    /**
     * Its texture is null, so draw does nothing, unlike JEI, whose ingredient drawable renders the
     * ingredient's icon.
     */
    @Override public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) { return new Drawable(16, 16, null, 0, 0, ingredient); }

    /** Lays a recipe out as JEI's recipe screen does: the category's setRecipe fills the slots. */
    @SuppressWarnings("unchecked")
    public <T> Layout<T> layout(RecipeType<T> type, T recipe) {
        Layout<T> layout = new Layout<>((IRecipeCategory<T>) categories.get(type.getUid()), recipe);
        layout.category.setRecipe(layout, recipe, new IFocusGroup() { });
        return layout;
    }

    /** One recipe on screen: its slots, what is drawn, and the tooltips at a mouse position (relative to the recipe). */
    public static final class Layout<T> implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        private final IRecipeCategory<T> category;
        private final T recipe;

        Layout(IRecipeCategory<T> category, T recipe) {
            this.category = category;
            this.recipe = recipe;
        }

        @Override public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }

        /** The slot placed at x, y. */
        public Slot slot(int x, int y) { return slots.stream().filter(s -> s.x == x && s.y == y).findFirst().orElseThrow(); }

        /** Draws the background, then the category's extras, and returns the recorded lines. */
        @SuppressWarnings("deprecation")
        public List<String> draw(double mouseX, double mouseY) {
            GuiGraphics graphics = new GuiGraphics();
            if (category.getBackground() != null) category.getBackground().draw(graphics, 0, 0);
            category.draw(recipe, this, graphics, mouseX, mouseY);
            return graphics.drawn;
        }

        public List<Component> tooltip(double mouseX, double mouseY) { return category.getTooltipStrings(recipe, this, mouseX, mouseY); }
    }

    /** A recipe slot: its role, place, ingredients in display order, and the tooltip lines its callbacks add. */
    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final List<Object> ingredients = new ArrayList<>();
        private final List<IRecipeSlotTooltipCallback> callbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> list) { list.forEach(i -> addIngredient(type, i)); return this; }

        /**
         * The ingredient type is ignored here, unlike JEI, which keeps each ingredient with its
         * type.
         */
        @Override public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) { ingredients.add(ingredient); return this; }

        @Override public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) { callbacks.add(callback); return this; }

        /** The lines the callbacks add when the slot is hovered. */
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            callbacks.forEach(c -> c.onTooltip(this, lines));
            return lines;
        }
    }
}
