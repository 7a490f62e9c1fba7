// Stand-in for Minecraft 1.20.1's RecipeProvider: writes each recipe it is given to data/<ns>/recipes/, and its advancement if any.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) { this.output = output; }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    @Override
    public CompletableFuture<?> run() {
        Set<ResourceLocation> ids = new HashSet<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            JsonObject json = new JsonObject();
            json.addProperty("type", ForgeRegistries.RECIPE_SERIALIZERS.getKey(recipe.m_6637_()).toString());
            recipe.m_7917_(json);
            DataProvider.save(json, output.json(false, "recipes", recipe.m_6445_()));
            JsonObject advancement = recipe.m_5860_();
            if (advancement != null) DataProvider.save(advancement, output.json(false, "advancements", recipe.m_6448_()));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Recipes"; }
}
