// Stand-in for JEI 15's IDrawableStatic: the drawable that createBlankDrawable and createDrawable return.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable { }
