// Stand-in for JEI 15's VanillaTypes: only the item stack ingredient type.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientTypeWithSubtypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class VanillaTypes {
    /**
     * This is an empty anonymous type, whereas JEI's reports ItemStack and Item as its classes.
     */
    public static final IIngredientTypeWithSubtypes<Item, ItemStack> ITEM_STACK = new IIngredientTypeWithSubtypes<>() { };

    private VanillaTypes() { }
}
