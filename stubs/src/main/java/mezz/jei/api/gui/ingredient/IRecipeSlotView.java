// Stand-in for JEI 15's IRecipeSlotView: the slot handed to tooltip callbacks.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView { }
