// Stand-in for Curios 5's ICuriosItemHandler (1.20.1): only what this mod uses.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    /** The entity's slots, by slot identifier. */
    Map<String, ICurioStacksHandler> getCurios();
}
