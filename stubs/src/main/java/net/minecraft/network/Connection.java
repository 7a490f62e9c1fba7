// Stand-in for Minecraft 1.20.1's Connection: only the type; the stand-in has no network.
package net.minecraft.network;

public class Connection {
}
