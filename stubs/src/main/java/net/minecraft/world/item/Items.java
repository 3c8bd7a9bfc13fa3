// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world.item;

public class Items {
	public static final Item IRON_SWORD = new Item("minecraft:iron_sword");
	public static final Item TRIDENT = new Item("minecraft:trident");
	public static final Item EGG = new Item("minecraft:egg");
	public static final Item SKELETON_SKULL = new Item("minecraft:skeleton_skull");
	public static final Item WITHER_SKELETON_SKULL = new Item("minecraft:wither_skeleton_skull");
}
