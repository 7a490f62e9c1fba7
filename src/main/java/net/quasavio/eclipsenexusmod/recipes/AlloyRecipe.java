/*
 * Models an alloying recipe: a list of ingredients, each needing an item count, plus a result, a
 * cooking time and an energy cost. Matching assumes a container whose slots 0 to 2 are inputs and
 * whose slot 3 is the output. m_5818_ checks that one craft fits, getMaxCraftingAmount sizes a
 * batch, and consumeIngredients removes count times amount items per ingredient. Recipes load from
 * JSON through fromJson or Serializer.m_6729_, and the Serializer's m_6178_ and m_8005_ send them
 * over the network in a fixed field order.
 */
package net.quasavio.eclipsenexusmod.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class AlloyRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    private final int cookingTime;
    private final int energyRequired;
    /**
     * This list runs parallel to ingredients: entry i is how many items ingredient i needs, read
     * through getRequiredCount.
     */
    private final List<Integer> ingredientCounts;

    /**
     * Passes a fresh empty list, which the next constructor fills with a count of 1 for each
     * ingredient.
     */
    public AlloyRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result, int cookingTime, int energyRequired) {
        this(id, ingredients, result, cookingTime, energyRequired, new ArrayList<>());
    }

    /**
     * The counts list is kept as given rather than copied, and the padding below adds to it in
     * place. If the list is non-empty but shorter than ingredients, the missing entries fall back
     * to 1 through getRequiredCount.
     */
    public AlloyRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result, int cookingTime, int energyRequired, List<Integer> ingredientCounts) {
        this.id = id;
        this.ingredients = ingredients;
        this.result = result;
        this.cookingTime = cookingTime;
        this.energyRequired = energyRequired;
        this.ingredientCounts = ingredientCounts;

        // Without explicit counts every ingredient needs one item
        if (this.ingredientCounts.isEmpty() && !ingredients.isEmpty())
            for (int i = 0; i < ingredients.size(); i++)
                this.ingredientCounts.add(1);
    }

    /**
     * Wraps the array in a NonNullList and gives every ingredient a count of 1; counts can't be
     * set through this constructor.
     */
    public AlloyRecipe(ResourceLocation id, Ingredient[] ingredients, ItemStack result, int cookingTime, int energyRequired) {
        this.id = id;
        this.ingredients = NonNullList.m_122783_(Ingredient.f_43901_, ingredients);
        this.result = result;
        this.cookingTime = cookingTime;
        this.energyRequired = energyRequired;
        this.ingredientCounts = new ArrayList<>();

        for (int i = 0; i < ingredients.length; i++)
            this.ingredientCounts.add(1);
    }

    public int getCookingTime() { return cookingTime; }
    public int getEnergyRequired() { return energyRequired; }
    public boolean isInstant() { return cookingTime <= 0; }
    public List<Integer> getIngredientCounts() { return ingredientCounts; }

    /**
     * Any index outside the counts list answers 1; with counts [2, 3], index 2 gives 1.
     */
    public int getRequiredCount(int ingredientIndex) {
        if (ingredientIndex >= 0 && ingredientIndex < ingredientCounts.size())
            return ingredientCounts.get(ingredientIndex);

        return 1;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        if (container.m_6643_() < 3) return false;

        // Match against copies so the real stacks stay untouched
        SimpleContainer testContainer = new SimpleContainer(container.m_6643_());
        for (int i = 0; i < container.m_6643_(); i++)
            testContainer.m_6836_(i, container.m_8020_(i).m_41777_());

        // Slots 0-2 are the inputs
        boolean[] usedSlots = new boolean[3];
        int matchedIngredients = 0;

        // This is a greedy pass: each ingredient takes the first unused input slot that matches it
        // and holds at least its count, and a slot serves at most one ingredient. With ingredients
        // A×2 and B×1 and slots A×1, A×3, B×1, A skips slot 0 (1 < 2) and takes slot 1, then B
        // takes slot 2. Two ingredients of the same item therefore need separate slots.
        for (int i = 0; i < ingredients.size(); i++) {
            Ingredient recipeIngredient = ingredients.get(i);
            int requiredCount = getRequiredCount(i);
            boolean foundMatch = false;

            for (int slot = 0; slot < 3; slot++) {
                if (usedSlots[slot]) continue;

                if (recipeIngredient.test(testContainer.m_8020_(slot))) {
                    ItemStack slotStack = testContainer.m_8020_(slot);
                    if (slotStack.m_41613_() >= requiredCount) {
                        usedSlots[slot] = true;
                        foundMatch = true;
                        matchedIngredients++;
                        slotStack.m_41774_(requiredCount);
                        break;
                    }
                }
            }

            // One unmatched ingredient fails the whole recipe, so a recipe with more than three
            // ingredients always fails, since only three input slots exist.
            if (!foundMatch)
                return false;
        }

        // An empty ingredient list skips the loop and matches any container with three or more
        // slots.
        return matchedIngredients == ingredients.size();
    }

    /**
     * Unlike m_5818_, this sums every input slot that matches an ingredient without reserving
     * slots, so one slot can count toward several ingredients. With counts [2, 1] and slots A×7,
     * B×3, the ingredient limit is min(7 / 2, 3 / 1) = 3 before output space is applied.
     */
    public int getMaxCraftingAmount(Container container) {
        // With no ingredients this stays at MAX_VALUE, so only the output space limits the result.
        int maxAmount = Integer.MAX_VALUE;

        for (int i = 0; i < ingredients.size(); i++) {
            Ingredient ingredient = ingredients.get(i);
            int requiredCount = getRequiredCount(i);

            int totalAvailable = 0;
            for (int slot = 0; slot < 3; slot++) {
                ItemStack stack = container.m_8020_(slot);
                if (ingredient.test(stack))
                    totalAvailable += stack.m_41613_();
            }

            if (totalAvailable < requiredCount)
                return 0;

            maxAmount = Math.min(maxAmount, totalAvailable / requiredCount);
        }

        // Slot 3 is the output
        ItemStack output = container.m_8020_(3);
        // Any craft is blocked when the output slot holds a stack that m_41656_ does not accept
        // against result.
        if (!output.m_41619_() && !ItemStack.m_41656_(output, result))
            return 0;

        // The result's own stack size counts, since an empty output slot reports 64.
        int availableSpace = result.m_41741_() - output.m_41613_();
        // With result.m_41741_() at 64, 60 items already in the output and a result of 2 per
        // craft, availableSpace is 4 and possibleBySpace is 2.
        int possibleBySpace = availableSpace / result.m_41613_();

        return Math.min(maxAmount, possibleBySpace);
    }

    @Override
    public @NotNull ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Returns a copy, so the caller can place or change it without touching the stored result;
        // m_8043_ below returns the stored stack itself.
        return result.m_41777_();
    }

    /**
     * Takes getRequiredCount(i) times amount items for each ingredient, draining matching input
     * slots from slot 0 upward. Nothing is checked first: if the slots hold fewer items, the loop
     * ends at slot 2 with the rest untaken, so amount is expected to come from
     * getMaxCraftingAmount. With count 3, amount 2 and slots A×4, A×5, slot 0 drops to 0 and slot
     * 1 drops to 3.
     */
    public void consumeIngredients(Container container, int amount) {
        int[] toConsume = new int[ingredients.size()];

        for (int i = 0; i < ingredients.size(); i++)
            toConsume[i] = getRequiredCount(i) * amount;

        for (int i = 0; i < ingredients.size(); i++) {
            Ingredient ingredient = ingredients.get(i);
            int remaining = toConsume[i];

            for (int slot = 0; slot < 3 && remaining > 0; slot++) {
                ItemStack stack = container.m_8020_(slot);
                // A slot that matches several ingredients can be drained by each of them in turn.
                if (ingredient.test(stack)) {
                    int consumeFromThisSlot = Math.min(remaining, stack.m_41613_());
                    stack.m_41774_(consumeFromThisSlot);
                    remaining -= consumeFromThisSlot;
                }
            }
        }
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public @NotNull ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public @NotNull ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public @NotNull RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    @Override
    public @NotNull NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    /**
     * Parses the same JSON layout as Serializer.m_6729_, but also rejects counts below 1. Every
     * failure, including that one, is wrapped in an IllegalStateException that names the recipe
     * id.
     */
    public static AlloyRecipe fromJson(ResourceLocation pRecipeId, JsonObject pJson) {
        try {
            JsonArray ingredientsJson = pJson.getAsJsonArray("ingredients");
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            List<Integer> ingredientCounts = new ArrayList<>();

            for (JsonElement element : ingredientsJson) {
                JsonObject ingredientObj = element.getAsJsonObject();
                // The count sits on the ingredient object itself, beside the keys
                // Ingredient.m_43917_ reads, and defaults to 1 when absent.
                int count = ingredientObj.has("count") ? ingredientObj.get("count").getAsInt() : 1;

                if (count <= 0)
                    throw new IllegalStateException("Count must be positive: " + count);

                ingredientCounts.add(count);
                Ingredient ingredient = Ingredient.m_43917_(ingredientObj);
                ingredients.add(ingredient);
            }

            JsonObject resultJson = pJson.getAsJsonObject("result");
            ItemStack result = ShapedRecipe.m_151274_(resultJson);

            // Missing cookingtime and energy values default to 200 and 1000, the same values
            // m_6729_ uses.
            int cookingTime = pJson.has("cookingtime") ? pJson.get("cookingtime").getAsInt() : 200;
            int energyRequired = pJson.has("energy") ? pJson.get("energy").getAsInt() : 1000;

            return new AlloyRecipe(pRecipeId, ingredients, result, cookingTime, energyRequired, ingredientCounts);
        } catch (Exception e) {
            throw new IllegalStateException(
                    "Error parsing alloy recipe " + pRecipeId + ": " + e.getMessage(), e
            );
        }
    }

    /**
     * This is a singleton recipe type: the private constructor leaves INSTANCE as the only
     * instance, and toString gives the id alloy.
     */
    public static class Type implements RecipeType<AlloyRecipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        public static final String ID = "alloy";

        @Override
        public String toString() {
            return ID;
        }
    }

    public static class Serializer implements RecipeSerializer<AlloyRecipe> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public @NotNull AlloyRecipe m_6729_(@NotNull ResourceLocation pRecipeId, @NotNull JsonObject pJson) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            List<Integer> ingredientCounts = new ArrayList<>();

            JsonArray ingredientsArr = GsonHelper.m_13933_(pJson, "ingredients");
            for (JsonElement ingr : ingredientsArr) {
                JsonObject ingrObj = ingr.getAsJsonObject();
                // Unlike fromJson, this takes counts as given, with no check that they are
                // positive.
                int count = ingrObj.has("count") ? ingrObj.get("count").getAsInt() : 1;
                ingredientCounts.add(count);
                Ingredient ingredient = Ingredient.m_43917_(ingr);
                ingredients.add(ingredient);
            }

            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pJson, "result"));

            int cookingTime = GsonHelper.m_13824_(pJson, "cookingtime", 200);
            int energyRequired = GsonHelper.m_13824_(pJson, "energy", 1000);

            return new AlloyRecipe(pRecipeId, ingredients, result, cookingTime, energyRequired, ingredientCounts);
        }

        @Override
        public AlloyRecipe m_8005_(@NotNull ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Reads fields in exactly the order m_6178_ writes them: the ingredient total, then
            // each ingredient followed by its count, then the result, cooking time and energy. A
            // change on one side has to be mirrored on the other.
            int size = pBuffer.m_130242_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(size, Ingredient.f_43901_);
            List<Integer> ingredientCounts = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                ingredients.set(i, Ingredient.m_43940_(pBuffer));
                ingredientCounts.add(pBuffer.m_130242_());
            }

            ItemStack result = pBuffer.m_130267_();
            int cookingTime = pBuffer.m_130242_();
            int energyRequired = pBuffer.m_130242_();

            return new AlloyRecipe(pRecipeId, ingredients, result, cookingTime, energyRequired, ingredientCounts);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, AlloyRecipe pRecipe) {
            pBuffer.m_130130_(pRecipe.ingredients.size());
            for (int i = 0; i < pRecipe.ingredients.size(); i++) {
                pRecipe.ingredients.get(i).m_43923_(pBuffer);
                // Writes getRequiredCount(i) rather than reading the list directly, so a counts
                // list shorter than ingredients still sends one value per ingredient (1 for each
                // missing one). This keeps the reader's pairing of ingredients and counts aligned.
                pBuffer.m_130130_(pRecipe.getRequiredCount(i));
            }

            pBuffer.m_130055_(pRecipe.result);
            pBuffer.m_130130_(pRecipe.cookingTime);
            pBuffer.m_130130_(pRecipe.energyRequired);
        }
    }
}
