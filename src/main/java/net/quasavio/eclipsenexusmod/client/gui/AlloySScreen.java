/*
 * Draws the alloy smelter's container screen: a 176 by 166 panel centred in the window, a progress
 * strip while the menu reports crafting, and an energy bar that fills upward, with two text labels
 * on top.
 */
package net.quasavio.eclipsenexusmod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.quasavio.eclipsenexusmod.inventory.AlloySMenu;

import org.jetbrains.annotations.NotNull;

public class AlloySScreen extends AbstractContainerScreen<AlloySMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("eclipsenexusmod", "textures/gui/alloys_gui.png");

    public AlloySScreen(AlloySMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These two sizes are set here because m_7286_ uses them both to centre the panel and as
        // the size of the texture region it copies.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        if (this.f_97732_.isCrafting()) {
            int progress = this.f_97732_.getScaledProgress();
            // The 16-pixel-tall strip is cut from texture column 176 and its width is the menu's
            // scaled progress, so it grows left to right; x+89, y+35 is also where the JEI plugin
            // places its click area.
            guiGraphics.m_280218_(TEXTURE, x + 89, y + 35, 176, 0, progress, 16);
        }

        int energy = f_97732_.getEnergyScaled();
        // The bar is anchored at the bottom: with an energy value of 20 it starts at y+15+30 =
        // y+45 and spans 20 pixels down to y+65, so higher values extend it upward.
        guiGraphics.m_280218_(TEXTURE, x + 156, y + 15 + (50 - energy), 176, 16, 8, energy);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }
}
