// Stand-in for JEI 15's IRecipeSlotsView: the recipe's slots handed to draw and getTooltipStrings.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView { }
