/*
 * Each test builds a fresh world from semicolon-separated lines, starts the plug-in, and compares
 * the actions recorded on each tick with the expected ones. Player lines give x, y and plane;
 * object lines give id, name, x, y, plane and action; item lines give id, name and quantity;
 * config lines set one setting. Later ticks change the world through the launcher's client fields
 * between calls.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.StandInLauncher;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

import woodcutting.tasks.TreeArea;
import woodcutting.tasks.TreeTrackerTask;

/**
 * Starts the plug-in on the client stand-in as the client does, ticks it and checks the world and the actions sent.
 * Where a task looks for a hidden text, the world holds what that text decodes to: "" or null.
 */
class SquireWoodcutterPluginTest
{
	private static final String PLAYER = "player;3200;3200;0";
	private static final String OAK = "object;10820;Oak tree;3203;3201;0;Chop down";
	private static final String FAST = "config;fastTickChop;true";
	private static final String RUN = "run;100;on";

	private StandInLauncher game;

	/**
	 * Replaces any earlier launcher and returns the actions of the first tick, so a test can call
	 * it several times.
	 */
	private List<String> start(String... world) throws Exception
	{
		game = new StandInLauncher(List.of(world));
		return game.tick();
	}

	/**
	 * Concatenates the actions of the given number of ticks in order.
	 */
	private List<String> tick(int ticks)
	{
		return IntStream.range(0, ticks).boxed().flatMap(i -> game.tick().stream()).collect(Collectors.toList());
	}

	private void addTree(int x, int y, String action)
	{
		// Passing a single null gives the object one null action, which is why interact reports
		// "null".
		game.client.objects.add(new TileObject(1276, "Oak tree", new WorldPoint(x, y, 0), action));
	}

	private List<String> inventory()
	{
		return game.client.inventory.stream().map(Item::getName).collect(Collectors.toList());
	}

	@Test
	void startsWithItsTasksAndOverlayAndTicks() throws Exception
	{
		assertEquals(List.of("interact Oak tree: Chop down"), start(PLAYER, OAK));
		assertEquals("Chopping", game.plugin.getManager().getCurrentTask());
		assertEquals(1, game.injector.getInstance(OverlayManager.class).getOverlays().size());
	}

	@Test
	void chopsTheNearestTreeOfTheChosenType() throws Exception
	{
		// The object named "Oak" at distance 2 is chosen over "Oak tree" at distance 3, and the
		// willow is ignored.
		assertEquals(List.of("interact Oak: Chop down"), start(PLAYER, OAK, "object;1;Oak;3202;3201;0;Chop down",
			"object;2;Willow tree;3201;3200;0;Chop down"));
	}

	@Test
	void choppingWalksBackWaitsAndTickChops() throws Exception
	{
		// The tree at x 3216 lies just outside the radius-15 area (3185 to 3215), so the player
		// walks back to the start tile instead.
		assertEquals(List.of("walk to 3200, 3200, 0"), start(PLAYER, "object;1;Oak tree;3216;3200;0;Chop down"));
		assertEquals(List.of(), start(PLAYER + ";animating", OAK));
		assertEquals(List.of("interact Grimy guam: "), start(PLAYER, OAK, "item;199;Grimy guam;1", "config;tickChop;true"));
		// Herb on tar and the chop are both sent in the same tick.
		assertEquals(List.of("use Guam leaf on Swamp tar", "interact Oak tree: Chop down"),
			start(PLAYER, OAK, "item;249;Guam leaf;1", "item;1939;Swamp tar;1", "config;tickChop;true"));
	}

	@Test
	void fastChoppingChopsAReachedTreeWhenIdleOrAfterTwelveIdleTicksWithLogs() throws Exception
	{
		start(PLAYER, RUN, FAST);
		addTree(3201, 3200, null);
		// The player is already in the 3×3 area of the tree at 3201, so it is chopped on the first
		// tick.
		assertEquals(List.of("interact Oak tree: null"), game.tick());

		start(PLAYER, RUN, FAST, "item;1521;Oak logs;1");
		addTree(3202, 3200, null);
		// Tree at 3202 with logs held: the start tick is idle tick 1, ten more make 11, and the
		// chop comes on tick 12.
		assertEquals(List.of(), tick(10));
		assertEquals(List.of("interact Oak tree: null"), game.tick());

		// run turned off while walking in the woodcutting area: fast chopping turns it on again
		game.client.runEnabled = false;
		game.client.destination = new WorldPoint(3200, 3203, 0);
		assertEquals(List.of("toggle run"), game.tick());
	}

	@Test
	void movingToATreeRunsEntersTheAreaAndDropsTeakLogs() throws Exception
	{
		// The first tick only turns run on; dropping the teak log and interacting with the empty
		// action both follow on the next tick.
		assertEquals(List.of("toggle run"), start(PLAYER, "run;100;off", FAST, "item;6333;Teak logs;1",
			"object;1;Oak tree;3205;3200;0;"));
		assertEquals(List.of("drop Teak logs", "interact Oak tree: "), game.tick());

		game.client.player.location = new WorldPoint(3220, 3200, 0);
		// x 3220 is outside the woodcutting area, so the player walks back to the start tile.
		assertEquals(List.of("walk to 3200, 3200, 0"), game.tick());
	}

	@Test
	void walksToAFreeTileOfTheTreeAreaOneStepAway() throws Exception
	{
		// The tree at 3202 has an area spanning x 3201 to 3203 and y 3199 to 3201; the player at
		// 3200 is one step outside it.
		assertEquals(List.of("interact Oak tree: ", "walk to 3201, 3199, 0"),
			start(PLAYER, RUN, FAST, "object;1;Oak tree;3202;3200;0;"));
	}

