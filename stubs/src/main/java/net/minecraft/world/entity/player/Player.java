// Stand-in for Minecraft 1.20.1's Player: only what this mod uses.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /** Host's part: the menu the player has open. */
    public AbstractContainerMenu containerMenu;
    /** Host's part: the messages shown to the player. */
    public final List<String> messages = new ArrayList<>();
    private boolean sneaking;

    protected Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }
    public boolean m_6144_() { return sneaking; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }

    /** Host's part: the player holds sneak or lets go. */
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
}
