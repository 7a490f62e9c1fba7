// Stand-in for Minecraft 1.20.1's GuiGraphics: records what is drawn as text lines instead of rendering.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Host's part: one line per draw call, in order. */
    public final List<String> drawn = new ArrayList<>();
    private int offsetX, offsetY;

    /** Host's part: moves later draws, as the pose stack translation does. */
    public void translate(int x, int y) { offsetX += x; offsetY += y; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + (x1 + offsetX) + " " + (y1 + offsetY) + " " + (x2 + offsetX) + " " + (y2 + offsetY) + " " + Integer.toHexString(color));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { return m_280056_(font, text.getString(), x, y, color, dropShadow); }

    public int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawn.add("string \"" + text + "\" " + (x + offsetX) + " " + (y + offsetY) + " " + Integer.toHexString(color));
        return x + font.m_92895_(text);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " " + (x + offsetX) + " " + (y + offsetY) + " " + u + " " + v + " " + width + " " + height);
    }
}
