// Stand-in for Minecraft 1.20.1's Packet: only the type; packets carry their data in memory.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
