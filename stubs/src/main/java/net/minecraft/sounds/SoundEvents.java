// Stand-in for Minecraft 1.20.1's SoundEvents: only the sounds this mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11672_ = new SoundEvent("item.armor.equip_chain");
    public static final SoundEvent f_11737_ = new SoundEvent("block.beacon.ambient");
    public static final SoundEvent f_11852_ = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent f_11859_ = new SoundEvent("block.end_portal_frame.fill");
    public static final SoundEvent f_11860_ = new SoundEvent("block.end_portal.spawn");
    public static final SoundEvent f_11887_ = new SoundEvent("block.enchantment_table.use");
    public static final SoundEvent f_11894_ = new SoundEvent("entity.ender_dragon.growl");
    public static final SoundEvent f_11897_ = new SoundEvent("entity.ender_eye.death");
    public static final SoundEvent f_11915_ = new SoundEvent("entity.generic.hurt");
    public static final SoundEvent f_12008_ = new SoundEvent("entity.iron_golem.hurt");
    public static final SoundEvent f_144127_ = new SoundEvent("block.pointed_dripstone.drip_lava");
}
