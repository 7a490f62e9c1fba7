// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: an in-memory buffer with the reads and writes this mod uses.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An in-memory buffer, unlike the game's Netty-backed one.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readerIndex;

    /** Host's part: an empty buffer; what is written can be read back in order. */
    public FriendlyByteBuf() { }

    private byte next() {
        if (readable.length != written.size()) readable = written.toByteArray();
        if (readerIndex >= readable.length) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + readable.length + ")");
        return readable[readerIndex++];
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) written.write(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | next() & 0xFF;
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            written.write(value & 127 | 128);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new RuntimeException("VarInt too big");
            byte b = next();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    /**
     * Writes three 4-byte ints, where the game packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z()); return this; }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    /** Host's part: a string as a length and UTF-8 bytes. */
    public FriendlyByteBuf writeText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        written.writeBytes(bytes);
        return this;
    }

    /** Host's part. */
    public String readText() {
        byte[] bytes = new byte[m_130242_()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = next();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Writes the item id and count; this mod sends no stack tags, so none are written. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // The game sends a present flag, a numeric id, a byte count and the tag; here the id goes
        // as text (empty for an empty stack), then a VarInt count.
        writeText(stack.m_41619_() ? "" : String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        if (!stack.m_41619_()) m_130130_(stack.m_41613_());
        return this;
    }

    public ItemStack m_130267_() {
        String id = readText();
        if (id.isEmpty()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return new ItemStack(item, m_130242_());
    }
}
