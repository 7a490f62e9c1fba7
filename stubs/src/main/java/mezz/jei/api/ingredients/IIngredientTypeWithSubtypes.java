// Stand-in for JEI 15's IIngredientTypeWithSubtypes: an ingredient type with a base (Item for ItemStack).
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> { }
