// Stand-in for Minecraft 1.20.1's FinishedRecipe: a recipe a RecipeProvider writes.
package net.minecraft.data.recipes;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    void m_7917_(JsonObject json);

    ResourceLocation m_6445_();

    RecipeSerializer<?> m_6637_();

    @Nullable JsonObject m_5860_();

    @Nullable ResourceLocation m_6448_();
}
