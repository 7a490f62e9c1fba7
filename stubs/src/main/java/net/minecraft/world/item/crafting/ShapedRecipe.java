// Stand-in for Minecraft 1.20.1's ShapedRecipe: only the result reader this mod uses.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
    public static ItemStack m_151274_(JsonObject json) {
        Item item = itemFromJson(json);
        if (json.has("data")) throw new JsonSyntaxException("Disallowed data tag found");
        int count = GsonHelper.m_13824_(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }

    /** Host's part: the registered item named by "item", failing on an unknown one as the game does. */
    public static Item itemFromJson(JsonObject json) {
        String id = GsonHelper.text(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Only an unregistered id fails here; the game also rejects air as the item.
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }
}
