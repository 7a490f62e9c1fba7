// Stand-in for Minecraft 1.20.1's ListTag: only what this mod uses.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public Tag copyTag() {
        ListTag copy = new ListTag();
        for (Tag tag : this) copy.add(tag.copyTag());
        return copy;
    }
}
