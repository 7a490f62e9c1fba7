// Stand-in for JEI 15's IGuiHelper: only what this mod uses.
package mezz.jei.api.helpers;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGuiHelper {
    IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height);

    IDrawableStatic createBlankDrawable(int width, int height);

    default IDrawable createDrawableItemStack(ItemStack ingredient) { return createDrawableIngredient(VanillaTypes.ITEM_STACK, ingredient); }

    <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient);
}
