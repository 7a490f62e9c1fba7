/*
 * Declares the mod's items in one DeferredRegister for the "eclipsenexusmod" namespace, each entry
 * pairing a registry name with a supplier that builds the item. Most entries are plain Item
 * instances that differ only in name or in an m_41486_ call on their properties. Five use their
 * own classes from the curios package. Suppliers run when the register fires on the event bus
 * passed to register, so get() on an entry is only valid after that; ModCreativeModTab reads the
 * entries this way.
 */
package net.quasavio.eclipsenexusmod.Items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.quasavio.eclipsenexusmod.Items.curios.AbyssalSeal;
import net.quasavio.eclipsenexusmod.Items.curios.BladeOfSuffering;
import net.quasavio.eclipsenexusmod.Items.curios.Mregen;
import net.quasavio.eclipsenexusmod.Items.curios.PsychicAssault;
import net.quasavio.eclipsenexusmod.Items.curios.taraska;

public class Items {
    /**
     * Registry names below must be unique within this register, because registering the same name
     * twice throws while the class initialises.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "eclipsenexusmod");
    // Basic items
    public static final RegistryObject<Item> RNITRO = ITEMS.register("raw_nitro", () ->
            new Item(new Item.Properties()));
    /**
     * In the shown code, this is only used as the creative tab's icon, and it is the one entry
     * here that the tab does not list.
     */
    public static final RegistryObject<Item> ICON = ITEMS.register("icon", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> UPD_RING_IRON = ITEMS.register("upd_ring_iron", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> UPD_RING_DIAMOND = ITEMS.register("upd_ring_diamond", () ->
            new Item(new Item.Properties()));
    /**
     * Unlike the iron and diamond rings, this ring adds m_41486_ to its properties.
     */
    public static final RegistryObject<Item> UPD_RING_NETHERITE = ITEMS.register("upd_ring_netherite", () ->
            new Item(new Item.Properties().m_41486_()));
    /**
     * The field name and the registry name differ here, as they do for SGEM; only the string is
     * the registry id.
     */
    public static final RegistryObject<Item> SEED = ITEMS.register("fseed", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> SGEM = ITEMS.register("swordgem", () ->
            new Item(new Item.Properties()));
    // Pickaxe gem items
    public static final RegistryObject<Item> PGD = ITEMS.register("pickaxe_gem_diamond", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> PGI = ITEMS.register("pickaxe_gem_iron", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> PGN = ITEMS.register("pickaxe_gem_netherite", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> PGU = ITEMS.register("pickaxe_gem_ultimate", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> PGUA = ITEMS.register("pickaxe_gem_ultimate_activated", () ->
            new Item(new Item.Properties()));
    // Armor gem items
    public static final RegistryObject<Item> AGD = ITEMS.register("armor_gem_diamond", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> AGI = ITEMS.register("armor_gem_iron", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> AGN = ITEMS.register("armor_gem_netherite", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> AGU = ITEMS.register("armor_gem_ultimate", () ->
            new Item(new Item.Properties()));
    // Speed Ring items
    public static final RegistryObject<Item> IS = ITEMS.register("iron_speed", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> DS = ITEMS.register("diamond_speed", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> NS = ITEMS.register("netherite_speed", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> MS = ITEMS.register("max_speed", () ->
            new Item(new Item.Properties()));
    // Upgrade items
    public static final RegistryObject<Item> TX = ITEMS.register("2x_upgrade", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> FX = ITEMS.register("4x_upgrade", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> EX = ITEMS.register("8x_upgrade", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> SX = ITEMS.register("16x_upgrade", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> DU = ITEMS.register("double_upgrade", () ->
            new Item(new Item.Properties()));
    public static final RegistryObject<Item> PU = ITEMS.register("power_upgrade", () ->
            new Item(new Item.Properties()));
    /**
     * This entry and the next three add m_41486_, the same as UPD_RING_NETHERITE.
     */
    public static final RegistryObject<Item> PYROSTEEL = ITEMS.register("pyrosteel", () ->
            new Item(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> INGOT = ITEMS.register("ingot", () ->
            new Item(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> PLATE = ITEMS.register("plate", () ->
            new Item(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> LUMINITE = ITEMS.register("luminite", () ->
            new Item(new Item.Properties().m_41486_()));
    /**
     * Built as Mregen; its properties receive 1 through m_41487_, then m_41486_, then Rarity.EPIC
     * through m_41497_.
     */
    public static final RegistryObject<Item> REGENERATION_AMULET = ITEMS.register("regeneration_amulet", () ->
            new Mregen(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC)));
    /**
     * Built through taraska.createCustom rather than a constructor; the four numbers are passed by
     * position and only that method gives them meaning, so reordering them changes what the item
     * gets.
     */
    public static final RegistryObject<Item> TARASKA = ITEMS.register("taraska", () ->
            taraska.createCustom(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC),
                    0.20f,
                    0.05f,
                    0.016f,
                    5));
    /**
     * This entry and the next two share the m_41487_(1) and Rarity.EPIC settings of the two
     * entries above but leave out m_41486_.
     */
    public static final RegistryObject<Item> ABYSSAL_SEAL = ITEMS.register("abyssal_seal", () ->
            new AbyssalSeal(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> BLADE_OF_SUFFERING = ITEMS.register("blade_of_suffering", () ->
            new BladeOfSuffering(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> PSYCHIC_ASSAULT = ITEMS.register("psychic_assault", () ->
            new PsychicAssault(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * Call this with the mod's event bus before any entry's get(); the suppliers above run only
     * once the register is attached.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
