/*
 * Runs on every living-entity death and, when a drowned is killed by some entity, advances a pity
 * counter kept in that killer's persistent data and may drop a reward where the drowned died. Each
 * kill adds 1 to 4 to "Drowned count", depending on the Looting level of the killer's main-hand
 * item, and the new sum picks a success chance that becomes certain at 40. On success the count
 * resets, and the "F*ck Drowned Guarantee" value together with the "If Drowned Guaranteed Pity"
 * flag decide between an iron sword and a trident. Players see their progress on the action bar,
 * and each success adds particles and a chat line.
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
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class WhenPlayerKillDrawnedProcedure {
	/**
	 * Passes the dying entity's position and the damage source's entity along; that source entity
	 * is null for deaths with no attacking entity, and execute then returns without doing
	 * anything.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getSource().getEntity());
		}
	}

	/**
	 * Runs the same logic without an event; only sourceentity's persistent data is read or
	 * written.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// The killer must be present because every counter lives on it; a killer that is not a
		// player is tracked the same way, only without messages.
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
		// Only the registry id of the dead entity selects this logic, so every other death passes
		// through with no effect.
		if ("minecraft:drowned".equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())) {
			guaranteed_pity = sourceentity.getPersistentData().getBooleanOr("If Drowned Guaranteed Pity", (false));
			// Looting level of the killer's weapon decides how much the pity counter grows per kill
			if ((sourceentity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING)) != 0) {
				loot_num = (sourceentity instanceof LivingEntity _livEnt0 ? _livEnt0.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING));
			} else {
				// An item without Looting, or a killer that is not a LivingEntity and so holds an
				// empty stack, counts as Looting I.
				loot_num = 1;
			}
			if (loot_num == 1) {
				if (Math.random() < 0.25) {
					each_add = 2;
				} else {
					each_add = 1;
				}
			} else if (loot_num == 2) {
				// Each further else-if test draws a fresh Math.random value, so the branches are
				// not slices of a single draw.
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
			counttemp = sourceentity.getPersistentData().getDoubleOr("Drowned count", (0)) + each_add;
			// Worked example: a stored 34 plus an increment of 2 gives 36, a 16% roll; a stored 38
			// plus 2 gives 40, a certain success. Any sum from 0 to 35 has a flat 0.6% chance per
			// kill.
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
				sourceentity.getPersistentData().putDouble("Drowned count", 0);
			}
			// A miss stores the new sum for the next kill, and a success clears it to zero before
			// the reward is chosen.
			if (!(if_success == true)) {
				sourceentity.getPersistentData().putDouble("Drowned count", counttemp);
			} else {
				sourceentity.getPersistentData().putDouble("Drowned count", 0);
				// After a lost 50/50 the next success is guaranteed to be the real drop
				if (!(guaranteed_pity == true)) {
					// if_fuck_this_time marks the iron-sword outcome. The stored value moves
					// between -1, 0, 1 and 2. From 0, a sword moves it to 1 and a trident to -1.
					// From -1, a sword returns it to 0. From 1, a 6% roll gives a lucky trident
					// and resets it to 0; otherwise a fresh 50% draw gives a sword and sets 2, or
					// a trident and sets 0. At 2 or above the trident is certain and counts as
					// lucky.
					fuck_guarantee = sourceentity.getPersistentData().getDoubleOr("F*ck Drowned Guarantee", (0));
					lucky_drop = false;
					if (fuck_guarantee <= -1) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 0);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", -1);
						}
					} else if (fuck_guarantee == 0) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 1);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", -1);
						}
					} else if (fuck_guarantee == 1) {
						if (Math.random() < 0.06) {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 0);
							lucky_drop = true;
						} else if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 2);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 0);
						}
					} else if (fuck_guarantee >= 2) {
						if_fuck_this_time = false;
						sourceentity.getPersistentData().putDouble("F*ck Drowned Guarantee", 0);
						lucky_drop = true;
					}
				} else {
					// A pending guarantee skips the stored value entirely, gives the trident and
					// clears the flag. The value is left as it was, so a 2 written together with
					// the flag is read on the success after this one.
					if_fuck_this_time = false;
					sourceentity.getPersistentData().putBoolean("If Drowned Guaranteed Pity", false);
				}
				// The sword outcome arms the flag, so the next success takes the guaranteed branch
				// above.
				if (if_fuck_this_time == true) {
					sourceentity.getPersistentData().putBoolean("If Drowned Guaranteed Pity", true);
					if (world instanceof ServerLevel _level) {
						// The drop spawns at the dead entity's position, only on a ServerLevel,
						// and cannot be picked up for 10 ticks.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.IRON_SWORD));
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
				} else {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.TRIDENT));
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
				}
			}
			// The true argument puts the text on the action bar. It shows the sum before any
			// reset, so a success reached at 40 still reads 40.
			if (sourceentity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Progress Drowned : " + counttemp), true);
			if (if_success == true) {
				// Four totem bursts with mirrored x/z spreads mark every success. An extra effect
				// then tells the outcomes apart: angry villager for the sword, cherry leaves with
				// hearts for a lucky trident, and hearts alone for a plain trident.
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
				// Here false sends the text to chat rather than the action bar.
				if (sourceentity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Congratulations"), false);
			}
		}
	}
}
