package core;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2596;

/** Interface for handling block interactions and packets. */
public interface BlockInteractionHandler {

  /**
   * Called for an interaction with the block at the given position.
   *
   * @param world World
   * @param pos Position of the block
   */
  void onInteract(class_1937 world, class_2338 pos);

  /**
   * Called for an attack on the block at the given position.
   *
   * @param world World
   * @param pos Position of the block
   */
  void onAttack(class_1937 world, class_2338 pos);

  /**
   * Called with the position of a block.
   *
   * @param pos Position of the block
   */
  void onBlockBreak(class_2338 pos);

  /**
   * Called with a packet.
   *
   * @param packet Packet
   */
  void onPacketSend(class_2596 packet);
}
