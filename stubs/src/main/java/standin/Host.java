// The stand-in host's loader: does Forge's part of loading the mod and starting a server, on the stand-in in stubs/.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    /** The vanilla items the mod's recipes and examples name; the host registers them as the game registers its own. */
    private static final List<String> VANILLA_ITEMS = List.of("copper_ingot", "iron_ingot", "gold_ingot", "diamond", "redstone", "netherite_ingot", "emerald");
    private static final List<String> REGISTRY_ORDER = List.of("block", "fluid", "item", "block_entity_type", "menu", "recipe_serializer", "recipe_type", "creative_mode_tab");
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final List<Path> MOD_ROOTS = new ArrayList<>();
    private static final RecipeManager RECIPES = new RecipeManager();
    private static List<Path> dataPacks = List.of();
    private static boolean loaded;

    private Host() { }

    /** Loads the mods on the class path once per JVM, as Forge does at game start. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        registerVanilla();
        List<Class<?>> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
        for (Class<?> type : scan("net/minecraftforge/fml/common/Mod")) {
            if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
        }
        for (Class<?> modClass : modClasses) {
            IEventBus bus = new EventBus();
            MOD_BUSES.put(modClass.getAnnotation(Mod.class).value(), bus);
            construct(modClass, new FMLJavaModLoadingContext(bus));
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // An empty modid takes the first loaded mod's id; Forge uses the mod whose file holds
            // the class.
            String modid = info.modid().isEmpty() ? MOD_BUSES.keySet().iterator().next() : info.modid();
            (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(modid) : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        for (String name : REGISTRY_ORDER) postToMods(new RegisterEvent(ForgeRegistry.of(ResourceKey.registryKey(name))));
        // Setup events run on this thread, one mod bus after another, with their work right after;
        // Forge dispatches them to mods in parallel.
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            postToMods(setup);
            setup.runWork();
        }
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            // Every tab's contents are built once here at load; the game fires
            // BuildCreativeModeTabContentsEvent whenever a tab's contents are built.
            tab.rebuild();
            postToMods(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, id)));
        }
    }

    private static void registerVanilla() {
        // Each vanilla item is a plain default Item, so game properties such as the netherite
        // ingot's fire resistance are absent.
        for (String item : VANILLA_ITEMS) ForgeRegistries.ITEMS.register(new ResourceLocation(item), new Item(new Item.Properties()));
        ForgeRegistries.FLUIDS.register(new ResourceLocation("empty"), Fluids.f_76191_);
        ForgeRegistries.FLUIDS.register(new ResourceLocation("water"), Fluids.f_76193_);
        ForgeRegistries.FLUIDS.register(new ResourceLocation("lava"), Fluids.f_76195_);
        // The ingredients tab is a bare builder result, without the game's title, icon or display
        // items.
        ForgeRegistry.of(Registries.f_279569_).register(new ResourceLocation("ingredients"), CreativeModeTab.builder().m_257652_());
    }

    private static void construct(Class<?> modClass, FMLJavaModLoadingContext context) {
        try {
            try {
                modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                modClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
        }
    }

    /** The classes of each mod file on the class path (a folder or jar holding META-INF/mods.toml) whose bytes name this type (Forge's @Mod annotations, JEI's @JeiPlugin). */
    static List<Class<?>> scan(String internalName) {
        List<Class<?>> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = modRoot(url);
                if (!MOD_ROOTS.contains(root)) MOD_ROOTS.add(root);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(internalName)) continue;
                        String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                        found.add(Class.forName(name.substring(0, name.length() - 6)));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the class path for mods", e);
        }
        return found;
    }

    private static Path modRoot(URL modsToml) throws IOException, URISyntaxException {
        if (modsToml.getProtocol().equals("jar")) {
            FileSystem jar;
            try {
                jar = FileSystems.newFileSystem(modsToml.toURI(), Map.of());
            } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                jar = FileSystems.getFileSystem(modsToml.toURI());
            }
            return jar.getPath("/");
        }
        return Paths.get(modsToml.toURI()).getParent().getParent();
    }

    /** Posts an event on every mod's mod bus. */
    public static void postToMods(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }

    /** Starts a server on these data pack folders (each holding data/...): reload listeners run, then the overworld loads. */
    public static Level startServer(Path... packs) {
        load();
        dataPacks = List.of(packs);
        reload();
        return level(false, "overworld");
    }

    /** What /reload does: fires AddReloadListenerEvent and runs the recipe manager and the added listeners on the mods' data and the data packs. */
    public static void reload() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        List<Path> packs = new ArrayList<>(MOD_ROOTS);
        packs.addAll(dataPacks);
        ResourceManager resources = ResourceManager.of(packs);
        // The recipe manager and then each listener reload in turn on this thread; the game
        // prepares listeners concurrently and applies them behind a barrier.
        RECIPES.reload(resources);
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(resources);
    }

    /** A level of the running server (or a client level) on the server's recipes; a server level fires LevelEvent.Load. */
    public static Level level(boolean client, String dimension) {
        load();
        Level level = new Level(client, dimension);
        level.setRecipeManager(RECIPES);
        if (!client) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        return level;
    }

    /** The server's recipe manager. */
    public static RecipeManager recipes() { return RECIPES; }
}
