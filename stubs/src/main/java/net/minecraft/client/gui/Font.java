// Stand-in for Minecraft 1.20.1's Font: measures every character as 6 pixels.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { return text == null ? 0 : 6 * text.length(); }
}
