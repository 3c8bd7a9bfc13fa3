// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/** The registries a world loads from its data: here the enchantments, with Looting. */
public class RegistryAccess {
	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

	public RegistryAccess() {
		Registry<Enchantment> enchantments = new Registry<>();
		Registry.register(enchantments, Enchantments.LOOTING.location(), new Enchantment());
		registries.put(Registries.ENCHANTMENT, enchantments);
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> registry = registries.get(key);
		if (registry == null)
			throw new IllegalStateException("Missing registry: " + key.location());
		return (Registry<T>) registry;
	}
}
