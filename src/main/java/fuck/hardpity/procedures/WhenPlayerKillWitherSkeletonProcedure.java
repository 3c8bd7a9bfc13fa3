/*
 * Listens for living-entity deaths and, when an entity kills a wither skeleton, runs a pity system
 * kept in the killer's persistent data. The killer's Looting level picks a random increment for
 * "Wither Skeleton count", and the new count sets the success chance. A success resets that count
 * and spawns a skull at the death position. Which skull drops depends on a second counter, "F*ck
 * Skeleton Guaranteed Guarantee", and on the "If Wither Skeleton Guaranteed Pity" flag. Players
 * get a progress message on each kill, and a success also shows particles and a chat message.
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

/**
 * Keeps a per-killer pity counter for wither skeleton kills. The counter grows
 * by a looting-dependent amount and the chance of a skull drop rises once it
 * passes 35, reaching a guaranteed drop at 40.
 */
@EventBusSubscriber
public class WhenPlayerKillWitherSkeletonProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event.getEntity() != null) {
			// Passes the killed entity's own level and position, plus the entity behind the damage
			// source as the killer. That killer is null for deaths with no attacking entity, and
			// execute then returns at once.
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getSource().getEntity());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Public entry point for callers that have no event; the event argument is not read
		// anywhere in the shared body.
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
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
		// Compares the registry id string, so only the vanilla wither skeleton type matches.
		if ("minecraft:wither_skeleton".equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())) {
			guaranteed_pity = sourceentity.getPersistentData().getBooleanOr("If Wither Skeleton Guaranteed Pity", false);
			// A killer that is not a LivingEntity is checked against an empty stack, which has
			// Looting 0. No Looting is then treated the same as Looting I.
			if ((sourceentity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING)) != 0) {
				loot_num = (sourceentity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY)
						.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING));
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
				// Each Math.random() call is a separate draw. With Looting II this gives about 25%
				// for +2, 0.75 × 0.25 = 18.75% for +3 and 56.25% for +1.
				if (Math.random() < 0.25) {
					each_add = 2;
				} else if (Math.random() > 0.75) {
					each_add = 3;
				} else {
					each_add = 1;
				}
			} else if (loot_num >= 3) {
				// Because of separate draws and short-circuiting, Looting III and above works out
				// to 25% for +1, about 28.1% for +2, about 17.6% for +3 and about 29.3% for +4.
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
			// The increment can skip values. For example, a stored 35 plus 4 gives 39, which is an
			// 80% roll.
			counttemp = sourceentity.getPersistentData().getDoubleOr("Wither Skeleton count", 0) + each_add;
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
				sourceentity.getPersistentData().putDouble("Wither Skeleton count", 0);
			}
			// A failure stores the raised count. A success resets it to 0, so the next cycle
			// starts from the increment alone.
			if (!if_success) {
				sourceentity.getPersistentData().putDouble("Wither Skeleton count", counttemp);
			} else {
				sourceentity.getPersistentData().putDouble("Wither Skeleton count", 0);
				// This step runs only when the killer's "If Wither Skeleton Guaranteed Pity" flag
				// is false. Otherwise the drop is always a wither skull, and the flag is cleared.
				if (!guaranteed_pity) {
					// The counter moves between -1, 0, 1 and 2. From -1, a 50% plain skull returns
					// it to 0. From 0, a 50% plain skull moves it to 1, otherwise it goes to -1.
					// At 1, a 6% "lucky" wither skull comes first, then a fresh 50% draw (about
					// 47% overall) gives a plain skull and moves it to 2. At 2 or more, a lucky
					// wither skull always drops and the counter resets to 0.
					fuck_guarantee = sourceentity.getPersistentData().getDoubleOr("F*ck Skeleton Guaranteed Guarantee", 0);
					lucky_drop = false;
					if (fuck_guarantee <= -1) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 0);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", -1);
						}
					} else if (fuck_guarantee == 0) {
						if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 1);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", -1);
						}
					} else if (fuck_guarantee == 1) {
						if (Math.random() < 0.06) {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 0);
							lucky_drop = true;
						} else if (Math.random() < 0.5) {
							if_fuck_this_time = true;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 2);
						} else {
							if_fuck_this_time = false;
							sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 0);
						}
					} else if (fuck_guarantee >= 2) {
						if_fuck_this_time = false;
						sourceentity.getPersistentData().putDouble("F*ck Skeleton Guaranteed Guarantee", 0);
						lucky_drop = true;
					}
				} else {
					if_fuck_this_time = false;
					sourceentity.getPersistentData().putBoolean("If Wither Skeleton Guaranteed Pity", (false));
				}
				if (if_fuck_this_time) {
					// Setting the flag makes the next success skip the counter above and give a
					// wither skull.
					sourceentity.getPersistentData().putBoolean("If Wither Skeleton Guaranteed Pity", (true));
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.SKELETON_SKULL));
						// The spawned item cannot be picked up for its first 10 ticks.
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
				} else {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.WITHER_SKELETON_SKULL));
						entityToSpawn.setPickUpDelay(10);
						_level.addFreshEntity(entityToSpawn);
					}
				}
			}
			// The action-bar text shows counttemp before any reset, so on a success it shows the
			// value that triggered it.
			if (sourceentity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Progress of wither: " + counttemp), true);
			// Four bursts of two totem particles, one toward each diagonal corner of the offset
			// box, mark any success.
			if (if_success) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, 1, 1, 1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, -1, 1, -1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, 1, 1, -1, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 2, -1, 1, 1, 1);
				// The particles tell the outcomes apart: angry villager for a plain skull, cherry
				// leaves with hearts for a lucky drop, and hearts alone for an ordinary wither
				// skull.
				if (if_fuck_this_time) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.ANGRY_VILLAGER, x, y, z, 4, 0, 1, 0, 1);
				} else if (!if_fuck_this_time && lucky_drop) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.CHERRY_LEAVES, x, y + 1, z, 5, 0, -1, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.HEART, x, y, z, 4, 0, 1, 0, 1);
				} else if (!if_fuck_this_time && !lucky_drop) {
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.HEART, x, y, z, 4, 0, 1, 0, 1);
				}
				// Passing false sends the message to chat rather than to the action bar.
				if (sourceentity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("Congratulations"), false);
			}
		}
	}
}
