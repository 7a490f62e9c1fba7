// The stand-in host's start example: loads the mod as Forge does, prints what it registered, and runs one alloy smelter job.
package standin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class StartExample {
    public static void main(String[] args) {
        Host.load();
        for (String registry : new String[] { "block", "item", "block_entity_type", "menu", "recipe_serializer", "recipe_type", "creative_mode_tab" }) {
            System.out.println(registry + ":");
            for (ResourceLocation id : ForgeRegistry.of(ResourceKey.registryKey(registry)).getKeys())
                if (!id.namespace().equals("minecraft")) System.out.println("  " + id);
        }
        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("eclipsenexusmod", "eclipse_tab"));
        System.out.println("eclipse_tab (" + tab.title().getString() + "): " + tab.items());

        Level level = Host.startServer();
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockEntity smelter = level.placeBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("eclipsenexusmod", "alloys")));
        smelter.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> System.out.println("energy received: " + energy.receiveEnergy(100000, false)));
        IItemHandler items = smelter.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        items.insertItem(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("copper_ingot")), 3), false);
        items.insertItem(1, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_ingot")), 1), false);
        System.out.println("inputs: " + items.getStackInSlot(0) + ", " + items.getStackInSlot(1));
        int ticks = 0;
        while (items.getStackInSlot(3).m_41619_() && ticks < 1000) {
            level.tick();
            ticks++;
        }
        System.out.println("after " + ticks + " ticks the output slot holds " + items.getStackInSlot(3));
    }
}
