// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A player; keeps each message shown to it. */
public class Player extends LivingEntity {
	public record Message(String text, boolean actionBar) {
	}

	public final List<Message> messages = new ArrayList<>();

	public Player(Level level) {
		super(new EntityType(), level);
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(new Message(message.getString(), actionBar));
	}
}
