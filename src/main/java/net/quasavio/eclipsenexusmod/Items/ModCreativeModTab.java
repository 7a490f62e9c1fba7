package net.quasavio.eclipsenexusmod.Items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;

/**
 * Registers the mod's single creative tab. Its contents are resolved lazily, so every
 * RegistryObject used must already be registered.
 */
public class ModCreativeModTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "eclipsenexusmod");

    /**
     * The icon supplier runs only when the tab is drawn, so Items.ICON.get() is not called during
     * class loading.
     */
    public static final RegistryObject<CreativeModeTab> ECLIPSE_TAB = CREATIVE_MODE_TABS.register("eclipse_tab", () ->
            CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack((ItemLike) Items.ICON.get()))
                    .m_257941_(Component.m_237115_("creativetab.eclipse_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // The order of these calls is the order in the tab. The speed items are
                        // not in tier order (DS, MS, IS, NS).
                        pOutput.m_246326_((ItemLike) Blocks.ARCANE_BLOCK.get());
                        pOutput.m_246326_((ItemLike) Blocks.LAVAGEN.get());
                        pOutput.m_246326_((ItemLike) Blocks.ALLOY.get());
                        // Items registered in Items but not listed here do not appear in this tab.
                        pOutput.m_246326_((ItemLike) Items.IRON.get());
                        pOutput.m_246326_((ItemLike) Items.DIAMOND.get());
                        pOutput.m_246326_((ItemLike) Items.NETHER.get());
                        pOutput.m_246326_((ItemLike) Items.SEED.get());
                        pOutput.m_246326_((ItemLike) Items.SGEM.get());
                        pOutput.m_246326_((ItemLike) Items.PGD.get());
                        pOutput.m_246326_((ItemLike) Items.PGI.get());
                        pOutput.m_246326_((ItemLike) Items.PGN.get());
                        pOutput.m_246326_((ItemLike) Items.PGU.get());
                        pOutput.m_246326_((ItemLike) Items.PGUA.get());
                        pOutput.m_246326_((ItemLike) Items.AGD.get());
                        pOutput.m_246326_((ItemLike) Items.AGI.get());
                        pOutput.m_246326_((ItemLike) Items.AGN.get());
                        pOutput.m_246326_((ItemLike) Items.AGU.get());
                        pOutput.m_246326_((ItemLike) Items.RNITRO.get());
                        pOutput.m_246326_((ItemLike) Items.DS.get());
                        pOutput.m_246326_((ItemLike) Items.MS.get());
                        pOutput.m_246326_((ItemLike) Items.IS.get());
                        pOutput.m_246326_((ItemLike) Items.NS.get());
                        pOutput.m_246326_((ItemLike) Items.DU.get());
                        pOutput.m_246326_((ItemLike) Items.PU.get());
                        pOutput.m_246326_((ItemLike) Items.TX.get());
                        pOutput.m_246326_((ItemLike) Items.FX.get());
                        pOutput.m_246326_((ItemLike) Items.EX.get());
                        pOutput.m_246326_((ItemLike) Items.SX.get());
                        pOutput.m_246326_((ItemLike) Items.REGENERATION_AMULET.get());
                        pOutput.m_246326_((ItemLike) Items.TARASKA.get());
                        pOutput.m_246326_((ItemLike) Items.PSYCHIC_ASSAULT.get());
                        pOutput.m_246326_((ItemLike) Items.BLADE_OF_SUFFERING.get());
                        pOutput.m_246326_((ItemLike) Items.ABYSSAL_SEAL.get());
                        pOutput.m_246326_((ItemLike) Items.PYROSTEEL.get());
                        pOutput.m_246326_((ItemLike) Items.INGOT.get());
                        pOutput.m_246326_((ItemLike) Items.PLATE.get());
                        pOutput.m_246326_((ItemLike) Items.LUMINITE.get());
                    })
                    .m_257652_());

    /**
     * Must run on the mod event bus like Items.register, otherwise ECLIPSE_TAB.get() fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