	@Test
	void tracksTheTreeAndWalksBackToIt() throws Exception
	{
		// An object with an empty name is still tracked by its id, and the player walks to its
		// tile.
		assertEquals(List.of("walk to 3205, 3200, 0"), start(PLAYER, RUN, FAST, "object;1341;;3205;3200;0;"));
		assertEquals("Tracking the tree", game.plugin.getManager().getCurrentTask());
		assertEquals(TreeArea.of(game.client.objects.get(0)), TreeTrackerTask.getFirstTree());

		game.client.objects.add(new TileObject(1341, "Oak tree", new WorldPoint(3210, 3200, 0), ""));
		game.tick();
		// After a second object with the same id appears elsewhere, the tracked tree is cleared.
		assertNull(TreeTrackerTask.getFirstTree());
	}

	@Test
	void banksAtTheNearestBank() throws Exception
	{
		assertEquals(List.of("walk to 3095, 3243, 0"), start("player;3090;3235;0", "item;1521;Oak logs;28", "config;bank;true"));
		assertTrue(tick(5).contains("open bank"));
	}

	@Test
	void bankingClosesTheBankLowersTheFlagAndWalksToFossilIslandInFastMode() throws Exception
	{
		start(PLAYER, "config;bank;true");
		// startUp raised the flag, but with no logs it is already false after the first tick.
		assertFalse(game.plugin.shouldBank());
		game.client.bankOpen = true;
		assertTrue(game.tick().contains("close bank"));

		assertEquals(List.of("walk to 3738, 3804, 0"), start(PLAYER, RUN, FAST, "item;1521;Oak logs;28", "config;bank;true"));
	}

	@Test
	void dropsTheTreesLogsAndNothingElse() throws Exception
	{
		List<String> actions = start(PLAYER, OAK, "item;1351;Bronze axe;1", "item;1521;Oak logs;27");
		// All 27 log slots are dropped in one tick, and the axe stays in the inventory.
		assertEquals(27, actions.stream().filter("drop Oak logs"::equals).count());
		assertEquals(List.of("Bronze axe"), inventory());
	}

	@Test
	void overlayShowsTheFiguresUnlessPaintIsOff() throws Exception
	{
		start(PLAYER, OAK);
		// The log arrives after startUp seeded the count, so logCount becomes 1.
		game.client.inventory.add(new Item(1521, "Oak logs", 1));
		game.tick();
		List<String> lines = game.render(new BufferedImage(300, 160, BufferedImage.TYPE_INT_ARGB));
		assertEquals(List.of("Chopping", "1"), lines.subList(3, 5));
		assertEquals("0", lines.get(6));

		game.plugin.forceStop();
		// A stopped plug-in disables paint, so nothing is rendered.
		assertEquals(List.of(), game.render(new BufferedImage(300, 160, BufferedImage.TYPE_INT_ARGB)));
	}

	@Test
	void picksUpNestsAndCutsLogs() throws Exception
	{
		// The nest lies three tiles away, within the ten-tile limit, and is moved into the
		// inventory.
		assertTrue(start(PLAYER, "ground;5073;Bird nest;3203;3200;0", "config;pickUpNest;true").contains("pick up Bird nest"));
		assertEquals(List.of("Bird nest"), inventory());

		// Knife plus 27 logs fills the inventory, so the knife is used on the logs.
		assertEquals(List.of("use Knife on Oak logs"), start(PLAYER, "item;946;Knife;1", "item;1521;Oak logs;27",
			"config;cutLogs;true"));
	}

	@Test
	void countsIdleTicksChopsAndLogsRaisesTheBankFlagAndStops() throws Exception
	{
		start(PLAYER + ";animating", OAK);
		game.tick();
		// The start tick saw the first animating tick (count 1); this tick is still animating, so
		// the count stays 1.
		assertEquals(1, SquireWoodcutterPlugin.chopCount);
		assertEquals(0, game.plugin.getIdleTicks());
		game.client.player.animating = false;
		tick(2);
		assertEquals(2, game.plugin.getIdleTicks());
		game.client.player.animating = true;
		game.tick();
		// A new animation after two idle ticks counts as a second chop.
		assertEquals(2, SquireWoodcutterPlugin.chopCount);

		game.plugin.setShouldBank(false);
		game.client.inventory.clear();
		for (int slot = 0; slot < 28; slot++)
		{
			game.client.inventory.add(new Item(1521, "Oak logs", 1));
		}
		game.client.player.animating = false;
		game.tick();
		// The inventory held no logs before, so the jump from 0 to 28 adds 28.
		assertEquals(28, SquireWoodcutterPlugin.logCount);
		assertTrue(game.plugin.shouldBank());

		game.plugin.forceStop();
		assertTrue(game.plugin.isPaused());
		// Stopped, so three ticks send nothing.
		assertEquals(List.of(), tick(3));
	}

	@Test
	void treeAreaIsTheTreesTileAndTheTilesAround() throws Exception
	{
		TileObject tree = new TileObject(1, "Oak tree", new WorldPoint(10, 10, 0));
		TreeArea area = TreeArea.of(tree);
		// The tree at (10,10) has an area spanning 9 to 11, so (9,11) is inside and (8,10) is
		// outside.
		assertTrue(area.getArea().contains(new WorldPoint(9, 11, 0)));
		assertFalse(area.getArea().contains(new WorldPoint(8, 10, 0)));
		assertTrue(area.getWorldArea().contains(tree));
		// Names differ but the ids and tiles match, so the two are equal.
		assertEquals(area, TreeArea.of(new TileObject(1, "Other", new WorldPoint(10, 10, 0))));
		assertNotEquals(area, TreeArea.of(new TileObject(2, "Oak tree", new WorldPoint(10, 10, 0))));
		assertNull(TreeArea.of(null));
	}
}
