/*
 * Starts Host's JEI runtime and checks what the mod's plugin registers for the alloy recipe type.
 * The checks cover the category, the full dynamic recipe list, each slot's ingredients and
 * tooltips, the drawn energy and time text, the catalyst and the click area on the smelter screen.
 */
package net.quasavio.eclipsenexusmod.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.client.gui.AlloySScreen;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;
import net.quasavio.eclipsenexusmod.recipes.DynamicRecipeManager;
import standin.JeiRuntime;

class JeiPluginTest {
    private static String text(List<Component> lines) { return lines.stream().map(Component::getString).toList().toString(); }

    /**
     * Expected texts are built from the same translation keys and arguments, so the assertions
     * don't hard-code any wording.
     */
    private static String tr(String key, Object... args) { return Component.m_237110_(key, args).getString(); }

    @Test
    void jeiShowsTheDynamicAlloyRecipesWithTheirAmountsTimesCatalystAndClickArea() {
        JeiRuntime jei = JeiRuntime.start();
        RecipeType<AlloyRecipe> type = JEIEclipseNexusPlugin.AlloyRecipeCategory.ALLOY_TYPE;
        assertEquals("eclipsenexusmod:alloy", type.getUid().toString());
        assertInstanceOf(JEIEclipseNexusPlugin.AlloyRecipeCategory.class, jei.categories.get(type.getUid()));
        List<Object> recipes = jei.recipes.get(type.getUid());
        // Sets ignore order and duplicates, so only membership is checked against
        // DynamicRecipeManager.
        assertEquals(Set.copyOf(DynamicRecipeManager.getDynamicRecipes()), Set.copyOf(recipes));
        AlloyRecipe normal = find(recipes, "dynamic_normal_alloy"), instant = find(recipes, "dynamic_instant_alloy");

        JeiRuntime.Layout<AlloyRecipe> layout = jei.layout(type, normal);
        // Slots are found by position: inputs at x 20 and 38, output at 112, all at y 25.
        JeiRuntime.Slot copper = layout.slot(20, 25), iron = layout.slot(38, 25), output = layout.slot(112, 25);
        assertEquals(3, layout.slots.size());
        assertEquals("[3 minecraft:copper_ingot]", copper.ingredients.toString());
        // The copper slot, holding 3, shows an input amount tooltip, while the iron slot, holding
        // 1, shows none.
        assertEquals(List.of(tr("jei.eclipsenexusmod.input_amount", 3)).toString(), text(copper.tooltip()));
        assertEquals("[1 minecraft:iron_ingot]", iron.ingredients.toString());
        assertEquals("[]", text(iron.tooltip()));
        assertEquals(RecipeIngredientRole.OUTPUT, output.role);
        assertEquals("[2 minecraft:iron_ingot]", output.ingredients.toString());
        assertEquals(List.of(tr("jei.eclipsenexusmod.output_amount", 2)).toString(), text(output.tooltip()));

        List<String> drawn = layout.draw(0, 0);
        assertTrue(drawn.contains("string \"" + tr("jei.eclipsenexusmod.energy", 1000) + "\" 5 5 ff404040"), drawn::toString);
        // 10 fits the 200-tick batch at 20 ticks a second; the tooltip at 10,65 gets 10, 0 and
        // 200.
        assertTrue(drawn.contains("string \"" + tr("jei.eclipsenexusmod.time", 10) + "\" 5 60 ff404040"), drawn::toString);
        assertEquals(List.of(tr("jei.eclipsenexusmod.time_tooltip", 10, 0, 200)).toString(), text(layout.tooltip(10, 65)));
        // The instant recipe puts the instant text where the time line goes.
        assertTrue(jei.layout(type, instant).draw(0, 0).contains("string \"" + tr("jei.eclipsenexusmod.instant") + "\" 5 60 ff404040"));

        assertEquals(List.of(Blocks.ALLOY.get().m_5456_()), jei.catalysts.get(type.getUid()).stream().map(ItemStack::m_41720_).toList());
        // The click area at 89,35, 24 by 16, matches where the smelter screen draws its arrow,
        // whose full width is 24.
        assertEquals(List.of(new JeiRuntime.ClickArea(AlloySScreen.class, 89, 35, 24, 16, List.of(type))), jei.clickAreas);
    }

    private static AlloyRecipe find(List<Object> recipes, String id) {
        // orElseThrow makes a missing id fail the test with NoSuchElementException.
        return recipes.stream().map(AlloyRecipe.class::cast).filter(r -> r.m_6423_().m_135815_().equals(id)).findFirst().orElseThrow();
    }
}
