// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
	public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = new ResourceKey<>(ResourceLocation.parse("root"), ResourceLocation.parse("enchantment"));
}
