// Stand-in for JEI 15's IIngredientType: the type of an ingredient (item stacks here).
package mezz.jei.api.ingredients;

public interface IIngredientType<T> { }
