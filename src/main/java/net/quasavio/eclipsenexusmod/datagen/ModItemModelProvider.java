/*
 * Generates a flat item model for each listed item during data generation, all through simpleItem.
 * Each model is named after the item's registry id, uses the vanilla item/generated parent and has
 * one texture layer. Each listed item therefore needs a texture under the mod's item/ folder whose
 * name matches that id.
 */
package net.quasavio.eclipsenexusmod.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Items.Items;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "eclipsenexusmod", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        simpleItem(Items.ICON);

        simpleItem(Items.RNITRO);

        simpleItem(Items.PGD);
        simpleItem(Items.PGI);
        simpleItem(Items.PGN);
        simpleItem(Items.PGU);
        simpleItem(Items.PGUA);

        simpleItem(Items.AGD);
        simpleItem(Items.AGI);
        simpleItem(Items.AGN);
        simpleItem(Items.AGU);

        simpleItem(Items.DS);
        simpleItem(Items.MS);
        simpleItem(Items.IS);
        simpleItem(Items.NS);
        simpleItem(Items.DU);
        simpleItem(Items.PU);

        simpleItem(Items.TX);
        simpleItem(Items.FX);
        simpleItem(Items.EX);
        simpleItem(Items.SX);

        simpleItem(Items.REGENERATION_AMULET);
        simpleItem(Items.TARASKA);

        simpleItem(Items.PSYCHIC_ASSAULT);
        simpleItem(Items.BLADE_OF_SUFFERING);

        simpleItem(Items.ABYSSAL_SEAL);

        simpleItem(Items.PYROSTEEL);
        simpleItem(Items.INGOT);
        simpleItem(Items.LUMINITE);

    }

    /**
     * The string m_135815_ returns from the registry id serves both as the model's name and as its
     * texture path. If it were "foo", the model foo would have the parent minecraft item/generated
     * and the layer0 texture eclipsenexusmod:item/foo. mcLoc picks the vanilla namespace and
     * modLoc picks the mod's.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(),
                mcLoc("item/generated")).texture("layer0",
                modLoc("item/" + item.getId().m_135815_()));
    }
}
