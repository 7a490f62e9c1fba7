// Stand-in for Forge's EventPriority: the order of listeners on a bus.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
