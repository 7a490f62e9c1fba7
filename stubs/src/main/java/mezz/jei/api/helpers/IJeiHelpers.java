// Stand-in for JEI 15's IJeiHelpers: only what this mod uses.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
