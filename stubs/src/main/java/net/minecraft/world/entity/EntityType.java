// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.world.entity;

/** A kind of entity; its id is its key in BuiltInRegistries.ENTITY_TYPE. */
public class EntityType {
}
