// Stand-in for Curios 5's ICuriosHelper (1.20.1): only what this mod uses.
package top.theillusivec4.curios.api;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.apache.commons.lang3.tuple.ImmutableTriple;

public interface ICuriosHelper {
    /** The first worn stack of the item, as (slot identifier, index, stack). */
    Optional<ImmutableTriple<String, Integer, ItemStack>> findEquippedCurio(Item item, LivingEntity livingEntity);
}
