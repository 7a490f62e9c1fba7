// Stand-in for Minecraft 1.20.1's SoundEvent: a sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    /** Host's part: SoundEvents makes the sounds this mod plays. */
    public SoundEvent(String id) { this.location = new ResourceLocation(id); }

    @Override public String toString() { return location.toString(); }
}
