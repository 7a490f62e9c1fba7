/*
 * Holds a global, mutable set of items accepted as upgrades, seeded with five entries from Items,
 * and maps some of those items to speed and energy multipliers.
 */
package net.quasavio.eclipsenexusmod.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.quasavio.eclipsenexusmod.Items.Items;

public class UpgradeUtil {
    /**
     * Static and shared, so addUpgradeItem and removeUpgradeItem change it for every caller.
     */
    private static final Set<Item> VALID_UPGRADES = new HashSet<>();

    static {
        VALID_UPGRADES.add(Items.IS.get());
        VALID_UPGRADES.add(Items.DS.get());
        VALID_UPGRADES.add(Items.NS.get());
        VALID_UPGRADES.add(Items.MS.get());
        VALID_UPGRADES.add(Items.PU.get());
    }

    public static boolean isValidUpgrade(ItemStack stack) {
        // The m_41619_ check runs first, then membership of the m_41720_ result.
        return !stack.m_41619_() && VALID_UPGRADES.contains(stack.m_41720_());
    }

    public static void addUpgradeItem(Item item) {
        VALID_UPGRADES.add(item);
    }

    public static void removeUpgradeItem(Item item) {
        VALID_UPGRADES.remove(item);
    }

    public static Set<Item> getValidUpgrades() {
        // Returns a copy, so changing it does not touch the set.
        return new HashSet<>(VALID_UPGRADES);
    }

    /**
     * Compares by identity; PU and any item added through addUpgradeItem get 1.0. For example, IS
     * gives 1.5 and MS gives 9999.
     */
    public static float getSpeedMultiplier(Item item) {
        if (item == Items.IS.get()) return 1.5f;
        if (item == Items.DS.get()) return 2.5f;
        if (item == Items.NS.get()) return 4.0f;
        if (item == Items.MS.get()) return 9999f;
        return 1.0f;
    }

    /**
     * Only PU and MS halve energy; every other item gives 1.0.
     */
    public static float getEnergyMultiplier(Item item) {
        if (item == Items.PU.get()) return 0.5f;
        if (item == Items.MS.get()) return 0.5f;
        return 1.0f;
    }
}
