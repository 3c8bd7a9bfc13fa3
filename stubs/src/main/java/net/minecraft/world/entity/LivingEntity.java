// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private ItemStack mainHandItem = ItemStack.EMPTY;

	public LivingEntity(EntityType type, Level level) {
		super(type, level);
	}

	public ItemStack getMainHandItem() {
		return mainHandItem;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		mainHandItem = stack;
	}
}
