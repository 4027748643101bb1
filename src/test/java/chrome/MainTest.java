/*
 * Runs the kit plugin end to end: it loads the plugin from target/classes into a Server that
 * prints into an in-memory buffer, feeds it console lines through Console.handle and compares the
 * printed text with what each kit, command, menu and event should produce. JUnit builds a new
 * MainTest for each test, so every test gets its own Server, players and tick count, and the
 * plugin is enabled again by enable(). Players are set up with join lines naming their world and
 * permissions, then act through commands, clicks, ticks and show lines.
 */
package chrome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Starts the plugin through the stand-in server (plugin.yml, chrome.Main, onEnable) and types console lines. */
public class MainTest {
	/**
	 * The refusal a player gets when asking for a kit while already holding one; the death test
	 * uses it to show that a Warrior's choice outlives dying.
	 */
	private static final String CHOSEN_ALREADY = "[ZsanePvP] You have already chosen a kit!";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server = new Server(new PrintStream(out, true));

	@Before
	public void enable() throws Exception {
		// The compiled plugin classes and plugin.yml must already be in target/classes, or load
		// cannot find plugin.yml and every test fails here.
		server.load(new File("target/classes"));
	}

	/** Types the lines and returns what they printed. */
	private String type(String... lines) {
		// Clearing first means the returned text holds only what these lines printed, not the
		// output of earlier setup calls.
		out.reset();
		for (String line : lines) {
			// A line that cannot be parsed prints "Cannot read" and the usage instead of throwing,
			// so a mistyped test line shows up as an assertion mismatch.
			Console.handle(server, line);
		}
		return out.toString();
	}

	private static String lines(String... lines) {
		// Each expected line ends in "\n", matching the line-by-line output that the assertions
		// compare against.
		return String.join("\n", lines) + "\n";
	}

	@Test
	public void enableCreatesMainAndRegistersItsListener() {
		assertTrue(server.getPlugin() instanceof Main);
		// The lobby output is thrown away; what counts is that rejoining kitpvp leaves Bob bare at
		// 20 health, which depends on the plugin's join handling running.
		type("join Bob lobby zsane.kit.pyro", "Bob /pyro");
		assertEquals(lines("Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false"), type("join Bob kitpvp", "show Bob"));
	}

	@Test
	public void warriorKit() {
		type("join Bob kitpvp zsane.kit.warrior");
		assertEquals(lines("[Bob] [ZsanePvP] You have chosen the Warrior kit!", "[Bob] [Tip] Warriors get more health!"), type("Bob /warrior"));
		// Max health is 30 rather than 20, so the Warrior kit raises it; the armour order boots to
		// helmet is fixed by show.
		assertEquals(lines("Bob in kitpvp: health 30.0 of 30.0, food 20, sprinting false",
			"  slot 0: DIAMOND_SWORD x1 {DURABILITY=3}",
			"  boots: IRON_BOOTS x1",
			"  leggings: IRON_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=2}",
			"  chestplate: IRON_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=1}",
			"  helmet: IRON_HELMET x1"), type("show Bob"));
	}

	@Test
	public void pyroKit() {
		assertEquals(lines("[Bob] [ZsanePvP] You have chosen the Pyro kit!",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  slot 0: STONE_SWORD x1 {FIRE_ASPECT=1}",
			"  slot 1: BOW x1 {ARROW_FIRE=2, ARROW_INFINITE=1}",
			"  slot 2: ARROW x1",
			"  boots: CHAINMAIL_BOOTS x1 {PROTECTION_FIRE=5}",
			"  leggings: CHAINMAIL_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=1}",
			"  chestplate: CHAINMAIL_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=1}",
			"  helmet: CHAINMAIL_HELMET x1 {PROTECTION_FIRE=5}"), type("join Bob kitpvp zsane.kit.pyro", "Bob /pyro", "show Bob"));
	}

	@Test
	public void archerKit() {
		assertEquals(lines("[Bob] [ZsanePvP] You have chosen the Archer kit!",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  slot 0: STONE_SWORD x1",
			"  slot 1: BOW x1 {ARROW_INFINITE=1, ARROW_KNOCKBACK=1, ARROW_DAMAGE=2}",
			"  slot 2: ARROW x1",
			"  boots: LEATHER_BOOTS x1 {PROTECTION_FALL=2} #008000",
			"  leggings: LEATHER_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=2} #008000",
			"  chestplate: LEATHER_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=2} #008000",
			"  helmet: LEATHER_HELMET x1 #008000"), type("join Bob kitpvp zsane.kit.archer", "Bob /archer", "show Bob"));
	}

