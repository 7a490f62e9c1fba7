// Stand-in for Minecraft 1.20.1's Attributes: only the attributes this mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0);
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 1.0);
}
