// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND
}
