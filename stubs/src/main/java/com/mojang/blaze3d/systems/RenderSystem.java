// Stand-in for Mojang's RenderSystem: only what this mod uses; nothing is rendered.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /**
     * This drops the colour, whereas Mojang's RenderSystem keeps it for later shader draws.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) { }
}
