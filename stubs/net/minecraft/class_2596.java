// Stand-in for Minecraft's Packet (intermediary class_2596): what a network connection carries.
package net.minecraft;

public interface class_2596 {
}
