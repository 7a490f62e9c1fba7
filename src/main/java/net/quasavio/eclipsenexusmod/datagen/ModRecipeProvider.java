/*
 * Sets up recipe data generation for the mod. The alloying helper hands the consumer an anonymous
 * FinishedRecipe whose m_7917_ writes the ingredients, result, cookingtime and energy keys that
 * AlloyRecipe.Serializer.m_6729_ reads back. Its serializer is AlloyRecipe.Serializer.INSTANCE,
 * reached through getType.
 */
package net.quasavio.eclipsenexusmod.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.minecraftforge.registries.ForgeRegistries;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;

import org.jetbrains.annotations.NotNull;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(@NotNull Consumer<FinishedRecipe> consumer) {
    }

    private void alloying(Consumer<FinishedRecipe> consumer, Ingredient[] ingredients, ItemStack result, int cookingTime, int energy, String name) {
        consumer.accept(new FinishedRecipe() {
            @Override
            public void m_7917_(@NotNull JsonObject json) {
                // Ingredients are written without a count key, so m_6729_ reads each one as
                // needing a single item; larger per-ingredient counts can't be expressed through
                // this helper.
                JsonArray jsonIngredients = new JsonArray();
                for (Ingredient ingredient : ingredients) {
                    jsonIngredients.add(ingredient.m_43942_());
                }
                json.add("ingredients", jsonIngredients);

                JsonObject jsonResult = new JsonObject();
                jsonResult.addProperty("item", ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString());
                // The count key is only written for stacks of more than one, so a stack of one
                // leaves it out.
                if (result.m_41613_() > 1) {
                    jsonResult.addProperty("count", result.m_41613_());
                }
                json.add("result", jsonResult);

                json.addProperty("cookingtime", cookingTime);
                json.addProperty("energy", energy);
            }

            @Override
            public @NotNull ResourceLocation m_6445_() {
                // The id is the given name in the mod namespace, so two calls with the same name
                // produce the same recipe id.
                return new ResourceLocation("eclipsenexusmod", name);
            }

            public @NotNull AlloyRecipe.Serializer getType() {
                return AlloyRecipe.Serializer.INSTANCE;
            }

            @Override
            public JsonObject m_5860_() {
                return null;
            }

            @Override
            public ResourceLocation m_6448_() {
                return null;
            }

            @Override
            public @NotNull RecipeSerializer<?> m_6637_() {
                return getType();
            }
        });
    }
}
