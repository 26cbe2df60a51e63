/*
 * Runs the woodcutting plug-in. startUp records the start tile, seeds the counters, builds one
 * TaskManager with seven tasks and adds the overlay; shutDown removes the overlay and clears the
 * manager. On each GameTick the plug-in first updates the idle, chop and log counters and the bank
 * flag, then picks up a nest or cuts logs if those settings are on. Only after that does the
 * manager run, so the tasks see this tick's figures. After forceStop every tick returns at once
 * until the next startUp.
 */
package gg.normetro.woodcutting;

import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.time.Instant;
import java.util.function.Predicate;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

import woodcutting.tasks.BankingTask;
import woodcutting.tasks.ChopTask;
import woodcutting.tasks.DropLogsTask;
import woodcutting.tasks.FastChopTask;
import woodcutting.tasks.MoveToTreeTask;
import woodcutting.tasks.TreeTrackerTask;
import woodcutting.tasks.WalkToNextTile;

@PluginDescriptor(name = "Squire Woodcutter", description = "Chops trees, then banks or drops the logs")
public class SquireWoodcutterPlugin extends Plugin
{
	private static final int KNIFE = 946;
	private static final int SWAMP_TAR = 1939;
	private static final int[] CLEAN_HERBS = {249, 251, 253, 255};
	private static final int[] GRIMY_HERBS = {199, 201, 203, 205};
	private static final int[] TICK_LOGS = {6333, 6332};
	private static final String BIRD_NEST = "Bird nest";

	/**
	 * Static so they can be read without the plug-in instance; startUp resets both to zero.
	 */
	public static int logCount;
	public static int chopCount;

	@Inject
	private Injector injector;

	@Inject
	private SquireWoodcutterConfig config;

	@Inject
	private OverlayManager overlayManager;

	private TaskManager manager;
	private WCGInfoBox infoBox;
	private Instant started;
	private WorldPoint startTile;
	private boolean shouldBank;
	private boolean stopped;
	private boolean wasAnimating;
	private int idleTicks;
	/**
	 * Number of matching log slots seen on the previous tick, used to find how many logs were
	 * gained since then.
	 */
	private int logsHeld;

