/*
 * Registers one creative tab, "eclipse_tab", in a DeferredRegister and fills it with the mod's
 * blocks and items. The tab is built by a supplier when the register fires on the bus given to
 * register. The icon supplier and the contents lambda call get() on entries from Blocks and Items,
 * so those registers must be populated before the tab's icon or contents are requested. Entries go
 * to pOutput in the order written: three blocks, then every Items entry except ICON.
 */
package net.quasavio.eclipsenexusmod.Items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

public class ModCreativeModTab {
    /**
     * Registries.f_279569_ is the registry key for this register, and the namespace string matches
     * the one used in Items and ModBlockEntities.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "eclipsenexusmod");

    /**
     * The builder steps run inside the supplier, so nothing here touches Items or Blocks when the
     * class loads; the icon supplier creates a new ItemStack of ICON each time it is called.
     */
    public static final RegistryObject<CreativeModeTab> ECLIPSE_TAB = CREATIVE_MODE_TABS.register("eclipse_tab", () ->
            CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(Items.ICON.get()))
                    .m_257941_(Component.m_237115_("creativetab.eclipse_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // This order does not follow the declaration order in Items: RNITRO,
                        // declared first there, comes after AGU here, and DS, MS, IS, NS appear
                        // out of their declared order. A new entry in Items reaches this tab only
                        // if a line is added to this lambda.
                        pOutput.m_246326_(Blocks.ARCANE_BLOCK.get());
                        pOutput.m_246326_(Blocks.LAVAGEN.get());
                        pOutput.m_246326_(Blocks.ALLOY.get());
                        pOutput.m_246326_(Items.UPD_RING_IRON.get());
                        pOutput.m_246326_(Items.UPD_RING_DIAMOND.get());
                        pOutput.m_246326_(Items.UPD_RING_NETHERITE.get());
                        pOutput.m_246326_(Items.SEED.get());
                        pOutput.m_246326_(Items.SGEM.get());
                        pOutput.m_246326_(Items.PGD.get());
                        pOutput.m_246326_(Items.PGI.get());
                        pOutput.m_246326_(Items.PGN.get());
                        pOutput.m_246326_(Items.PGU.get());
                        pOutput.m_246326_(Items.PGUA.get());
                        pOutput.m_246326_(Items.AGD.get());
                        pOutput.m_246326_(Items.AGI.get());
                        pOutput.m_246326_(Items.AGN.get());
                        pOutput.m_246326_(Items.AGU.get());
                        pOutput.m_246326_(Items.RNITRO.get());
                        pOutput.m_246326_(Items.DS.get());
                        pOutput.m_246326_(Items.MS.get());
                        pOutput.m_246326_(Items.IS.get());
                        pOutput.m_246326_(Items.NS.get());
                        pOutput.m_246326_(Items.DU.get());
                        pOutput.m_246326_(Items.PU.get());
                        pOutput.m_246326_(Items.TX.get());
                        pOutput.m_246326_(Items.FX.get());
                        pOutput.m_246326_(Items.EX.get());
                        pOutput.m_246326_(Items.SX.get());
                        // The five items built from their own classes are grouped here, followed
                        // by the four entries that use m_41486_ alone.
                        pOutput.m_246326_(Items.REGENERATION_AMULET.get());
                        pOutput.m_246326_(Items.TARASKA.get());
                        pOutput.m_246326_(Items.PSYCHIC_ASSAULT.get());
                        pOutput.m_246326_(Items.BLADE_OF_SUFFERING.get());
                        pOutput.m_246326_(Items.ABYSSAL_SEAL.get());
                        pOutput.m_246326_(Items.PYROSTEEL.get());
                        pOutput.m_246326_(Items.INGOT.get());
                        pOutput.m_246326_(Items.PLATE.get());
                        pOutput.m_246326_(Items.LUMINITE.get());
                    })
                    .m_257652_());

    /**
     * Attaches the tab register to the given bus; until then ECLIPSE_TAB.get() has no value to
     * return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
