/*
 * Tests the hardpity death handler through the stub host. Mods are loaded once onto one bus, and
 * each test gets a fresh level and a player holding a sword. The kill helper posts a death event
 * and reads back the dropped items. Each mob case presets that mob's values in the player's
 * persistent data, chiefly a kill count of 39, then checks what one kill changes: the count, the
 * guarantee flag and counter, the drops, the messages and the particles.
 */
package fuck.hardpity.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import host.HostLauncher;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

class HardPityTest {
	/**
	 * One pity target: its entity id, the persistent-data keys the handler uses for it, the item a
	 * won roll drops and the item a lost roll drops instead.
	 */
	record Mob(String id, String count, String flag, String guarantee, Item item, Item consolation) {
	}

	static Stream<Mob> mobs() {
		return Stream.of(new Mob("minecraft:drowned", "Drowned count", "If Drowned Guaranteed Pity", "F*ck Drowned Guarantee", Items.TRIDENT, Items.IRON_SWORD),
				new Mob("minecraft:ender_dragon", "Dragon count", "If Dragon Guaranteed Pity", "F*ck Dragon Guarantee", Blocks.DRAGON_EGG.asItem(), Items.EGG),
				new Mob("minecraft:wither_skeleton", "Wither Skeleton count", "If Wither Skeleton Guaranteed Pity", "F*ck Skeleton Guaranteed Guarantee", Items.WITHER_SKELETON_SKULL, Items.SKELETON_SKULL));
	}

	static IEventBus bus;
	/**
	 * This is an instance field, so JUnit's default per-method lifecycle gives each test a new
	 * level.
	 */
	ServerLevel level = new ServerLevel();
	Player player;
	CompoundTag data;

	@BeforeAll
	static void loadMods() throws Exception {
		bus = HostLauncher.loadMods();
	}

	@BeforeEach
	void armPlayer() {
		player = HostLauncher.player(level, 0);
		data = player.getPersistentData();
	}

	/** The player kills a mob of that id; returns the items dropped. */
	List<Item> kill(String id) {
		// Both lists are cleared so the drop and particle checks see only this kill.
		level.entities.clear();
		level.particles.clear();
		bus.post(new LivingDeathEvent(HostLauncher.mob(level, id), new DamageSource(player)));
		// Every entity added is cast to ItemEntity, so any other kind of entity would throw
		// ClassCastException here.
		return level.entities.stream().map(entity -> ((ItemEntity) entity).getItem().getItem()).toList();
	}

	@ParameterizedTest
	@MethodSource("mobs")
	void killAtPity39DropsTheItemOrItsConsolation(Mob mob) {
		data.putDouble(mob.count(), 39);
		List<Item> drops = kill(mob.id());
		// The -1 default tells a missing key apart from a count reset to 0.
		assertEquals(0, data.getDoubleOr(mob.count(), -1));
		assertEquals(1, drops.size());
		assertTrue(drops.get(0) == mob.item() || drops.get(0) == mob.consolation(), drops.toString());
		assertTrue(player.messages.contains(new Player.Message("Congratulations", false)));
	}

	@ParameterizedTest
	@MethodSource("mobs")
	void lostRollGuaranteesTheNextSuccess(Mob mob) {
		List<Item> drops = List.of();
		// Up to 200 kills at count 39. The count is reset before each kill because a pity kill
		// sets it to 0. The loop stops at the first consolation drop, and if none comes the
		// assertion below fails.
		for (int kill = 0; kill < 200 && !drops.contains(mob.consolation()); kill++) {
			data.putDouble(mob.count(), 39);
			drops = kill(mob.id());
		}
		assertEquals(List.of(mob.consolation()), drops);
		assertTrue(data.getBooleanOr(mob.flag(), false));
		data.putDouble(mob.count(), 39);
		assertEquals(List.of(mob.item()), kill(mob.id()));
		// The default of true means this passes only if the flag is stored as false, not if it was
		// removed.
		assertFalse(data.getBooleanOr(mob.flag(), true));
	}

	@ParameterizedTest
	@MethodSource("mobs")
	void twoWinsInARowMakeTheLuckyDrop(Mob mob) {
		data.putDouble(mob.guarantee(), 2);
		data.putDouble(mob.count(), 39);
		assertEquals(List.of(mob.item()), kill(mob.id()));
		assertEquals(0, data.getDoubleOr(mob.guarantee(), -1));
		assertTrue(level.particles.contains(ParticleTypes.CHERRY_LEAVES));
	}

	@ParameterizedTest
	@MethodSource("mobs")
	void stepFollowsTheKillersLooting(Mob mob) {
		for (int looting : new int[] { 0, 3 }) {
			player = HostLauncher.player(level, looting);
			data = player.getPersistentData();
			List<Item> drops = kill(mob.id());
			double count = data.getDoubleOr(mob.count(), -1);
			// Looting 0 allows a count from 1 to 2 and looting 3 from 1 to 4. Each pass uses a
			// fresh player whose data starts empty.
			int most = looting == 0 ? 2 : 4;
			assertTrue(count >= 1 && count <= most && drops.isEmpty() || count == 0 && drops.size() == 1, "looting " + looting + ": " + count);
		}
	}

	@Test
	void otherDeathsChangeNothing() {
		assertTrue(kill("minecraft:zombie").isEmpty());
		LivingEntity drowned = HostLauncher.mob(level, "minecraft:drowned");
		// A death with no entity to blame must also be ignored.
		bus.post(new LivingDeathEvent(drowned, new DamageSource(null)));
		assertTrue(level.entities.isEmpty());
		assertTrue(data.isEmpty() && drowned.getPersistentData().isEmpty() && player.messages.isEmpty());
	}
}
