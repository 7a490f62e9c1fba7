// Stand-in for Curios 5's ICurioStacksHandler (1.20.1): only what this mod uses.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    int getSlots();
    IDynamicStackHandler getStacks();
}
