// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The server's world: keeps the entities added to it and the particles sent from it. */
public class ServerLevel extends Level {
	public final List<Entity> entities = new ArrayList<>();
	public final List<SimpleParticleType> particles = new ArrayList<>();

	@Override
	public boolean isClientSide() {
		return false;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public void sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
		particles.add(type);
	}
}
