// Stand-in for Minecraft 1.20.1's Screen: only what this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_ = Minecraft.m_91087_().f_91062_;
    protected final Component f_96539_;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Host's part: sizes the screen to the window, as the game does when it opens it. */
    public void init(int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /**
     * Draws nothing here, unlike the game, which draws the screen's widgets.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
}
