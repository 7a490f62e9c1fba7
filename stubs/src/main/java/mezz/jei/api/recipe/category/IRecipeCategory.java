// Stand-in for JEI 15's IRecipeCategory: only what this mod uses or overrides.
package mezz.jei.api.recipe.category;

import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();

    Component getTitle();

    /** @deprecated since 15.20: override getWidth and getHeight and draw the background in draw. */
    @Deprecated
    @Nullable
    default IDrawable getBackground() { return null; }

    default int getWidth() { return background().getWidth(); }

    default int getHeight() { return background().getHeight(); }

    private IDrawable background() {
        IDrawable background = getBackground();
        if (background == null) throw new IllegalStateException("getWidth() and getHeight() must be overridden when there is no background");
        return background;
    }

    @Nullable
    IDrawable getIcon();

    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

    default void draw(T recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) { }

    default List<Component> getTooltipStrings(T recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) { return List.of(); }
}
