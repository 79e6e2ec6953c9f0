package me.veltalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityTargetEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInConsole;
import standin.StandInMob;
import standin.StandInPlayer;
import standin.StandInServer;

class MonsterAlertTest
{
	/**
	 * Pairs of an EntityType name and the plugin's name for that monster, which picks its config
	 * section and, lower-cased, its permission: EnderMite gives ma.endermite. The 29 pairs give
	 * the 29 in the counts below.
	 */
	private static final String[] MONSTERS = ("BLAZE Blaze CREEPER Creeper DROWNED Drowned ENDER_DRAGON EnderDragon"
		+ " ENDERMAN Enderman ENDERMITE EnderMite EVOKER Evoker GHAST Ghast GUARDIAN Guardian ELDER_GUARDIAN ElderGuardian"
		+ " HUSK Husk ILLUSIONER Illusioner PHANTOM Phantom PILLAGER Pillager RAVAGER Ravager SHULKER Shulker"
		+ " SILVERFISH Silverfish SKELETON Skeleton WITHER_SKELETON WitherSkeleton SLIME Slime SNOWMAN Snowman"
		+ " SPIDER Spider CAVE_SPIDER CaveSpider STRAY Stray VEX Vex VINDICATOR Vindicator WITCH Witch WITHER Wither"
		+ " ZOMBIE Zombie").split(" ");
	private static final String ZOMBIE_MESSAGE = "§8[§fMonsterAlert§8] §7> §cA Zombie is targeting you!";
	private static final String RELOADED = "§8[§fMonsterAlert§8] §7> §eConfig files reloaded!";
	private static final String REFUSED = "§cThe monsters said no!";

	@TempDir
	File folder;
	private StandInServer server;
	private MA plugin;

	@BeforeEach
	void start() throws Exception
	{
		server = new StandInServer(folder);
		// Needs the built plugin, with its plugin.yml and config.yml, already in target/classes;
		// the cast holds only while plugin.yml names MA as the main class.
		plugin = (MA) server.load(new File("target/classes"));
	}

	private StandInPlayer join(String... permissions)
	{
		return new StandInPlayer(server, "Steve", 0, 64, 0, permissions);
	}

	private void target(String type, double x, double y, double z, Entity target) throws Exception
	{
		server.callEvent(new EntityTargetEvent(new StandInMob(EntityType.valueOf(type), x, y, z), target));
	}

	/**
	 * Places the mob the given distance from the player along each axis in both directions, six
	 * events in all; with 20 that is x = ±20, y = 44 or 84, or z = ±20.
	 */
	private void targetFromEveryDirection(String type, int distance, StandInPlayer player) throws Exception
	{
		for (int sign = -1; sign <= 1; sign += 2)
		{
			target(type, sign * distance, 64, 0, player);
			target(type, 0, 64 + sign * distance, 0, player);
			target(type, 0, 64, sign * distance, player);
		}
	}

	/**
	 * One alert is three lines in this order: the sound at the player's spot, the message, then 50
	 * particles one block above the player.
	 */
	private List<String> alert(String message)
	{
		return Arrays.asList("sound BLOCK_NOTE_BLOCK_PLING volume 2.0 pitch 1.0 at 0.0 64.0 0.0", message,
			"50 particles VILLAGER_ANGRY at 0.0 65.0 0.0");
	}

	/**
	 * Replaces every occurrence; text that is absent leaves the file unchanged and shows up only
	 * in later assertions.
	 */
	private void editConfig(String from, String to) throws IOException
	{
		Path config = new File(folder, "plugins/MA/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void startEnablesWritesTheConfigAndAnswersGetPlugin()
	{
		assertEquals(Arrays.asList("§8[§fMonsterAlert§8]§e Plugin Enabled!", "§8[§fMonsterAlert§8]§e Version 1.4"),
			((StandInConsole) server.getConsoleSender()).getReceived());
		assertTrue(new File(folder, "plugins/MA/config.yml").isFile());
		assertSame(plugin, MA.getPlugin());
	}

	@Test
	void zombieAlertsItsTargetOneSecondLater() throws Exception
	{
		StandInPlayer steve = join("ma.*");
		target("ZOMBIE", 5, 64, 5, steve);
		// The alert runs 20 ticks after the event: nothing by tick 19, all three lines at tick 20.
		server.tick(19);
		assertEquals(Collections.emptyList(), steve.getReceived());
		server.tick(1);
		assertEquals(alert(ZOMBIE_MESSAGE), steve.getReceived());
	}

	@Test
	void versionAndNoArgumentAnswerAnAdmin()
	{
		StandInPlayer steve = join("ma.admin");
		server.dispatchCommand(steve, "monsteralert version");
		// With no argument the plugin's reply is followed by the server's usage line, because the
		// command then returns false.
		server.dispatchCommand(steve, "monsteralert");
		assertEquals(Arrays.asList("§8[§fMonsterAlert§8] §7> §eVersion §b1.4 §eBy: ExampleDev.",
			"§8[§fMonsterAlert§8] §7> §cYou did not complete the command.", "/monsteralert"), steve.getReceived());
	}

	@Test
	void reloadRereadsTheEditedConfigForTheNextAlert() throws Exception
	{
		StandInPlayer steve = join("ma.*", "ma.admin");
		target("ZOMBIE", 5, 64, 5, steve);
		server.tick(20);
		editConfig("A Zombie is targeting you!", "Zombie behind you!");
		server.dispatchCommand(steve, "monsteralert reload");
		target("ZOMBIE", 5, 64, 5, steve);
		server.tick(20);
		List<String> received = steve.getReceived();
		// Entries 0 to 2 are the first alert and entry 3 the reload notice, so the second alert
		// fills entries 4 to 6.
		assertEquals(RELOADED, received.get(3));
		assertEquals(alert("§8[§fMonsterAlert§8] §7> §cZombie behind you!"), received.subList(4, received.size()));
	}

	@Test
	void tabOffersTheSubcommandsThatStartWithTheFirstArgument()
	{
		StandInPlayer steve = join();
		// The server splits with a limit of -1, so a trailing space adds an empty argument:
		// "monsteralert " passes one empty argument, which both subcommands start with, and
		// "monsteralert reload " passes two, which gets nothing.
		assertEquals(Arrays.asList("reload"), server.tabComplete(steve, "monsteralert re"));
		assertEquals(Arrays.asList("reload", "version"), server.tabComplete(steve, "monsteralert "));
		assertEquals(Collections.emptyList(), server.tabComplete(steve, "monsteralert reload "));
	}

	@Test
	void eachListenerAlertsForItsOwnMonsterWithItsOwnMessageUnderItsOwnPermission() throws Exception
	{
		for (int i = 0; i < MONSTERS.length; i += 2)
		{
			StandInPlayer player = join("ma." + MONSTERS[i + 1].toLowerCase());
			target(MONSTERS[i], 5, 64, 5, player);
			server.tick(20);
			String message = plugin.getConfig().getString(MONSTERS[i + 1] + ".Message");
			// The expected message comes from the loaded config, colour-translated the same way;
			// String.valueOf turns a missing one into the text null instead of an exception, and a
			// new player each round keeps earlier alerts out.
			assertEquals(alert(ChatColor.translateAlternateColorCodes('&', String.valueOf(message))), player.getReceived(), MONSTERS[i]);
		}
	}

	@Test
	void noAlertWithoutAPlayerTargetPermissionEnabledFlagOrNearness() throws Exception
	{
		StandInPlayer steve = join("ma.*");
		StandInPlayer alex = join();
		for (int i = 0; i < MONSTERS.length; i += 2)
		{
			// None of these may alert: no target, a mob as target, a player without any ma
			// permission, and a permitted player 20 blocks off on every axis.
			target(MONSTERS[i], 5, 64, 5, null);
			target(MONSTERS[i], 5, 64, 5, new StandInMob(EntityType.ZOMBIE, 0, 64, 0));
			target(MONSTERS[i], 5, 64, 5, alex);
			targetFromEveryDirection(MONSTERS[i], 20, steve);
		}
		server.tick(20);
		assertEquals(Collections.emptyList(), alex.getReceived());
		assertEquals(Collections.emptyList(), steve.getReceived());
		for (int i = 0; i < MONSTERS.length; i += 2)
		{
			targetFromEveryDirection(MONSTERS[i], 19, steve);
		}
		server.tick(20);
		// At 19 blocks every event alerts: 29 monsters times 6 directions times 3 lines is 522.
		assertEquals(29 * 6 * 3, steve.getReceived().size());
		editConfig("Enabled: true", "Enabled: false");
		// Turns every Enabled flag off; the reload notice goes to the console, so the player's
		// count must stay at 522.
		server.dispatchCommand(server.getConsoleSender(), "monsteralert reload");
		for (int i = 0; i < MONSTERS.length; i += 2)
		{
			target(MONSTERS[i], 5, 64, 5, steve);
		}
		server.tick(20);
		assertEquals(29 * 6 * 3, steve.getReceived().size());
	}

	@Test
	void commandsRefuseNonAdminsAndTheConsoleOnlyReloads()
	{
		StandInPlayer alex = join();
		server.dispatchCommand(alex, "monsteralert");
		server.dispatchCommand(alex, "monsteralert version");
		server.dispatchCommand(alex, "monsteralert reload");
		// The bare command is refused and then returns false, adding the usage line; version and
		// reload are refused without one.
		assertEquals(Arrays.asList(REFUSED, "/monsteralert", REFUSED, REFUSED), alex.getReceived());
		assertTrue(server.dispatchCommand(server.getConsoleSender(), "monsteralert reload"));
		assertTrue(((StandInConsole) server.getConsoleSender()).getReceived().contains(RELOADED));
		assertFalse(server.dispatchCommand(server.getConsoleSender(), "monsteralert version"));
	}

	@Test
	void anExistingConfigIsKeptAsEditedAtStart() throws Exception
	{
		editConfig("A Zombie is targeting you!", "Zombie behind you!");
		// A second server on the same folder finds the edited config.yml and must keep it instead
		// of writing the defaults over it.
		start();
		StandInPlayer steve = join("ma.*");
		target("ZOMBIE", 5, 64, 5, steve);
		server.tick(20);
		assertEquals(alert("§8[§fMonsterAlert§8] §7> §cZombie behind you!"), steve.getReceived());
	}
}