	@Provides
	SquireWoodcutterConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireWoodcutterConfig.class);
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		startTile = Players.getLocal().getWorldLocation();
		shouldBank = true;
		stopped = false;
		logCount = 0;
		chopCount = 0;
		// Seeds the previous count so that logs already held at start are never added to logCount.
		logsHeld = countLogs();

		// Add order does not matter because add re-sorts by priority; the injector builds each
		// task so that its own dependencies are injected.
		manager = injector.getInstance(TaskManager.class);
		manager.add(injector.getInstance(TreeTrackerTask.class));
		manager.add(injector.getInstance(BankingTask.class));
		manager.add(injector.getInstance(MoveToTreeTask.class));
		manager.add(injector.getInstance(WalkToNextTile.class));
		manager.add(injector.getInstance(FastChopTask.class));
		manager.add(injector.getInstance(ChopTask.class));
		manager.add(injector.getInstance(DropLogsTask.class));

		infoBox = injector.getInstance(WCGInfoBox.class);
		overlayManager.add(infoBox);
	}

	@Override
	protected void shutDown()
	{
		overlayManager.remove(infoBox);
		manager.clear();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		// Once forceStop has run, nothing below runs, not even the counters.
		if (stopped)
		{
			return;
		}

		Player local = Players.getLocal();
		// Counts consecutive ticks with neither animation nor movement; any busy tick resets it to
		// 0.
		idleTicks = isIdle() ? idleTicks + 1 : 0;
		// Counts only the first tick of each animation: animating on five ticks in a row adds 1,
		// and a gap followed by animating again adds another.
		if (local.isAnimating() && !wasAnimating)
		{
			chopCount++;
		}
		wasAnimating = local.isAnimating();

		int logs = countLogs();
		// Only gains are counted, so dropping or banking never lowers the total: going from 3 held
		// to 5 adds 2, and going from 5 to 0 adds 0.
		logCount += Math.max(0, logs - logsHeld);
		logsHeld = logs;

		if (Inventory.isFull())
		{
			// Only raised here; it is lowered solely through setShouldBank.
			shouldBank = true;
		}

		if (config.pickUpNest() && isItemNearby())
		{
			nearestNest().pickup();
		}

		if (config.cutLogs() && Inventory.isFull())
		{
			Item knife = Inventory.getFirst(KNIFE);
			Item treeLogs = Inventory.getFirst(isTreeLog());
			if (knife != null && treeLogs != null)
			{
				knife.useOn(treeLogs);
			}
		}

		manager.run();
	}

	/**
	 * The tick-manipulation step: a clean herb on swamp tar, or else a knife on a teak or mahogany log.
	 */
	public void useItems()
	{
		// The return after the herb is used means at most one use per call, and herb on tar is
		// preferred.
		Item herb = Inventory.getFirst(CLEAN_HERBS);
		Item tar = Inventory.getFirst(SWAMP_TAR);
		if (herb != null && tar != null)
		{
			herb.useOn(tar);
			return;
		}

		Item knife = Inventory.getFirst(KNIFE);
		Item log = Inventory.getFirst(TICK_LOGS);
		if (knife != null && log != null)
		{
			knife.useOn(log);
		}
	}

	/**
	 * @return the ids of the tick items, which banking never deposits
	 */
	public int[] getKeepItemIds()
	{
		// Lists every entry of both herb arrays by index, so those arrays must keep exactly four
		// ids.
		return new int[]{KNIFE, SWAMP_TAR, CLEAN_HERBS[0], CLEAN_HERBS[1], CLEAN_HERBS[2], CLEAN_HERBS[3],
			GRIMY_HERBS[0], GRIMY_HERBS[1], GRIMY_HERBS[2], GRIMY_HERBS[3]};
	}

	public boolean isItemNearby()
	{
		return nearestNest() != null;
	}

	private TileItem nearestNest()
	{
		// A nest counts only when its distanceTo the local player is at most 10 tiles.
		return TileItems.getNearest(item -> item.getName().equals(BIRD_NEST) && item.distanceTo(Players.getLocal()) <= 10);
	}

	private Predicate<Item> isTreeLog()
	{
		// Substring test: with OAK, "Oak logs" matches, but so does any other item whose name
		// contains "oak".
		return item -> item.getName().toLowerCase().contains(config.tree().getName().toLowerCase());
	}

	private int countLogs()
	{
		// Counts inventory items (slots), not their quantities.
		return Inventory.getAll(isTreeLog()).size();
	}

	public boolean isIdle()
	{
		return !Players.getLocal().isAnimating() && !Players.getLocal().isMoving();
	}

	public int getIdleTicks()
	{
		return idleTicks;
	}

	public boolean shouldBank()
	{
		return shouldBank;
	}

	public void setShouldBank(boolean shouldBank)
	{
		this.shouldBank = shouldBank;
	}

	public WorldArea getPlayerArea()
	{
		return around(8);
	}

	public WorldArea getWoodcuttingArea()
	{
		return around(15);
	}

	private WorldArea around(int radius)
	{
		// A square of side 2r+1 centred on the start tile; with a start at 3200 and radius 15 it
		// spans x 3185 to 3215.
		return new WorldArea(startTile.getX() - radius, startTile.getY() - radius, 2 * radius + 1, 2 * radius + 1,
			startTile.getPlane());
	}

	public int getThreshold()
	{
		// A fixed value that no setting changes.
		return 2;
	}

	public void forceStop()
	{
		Log.info("Stopping the script");
		stopped = true;
	}

	public boolean isPaused()
	{
		return stopped;
	}

	/**
	 * Mirrors the stopped flag, exactly as isPaused does.
	 */
	public boolean isPaintDisabled()
	{
		return stopped;
	}

	public Instant getStarted()
	{
		return started;
	}

	public TaskManager getManager()
	{
		return manager;
	}
}
