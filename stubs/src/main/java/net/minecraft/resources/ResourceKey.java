// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.resources;

/** Names an entry of the registry that {@code registry} names. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
