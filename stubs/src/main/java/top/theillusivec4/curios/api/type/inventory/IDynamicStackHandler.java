// Stand-in for Curios 5's IDynamicStackHandler (1.20.1): the stacks of one slot type.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
}