	@Test
	public void protectorKitWearsADiamondHelmet() {
		assertEquals(lines("[Bob] [ZsanePvP] You chosen the Protector kit!",
			"[Bob] [Tip] Protectors can right-click a player at any time slowing them for 1 second and canceling sprint",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  slot 0: IRON_SWORD x1 {DURABILITY=2}",
			"  boots: DIAMOND_BOOTS x1",
			"  leggings: DIAMOND_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=2}",
			"  chestplate: DIAMOND_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=2}",
			"  helmet: DIAMOND_HELMET x1"), type("join Bob kitpvp zsane.kit.protector", "Bob /protector", "show Bob"));
	}

	@Test
	public void snowmanKitKeepsItsSpeed() {
		// Snowman needs ZsanePvP.kit.snowman, unlike the zsane.kit.* permissions of the other
		// kits; after tick 1000 the speed effect shows 2147482647 ticks, that is 2147483647 minus
		// 1000, so it began at Integer.MAX_VALUE and lost one tick per tick.
		assertEquals(lines("[Bob] [ZsanePvP] You chosen the Snowman kit!",
			"[Bob] [Tip] Your Snowballs will slow enemys for a short time!",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  effect SPEED amplifier 1, 2147482647 ticks left",
			"  slot 0: IRON_SWORD x1 {DAMAGE_ALL=2}",
			"  slot 1: SNOW_BALL x60",
			"  boots: LEATHER_BOOTS x1 {PROTECTION_ENVIRONMENTAL=3} #FFFFFF",
			"  leggings: LEATHER_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=3} #FFFFFF",
			"  chestplate: LEATHER_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=3} #FFFFFF",
			"  helmet: LEATHER_HELMET x1 {PROTECTION_ENVIRONMENTAL=3} #FFFFFF"),
			type("join Bob kitpvp ZsanePvP.kit.snowman", "Bob /snowman", "tick 1000", "show Bob"));
	}

	@Test
	public void rogueKit() {
		assertEquals(lines("[Bob] [ZsanePvP] You have been given the rogue kit!",
			"[Bob] [Tip] Right click beacon to vanish",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  effect SPEED amplifier 1, 2147483647 ticks left",
			"  slot 0: STONE_SWORD x1 {DAMAGE_ALL=1, DURABILITY=3}",
			"  slot 1: BEACON x1",
			"  boots: LEATHER_BOOTS x1 {PROTECTION_ENVIRONMENTAL=3, PROTECTION_FALL=4} #000000",
			"  leggings: LEATHER_LEGGINGS x1 {PROTECTION_ENVIRONMENTAL=2} #000000",
			"  chestplate: LEATHER_CHESTPLATE x1 {PROTECTION_ENVIRONMENTAL=2} #000000",
			"  helmet: LEATHER_HELMET x1 {PROTECTION_ENVIRONMENTAL=3} #000000"), type("join Bob kitpvp zsane.kit.rogue", "Bob /rogue", "show Bob"));
	}

	@Test
	public void kitRefusals() {
		type("join Bob kitpvp zsane.kit.warrior zsane.kit.pyro", "Bob /warrior");
		// Even repeating /warrior is refused, and the next assertion shows the first kit's sword
		// stays in slot 0.
		assertEquals(lines("[Bob] " + CHOSEN_ALREADY, "[Bob] " + CHOSEN_ALREADY), type("Bob /pyro", "Bob /warrior"));
		assertTrue(type("show Bob").contains("slot 0: DIAMOND_SWORD"));
		// Amy holds only the warrior permission, so /rogue is refused and her inventory stays
		// empty.
		assertEquals(lines("[Amy] [ZsanePvP] You don't have permission to recieve/use this kit.",
			"Amy in kitpvp: health 20.0 of 20.0, food 20, sprinting false"), type("join Amy kitpvp zsane.kit.warrior", "Amy /rogue", "show Amy"));
		// The console gets no kit; the only output is the message sent back to it, printed with
		// the [CONSOLE] prefix.
		assertEquals(lines("[CONSOLE] /snowman"), type("/Snowman"));
	}

