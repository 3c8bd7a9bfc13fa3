/*
 * Runs on every living-entity death and, when an ender dragon is killed by some entity, advances a
 * pity counter stored on that killer and may drop a reward at the dragon's position. The Looting
 * level of the killer's main-hand item sets how much "Dragon count" grows per kill, and the new
 * sum sets a success chance that rises to certain at 40. A success resets the count and then uses
 * "F*ck Dragon Guarantee" and the "If Dragon Guaranteed Pity" flag to choose between a plain egg
 * and a dragon egg. Progress goes to a player's action bar, and each success adds particles and a
 * chat message.
 */
package fuck.hardpity.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class WhenPlayerKillEnderDragonProcedure {
	/**
	 * The attacker comes from the damage source and can be null, for example for a death with no
	 * entity behind it; execute then does nothing.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getSource().getEntity());
		}
	}

	/**
	 * Entry point without an event that runs the same checks; all state it changes belongs to
	 * sourceentity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// No killer means no place to keep the counters, so nothing happens. Any entity that kills
		// a dragon gets counters, but only players get messages.
		if (entity == null || sourceentity == null)
			return;
		double counttemp = 0;
		double loot_num = 0;
		double each_add = 0;
		double fuck_guarantee = 0;
		boolean guaranteed_pity = false;
		boolean if_success = false;
		boolean if_fuck_this_time = false;
		boolean lucky_drop = false;
		// The dead entity's registry id is the only filter, so deaths of every other type leave
		// all data untouched.
		if ("minecraft:ender_dragon".equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())) {
			guaranteed_pity = sourceentity.getPersistentData().getBooleanOr("If Dragon Guaranteed Pity", (false));
			// Looting level of the killer's weapon decides how much the pity counter grows per kill
			if ((sourceentity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING)) != 0) {
				loot_num = (sourceentity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING));
			} else {
				loot_num = 1;
			}
			if (loot_num == 1) {
				if (Math.random() < 0.25) {
					each_add = 2;
				} else {
					each_add = 1;
				}
			} else if (loot_num == 2) {
				// Every else-if condition calls Math.random again, so each test is an independent
				// draw.
				if (Math.random() < 0.25) {
					each_add = 2;
				} else if (Math.random() > 0.75) {
					each_add = 3;
				} else {
					each_add = 1;
				}
			} else if (loot_num >= 3) {
				if (Math.random() < 0.25) {
					each_add = 1;
				} else if (Math.random() >= 0.25 && Math.random() < 0.5) {
					each_add = 2;
				} else if (Math.random() >= 0.5 && Math.random() < 0.75) {
					each_add = 3;
				} else {
					each_add = 4;
				}
			}
			// Drop chance rises steeply from 36 on and is certain at 40
			counttemp = sourceentity.getPersistentData().getDoubleOr("Dragon count", (0)) + each_add;
			// Example: a stored 37 plus an increment of 1 makes 38, a 51% roll, and a stored 36
			// plus 4 makes 40, where success is certain. Sums from 0 to 35 share a 0.6% chance.
			if (counttemp <= 35 && counttemp >= 0) {
				if (Math.random() < 0.006) {
					if_success = true;
				} else {
					if_success = false;
				}
			} else if (counttemp == 36) {
				if (Math.random() < 0.16) {
					if_success = true;
				} else {
					if_success = false;
				}
			} else if (counttemp == 37) {
				if (Math.random() < 0.33) {
					if_success = true;
				} else {
					if_success = false;
				}
			} else if (counttemp == 38) {
				if (Math.random() < 0.51) {
					if_success = true;
				} else {
					if_success = false;
				}
			} else if (counttemp == 39) {
				if (Math.random() < 0.8) {
					if_success = true;
				} else {
					if_success = false;
				}
			} else if (counttemp >= 40) {
				if_success = true;
			} else {
				sourceentity.getPersistentData().putDouble("Dragon count", 0);
			}
			// A failed roll keeps the new sum; a success zeroes it before the reward is decided.
			if (!(if_success == true)) {
				sourceentity.getPersistentData().putDouble("Dragon count", counttemp);
			} else {
				sourceentity.getPersistentData().putDouble("Dragon count", 0);
				// After a lost 50/50 the next success is guaranteed to be the real drop
				if (!(guaranteed_pity == true)) {
					// if_fuck_this_time marks the plain-egg outcome. The stored value starts at 0,
					// where a 50% draw gives the egg and sets 1, or the dragon egg and sets -1. At
					// -1, the egg resets it to 0. At 1, a 6% roll gives a lucky dragon egg and
					// sets 0; otherwise a new 50% draw gives the egg and sets 2, or the dragon egg
					// and sets 0. At 2 or above, a lucky dragon egg is certain.
					fuck_guarantee = sourceentity.getPersistentData().getDoubleOr("F*ck Dragon Guarantee", (0));
					lucky_drop = false;
					if (fuck_guarantee <= -1) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 0);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", -1);
						}
					} else if (fuck_guarantee == 0) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 1);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", -1);
						}
					} else if (fuck_guarantee == 1) {
						if (Math.random() < 0.06) {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 0);
							lucky_drop = true;
						} else if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 2);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 0);
						}
					} else if (fuck_guarantee >= 2) {
						if_fuck_this_time = false;
						sourceentity.getPersistentData().putDouble("F*ck Dragon Guarantee", 0);
						lucky_drop = true;
					}
				} else {
					// With the flag set, the dragon egg is given, the flag is cleared and the
					// stored value stays the same, so a 2 saved together with the flag applies on
					// the success after this one.
					if_fuck_this_time = false;
					sourceentity.getPersistentData().putBoolean("If Dragon Guaranteed Pity", false);
				}
				if (if_fuck_this_time == true) {
					if (world instanceof ServerLevel _level) {
						// The plain egg drops, and the flag is then armed so the next success
						// takes the guaranteed branch; both spawns happen only on a ServerLevel,
						// with a 10-tick pickup delay.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.EGG));
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
					sourceentity.getPersistentData().putBoolean("If Dragon Guaranteed Pity", true);
				} else {
					if (world instanceof ServerLevel _level) {
						// Built from the block, so the dropped stack is the dragon egg's item
						// form.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.DRAGON_EGG));
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
				}
			}
			// Shown on the action bar; the number is the sum before any reset, so a success at 40
			// still reads 40.
			if (sourceentity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Progress dragon : " + counttemp), true);
			// Every success gets four totem bursts spread toward the four diagonal x/z directions.
			// Then angry villager marks the plain egg, cherry leaves with hearts a lucky dragon
			// egg, and hearts alone a normal dragon egg.
			if (if_success == true) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, 1, 1, 1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, -1, 1, -1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, 1, 1, -1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, -1, 1, 1, 1);
				if (if_fuck_this_time == true) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.ANGRY_VILLAGER, x, y, z, 4, 0, 1, 0, 1);
				} else if (if_fuck_this_time == false && lucky_drop == true) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.CHERRY_LEAVES, x, (y + 1), z, 5, 0, -1, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.HEART, x, y, z, 4, 0, 1, 0, 1);
				} else if (if_fuck_this_time == false && lucky_drop == false) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.HEART, x, y, z, 4, 0, 1, 0, 1);
				}
				// Passing false sends the message to chat rather than the action bar.
				if (sourceentity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Congratulations"), false);
			}
		}
	}
}
