// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public abstract class Level implements LevelAccessor {
	private final RegistryAccess registryAccess = new RegistryAccess();

	@Override
	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public abstract boolean isClientSide();
}
