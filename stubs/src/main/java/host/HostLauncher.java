// Stand-in for the host (Minecraft with NeoForge): loads the mods on the classpath as NeoForge does and replays kills.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class HostLauncher {
	/** Each classpath root with META-INF/neoforge.mods.toml is a mod: constructs its @Mod classes and registers its @EventBusSubscriber classes on a new game bus. */
	public static IEventBus loadMods() throws Exception {
		IEventBus bus = BusBuilder.builder().build();
		ClassLoader loader = HostLauncher.class.getClassLoader();
		for (var manifest : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			Path root = Path.of(manifest.toURI()).getParent().getParent();
			List<Class<?>> classes = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
				}
			}
			for (Class<?> type : classes) {
				// Needs a public no-argument constructor here, whereas NeoForge can also pass the
				// mod bus and container.
				if (type.isAnnotationPresent(Mod.class))
					type.getConstructor().newInstance();
			}
			for (Class<?> type : classes) {
				if (type.isAnnotationPresent(EventBusSubscriber.class))
					bus.register(type);
			}
		}
		return bus;
	}

	/** A mob of that entity id; the game registers its entity types at start, this stand-in when one is first asked for. */
	public static LivingEntity mob(Level level, String id) {
		ResourceLocation key = ResourceLocation.parse(id);
		EntityType type = BuiltInRegistries.ENTITY_TYPE.getValue(key);
		return new LivingEntity(type != null ? type : Registry.register(BuiltInRegistries.ENTITY_TYPE, key, new EntityType()), level);
	}

	/** A player in the level, holding a sword with Looting at that level (none at 0). */
	public static Player player(Level level, int looting) {
		Player player = new Player(level);
		ItemStack sword = new ItemStack(Items.IRON_SWORD);
		if (looting > 0)
			sword.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), looting);
		player.setItemInHand(InteractionHand.MAIN_HAND, sword);
		return player;
	}

	/** Args: {@code <entity id> <kills> [looting level]}. */
	public static void main(String[] args) throws Exception {
		IEventBus bus = loadMods();
		ServerLevel level = new ServerLevel();
		Player player = player(level, args.length > 2 ? Integer.parseInt(args[2]) : 0);
		for (int kill = 0; kill < Integer.parseInt(args[1]); kill++)
			bus.post(new LivingDeathEvent(mob(level, args[0]), new DamageSource(player)));
		for (Player.Message message : player.messages)
			System.out.println((message.actionBar() ? "[action bar] " : "[chat] ") + message.text());
		for (Entity entity : level.entities) {
			if (entity instanceof ItemEntity item)
				System.out.println("Dropped: " + item.getItem().getItem());
		}
	}
}
