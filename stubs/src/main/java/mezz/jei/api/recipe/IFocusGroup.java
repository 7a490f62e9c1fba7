// Stand-in for JEI 15's IFocusGroup: the focuses handed to setRecipe (none in the stand-in).
package mezz.jei.api.recipe;

public interface IFocusGroup { }
