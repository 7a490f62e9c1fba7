/*
 * Serves as the mod's entry point. The constructor attaches every deferred register to the mod
 * event bus, registers this instance on the Forge bus and starts FileWatcher. It then adds
 * listeners that put Items.INGOT into one creative tab and bind the alloy menu type to
 * AlloySScreen on the client. The "alloy" recipe type and serializer resolve to AlloyRecipe's
 * singletons.
 */
package net.quasavio.eclipsenexusmod;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Blocks.Blocks;
import net.quasavio.eclipsenexusmod.Blocks.entity.ModBlockEntities;
import net.quasavio.eclipsenexusmod.Items.Items;
import net.quasavio.eclipsenexusmod.Items.ModCreativeModTab;
import net.quasavio.eclipsenexusmod.client.gui.AlloySScreen;
import net.quasavio.eclipsenexusmod.inventory.ModMenuTypes;
import net.quasavio.eclipsenexusmod.recipes.AlloyRecipe;
import net.quasavio.eclipsenexusmod.util.FileWatcher;

import org.slf4j.Logger;

@Mod(EclipseNexusMod.MOD_ID)
public class EclipseNexusMod
{   public static final String MOD_ID = "eclipsenexusmod";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Entries in these registers resolve only after the constructor has passed the registers to
     * register(modEventBus).
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, EclipseNexusMod.MOD_ID);
    private static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.f_256954_, EclipseNexusMod.MOD_ID);

    public static final RegistryObject<RecipeSerializer<?>> ALLOY_SERIALIZER =
            RECIPE_SERIALIZERS.register("alloy", () -> AlloyRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<AlloyRecipe>> ALLOY_TYPE =
            RECIPE_TYPES.register("alloy", () -> AlloyRecipe.Type.INSTANCE);
    public EclipseNexusMod( FMLJavaModLoadingContext context)
    { IEventBus modEventBus = context.getModEventBus();
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
        RECIPE_TYPES.register(modEventBus);
        Items.register(modEventBus);
        Blocks.register(modEventBus);
        ModCreativeModTab.register(modEventBus);
        // Called during construction, before any setup event fires.
        FileWatcher.startWatching();
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::onClientSetup);

    }

    private void commonSetup(final FMLCommonSetupEvent event)
    { }

    /**
     * enqueueWork defers binding the menu type to the AlloySScreen factory until the queued work
     * runs.
     */
    private void onClientSetup(FMLClientSetupEvent event)
    { event.enqueueWork(() -> { MenuScreens.m_96206_(
                ModMenuTypes.ALLOYS_MENU.get(),
                (menu, playerInventory, title) -> new AlloySScreen(menu, playerInventory, title)
        );
    });
    }
    /**
     * Only the tab whose key equals CreativeModeTabs.f_256968_ receives the ingot.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    { if (event.getTabKey() == CreativeModeTabs.f_256968_) { event.accept(Items.INGOT);}
    }

    /**
     * This static subscriber listens on the mod bus for the client dist only, and its handler does
     * nothing; the instance listener above does the screen binding.
     */
    @Mod.EventBusSubscriber(modid = EclipseNexusMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    { @SubscribeEvent public static void onClientSetup(FMLClientSetupEvent event)
    {}}
}