	@Test
	public void resetTakesTheKitAway() {
		// The snowball gives Bob a slow effect that no tick removes before show, so the bare
		// expected state shows that /reset also clears potion effects; the lower-case "bob" still
		// finds Bob.
		type("join Bob kitpvp zsane.kit.warrior", "join Amy kitpvp zsane.resetkit", "Bob /warrior", "Amy snowball Bob");
		assertEquals(lines("[Bob] [ZsanePvP] Your kit has been reset by a staff member!", "[Amy] [ZsanePvP] The player's kit has been removed!",
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false"), type("Amy /reset bob", "show Bob"));
		assertTrue(type("Bob /warrior").contains("You have chosen the Warrior kit!"));
	}

	@Test
	public void resetAnswers() {
		type("join Amy kitpvp zsane.resetkit", "join Bob kitpvp");
		// The second line is the command's usage with <command> replaced by the label as typed,
		// "Reset", which Server.dispatch prints when onCommand returns false.
		assertEquals(lines("[Amy] This would usually reset your own kit, but for now just use /reset pname", "[Amy] /Reset <player>"), type("Amy /Reset"));
		assertEquals(lines("[Amy] [ZsanePvP] You have typed in to many args. Please only do /resetkit (playername)."), type("Amy /reset Bob Amy"));
		assertEquals(lines("[Amy] [ZsanePvP] This person has not chosen a kit"), type("Amy /reset Bob"));
		// An unknown name such as Zed gets the same answer as a player without a kit.
		assertEquals(lines("[Amy] [ZsanePvP] This person has not chosen a kit"), type("Amy /reset Zed"));
		assertEquals(lines("[Bob] [ZsanePvP] You do not have permission to execute this command."), type("Bob /reset Amy"));
	}

	@Test
	public void netherStarOpensTheKitMenu() {
		type("join Bob kitpvp gui.toggle ZsanePvP.gui", "give Bob NETHER_STAR");
		// The regex drops Bob's state line and his own "  slot" lines; the "    window slot" lines
		// start with four spaces, so "^  slot" leaves them in.
		assertEquals(lines("[Bob] no permission", "  window \"ZsanePvP\"",
			"    window slot 0: DIAMOND_SWORD x1 \"Warrior\"",
			"    window slot 1: BOW x1 \"Archer\"",
			"    window slot 2: DIAMOND_CHESTPLATE x1 \"Protector\"",
			"    window slot 3: FLINT_AND_STEEL x1 \"Pyro\"",
			"    window slot 4: SNOW_BALL x1 \"Snowman\"",
			"    window slot 5: BEACON x1 \"Rogue\""), type("Bob right NETHER_STAR", "show Bob").replaceAll("(?m)^(Bob in|  slot).*\n", ""));
		for (String permission : new String[] { "gui.toggle", "ZsanePvP.gui" }) {
			// Each join replaces Amy's permissions, so each round checks one of the two menu
			// permissions on its own, and neither is enough.
			type("join Amy kitpvp " + permission, "give Amy NETHER_STAR", "Amy right NETHER_STAR");
			assertFalse(type("show Amy").contains("window"));
		}
	}

	@Test
	public void menuChoiceRunsTheKitCommand() {
		type("join Bob kitpvp gui.toggle ZsanePvP.gui zsane.kit.rogue", "give Bob NETHER_STAR", "Bob right NETHER_STAR");
		// Slot 0 is the Warrior item, and Bob lacks its permission; the click is cancelled either
		// way.
		assertEquals(lines("[Bob] [ZsanePvP] You don't have permission to recieve this kit.", "The click was cancelled"), type("Bob click 0"));
		type("Bob right NETHER_STAR");
		assertTrue(type("Bob click 5").endsWith(lines("[Bob] [Tip] Right click beacon to vanish", "The click was cancelled")));
		assertFalse(type("show Bob").contains("window"));
		// Back in the lobby a click is no longer cancelled.
		assertEquals(lines("The click was not cancelled"), type("join Bob lobby", "Bob click 0"));
	}

	@Test
	public void protectorSlowsTheRightClickedPlayer() {
		type("join Bob kitpvp zsane.kit.protector zsane.kit.warrior", "join Amy kitpvp", "join Cid kitpvp zsane.kit.warrior", "Cid /warrior");
		server.getPlayer("Amy").setSprinting(true);
		// Bob has not chosen Protector yet and Cid is a Warrior, so neither right-click changes
		// Amy, who keeps sprinting.
		assertEquals(lines("Amy in kitpvp: health 20.0 of 20.0, food 20, sprinting true"), type("Bob use Amy", "Cid use Amy", "show Amy"));
		// The expected SLOW effect lasts 2 ticks; the replaceAll strips Bob's kit messages.
		assertEquals(lines("Amy in kitpvp: health 20.0 of 20.0, food 20, sprinting false", "  effect SLOW amplifier 3, 2 ticks left"),
			type("Bob /protector", "Bob use Amy", "show Amy").replaceAll("\\[Bob].*\n", ""));
		// With 2 ticks the effect counts down from 2 to 1 and is then removed.
		assertFalse(type("tick 2", "show Amy").contains("SLOW"));
	}

	@Test
	public void joiningKitpvpResetsThePlayer() {
		type("join Bob kitpvp zsane.kit.warrior ZsanePvP.kit.snowman", "Bob /snowman", "join Bob lobby");
		// Going to the lobby keeps the Snowman speed effect; only rejoining kitpvp clears it.
		assertTrue(type("show Bob").contains("effect SPEED"));
		assertEquals(lines("Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false"), type("join Bob kitpvp", "show Bob"));
		type("join Bob kitpvp zsane.kit.warrior", "Bob /warrior", "join Bob kitpvp");
		// Health goes back to 20 on rejoining, but max health stays at the Warrior's 30.
		assertEquals(lines("Bob in kitpvp: health 20.0 of 30.0, food 20, sprinting false"), type("show Bob"));
	}

	@Test
	public void droppedItemsAreRemovedInEveryWorld() {
		// Dropped items are removed in the lobby as well, not only in kitpvp.
		assertEquals(lines("ARROW was removed as it spawned"), type("join Bob lobby", "give Bob ARROW 5", "Bob drop ARROW"));
	}

	@Test
	public void deathFreesTheKitButAWarriorKeepsIt() {
		type("join Bob kitpvp zsane.kit.warrior", "join Amy kitpvp zsane.kit.rogue", "Bob /warrior", "Amy /rogue", "Amy right BEACON");
		// The 5 drops are the Warrior sword and four armour pieces; after respawning Bob is still
		// refused a new kit.
		assertEquals(lines("Bob died, dropped 5 items and respawned", "[Bob] " + CHOSEN_ALREADY,
			"Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false"), type("Bob die", "Bob /warrior", "show Bob"));
		// Amy held items, yet 0 are dropped: Console counts the drop list after PlayerDeathEvent,
		// so the plugin emptied it; death then lets her pick Rogue and vanish again at once.
		assertEquals(lines("Amy died, dropped 0 items and respawned", "[Amy] Vanish Activated"), type("Amy die", "Amy /rogue", "Amy right BEACON").replaceAll("\\[Amy] \\[.*\n", ""));
	}

	@Test
	public void snowballHitsSlowInKitpvp() {
		type("join Bob kitpvp", "join Amy kitpvp");
		assertEquals(lines("Amy in kitpvp: health 20.0 of 20.0, food 20, sprinting false", "  effect SLOW amplifier 2, 2 ticks left"), type("Bob snowball Amy", "show Amy"));
		assertFalse(type("tick 2", "join Bob lobby", "Bob snowball Amy", "show Amy").contains("SLOW"));
	}

	@Test
	public void hungerStaysFullInKitpvp() {
		assertTrue(type("join Bob kitpvp", "Bob hunger 5", "show Bob").contains("food 20,"));
		assertTrue(type("join Bob lobby", "Bob hunger 5", "show Bob").contains("food 5,"));
	}

	@Test
	public void rogueVanishes() {
		type("join Bob kitpvp zsane.kit.rogue", "Bob /rogue");
		// After 1 tick the four effects show 299 ticks, so vanishing gives 300 ticks, and no
		// armour lines appear while vanished.
		assertEquals(lines("[Bob] Vanish Activated", "Bob in kitpvp: health 20.0 of 20.0, food 20, sprinting false",
			"  effect SPEED amplifier 2, 299 ticks left",
			"  effect INCREASE_DAMAGE amplifier 2, 299 ticks left",
			"  effect INVISIBILITY amplifier 8, 299 ticks left",
			"  effect DAMAGE_RESISTANCE amplifier 2, 299 ticks left",
			"  slot 0: STONE_SWORD x1 {DAMAGE_ALL=1, DURABILITY=3}",
			"  slot 1: BEACON x1"), type("Bob right BEACON", "tick", "show Bob"));
		String back = type("tick 289", "show Bob");
		assertTrue(back.startsWith(lines("[Bob] That was hard on your body")));
		assertTrue(back.contains(lines("  effect WEAKNESS amplifier 1, 10 ticks left", "  effect SLOW amplifier 2, 3 ticks left")));
		assertTrue(back.contains("helmet: LEATHER_HELMET x1 {PROTECTION_ENVIRONMENTAL=3} #000000"));
		// Both clicks are refused; counting 1 + 289 + 889 ticks, the beacon is still on cooldown
		// 1179 ticks after vanishing.
		assertEquals(lines("[Bob] On Cooldown", "[Bob] On Cooldown"), type("Bob left BEACON", "tick 889", "Bob right BEACON"));
		// At 1180 ticks after vanishing, the beacon works again.
		assertEquals(lines("[Bob] Vanish Activated"), type("tick", "Bob right BEACON"));
	}

	@Test
	public void beaconAnswersOthers() {
		type("join Bob kitpvp", "give Bob BEACON");
		// Without the Rogue kit the beacon is refused, and an empty-hand right-click answers "no
		// permission".
		assertEquals(lines("[Bob] You are not a Rogue", "[Bob] no permission"), type("Bob right BEACON", "Bob right"));
	}
}
