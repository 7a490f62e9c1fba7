// Stand-in for JEI 15's IIngredientAcceptor: only what this mod uses.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    <I> THIS addIngredients(IIngredientType<I> ingredientType, List<I> ingredients);

    <I> THIS addIngredient(IIngredientType<I> ingredientType, I ingredient);

    default THIS addIngredients(Ingredient ingredient) { return addIngredients(VanillaTypes.ITEM_STACK, List.of(ingredient.m_43908_())); }

    default THIS addItemStacks(List<ItemStack> itemStacks) { return addIngredients(VanillaTypes.ITEM_STACK, itemStacks); }

    default THIS addItemStack(ItemStack itemStack) { return addIngredient(VanillaTypes.ITEM_STACK, itemStack); }
}
