// Stand-in for Minecraft (the game can't be had here): only what Hard Pity and the launcher call.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> entries = new HashMap<>();

	public static <T> T register(Registry<? super T> registry, ResourceLocation key, T value) {
		// A duplicate key silently overwrites the old entry in this stub, whereas the game's
		// registries throw on duplicates and after freezing.
		registry.entries.put(key, value);
		return value;
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
			if (entry.getValue() == value)
				return entry.getKey();
		}
		return null;
	}

	@Nullable
	public T getValue(ResourceLocation key) {
		return entries.get(key);
	}

	public Holder<T> getOrThrow(ResourceKey<T> key) {
		T value = entries.get(key.location());
		if (value == null)
			throw new IllegalStateException("Missing key in registry " + key.registry() + ": " + key.location());
		return new Holder<>(value);
	}
}
