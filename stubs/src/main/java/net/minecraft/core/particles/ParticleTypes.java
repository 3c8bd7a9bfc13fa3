// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType();
	public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType();
	public static final SimpleParticleType CHERRY_LEAVES = new SimpleParticleType();
	public static final SimpleParticleType HEART = new SimpleParticleType();
}
