// Stand-in for Minecraft 1.20.1's Minecraft client: only its font and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    /** Host's part: the screen on display. */
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }
}
