// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
