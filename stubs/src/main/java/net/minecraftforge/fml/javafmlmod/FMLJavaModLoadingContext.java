// Stand-in for Forge's FMLJavaModLoadingContext: hands the mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    /** Host's part: the loader makes one context a mod, around that mod's bus. */
    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
        current = this;
    }

    public IEventBus getModEventBus() { return modEventBus; }

    /**
     * Gives the last context made; Forge gives the calling mod's.
     */
    public static FMLJavaModLoadingContext get() { return current; }
}
