// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
	/**
	 * Starts empty here; Minecraft fills it at bootstrap.
	 */
	public static final Registry<EntityType> ENTITY_TYPE = new Registry<>();
}
