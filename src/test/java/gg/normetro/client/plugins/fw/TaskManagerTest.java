/*
 * Checks TaskManager using three probe tasks of falling priority. Each probe logs its simple class
 * name when run, then acts or sleeps as the test sets. The tests cover running order and where a
 * blocking task cuts it short, that a sleep skips exactly that many ticks, and that only tasks
 * marked register receive events until clear.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private final List<String> ran = new ArrayList<>();
	private final EventBus eventBus = new EventBus();
	private final TaskManager manager = new TaskManager(eventBus);
	private final High high = new High();
	private final Blocking blocking = new Blocking();
	private final Low low = new Low();

	/**
	 * The sleep is requested during run, so it takes effect from the next manager tick.
	 */
	abstract class Probe extends Task
	{
		boolean acts;
		int sleeps;

		@Override
		public boolean run()
		{
			ran.add(getClass().getSimpleName());
			if (sleeps > 0)
			{
				sleep(sleeps);
			}
			return acts;
		}
	}

	/**
	 * Marked register, so its GameTick subscriber receives posts while it is added.
	 */
	@TaskDesc(name = "high", priority = 10, register = true)
	class High extends Probe
	{
		@Subscribe
		public void onGameTick(GameTick tick)
		{
			ran.add("event");
		}
	}

	@TaskDesc(name = "blocking", priority = 5, blocking = true)
	class Blocking extends Probe
	{
	}

	@TaskDesc(name = "low", priority = 1)
	class Low extends Probe
	{
	}

	/**
	 * Returns only the names logged during this one manager tick.
	 */
	private List<String> tick()
	{
		ran.clear();
		manager.run();
		return List.copyOf(ran);
	}

	@Test
	void runsByPriorityUntilABlockingTaskActs()
	{
		manager.add(low);
		manager.add(high);
		manager.add(blocking);

		blocking.acts = true;
		// High runs but does not act; Blocking acts and is blocking, so Low never runs.
		assertEquals(List.of("High", "Blocking"), tick());
		assertEquals("blocking", manager.getCurrentTask());

		blocking.acts = false;
		high.acts = true;
		low.acts = true;
		// A blocking task that does not act lets the run continue; the current task is the first
		// that acted, High, even though Low acted too.
		assertEquals(List.of("High", "Blocking", "Low"), tick());
		assertEquals("high", manager.getCurrentTask());
	}

	@Test
	void sleepSkipsThatManyTicks()
	{
		manager.add(high);
		high.sleeps = 2;
		// Sets a two-tick sleep: the next two ticks count it down from 2 to 0 without running any
		// task, and the third runs again.
		assertEquals(List.of("High"), tick());
		high.sleeps = 0;
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of("High"), tick());
	}

	@Test
	void registersTasksOnTheEventBusUntilCleared()
	{
		manager.add(high);
		manager.add(low);
		eventBus.post(new GameTick());
		// Low is not marked register, so one post gives one event.
		assertEquals(List.of("event"), ran);

		manager.clear();
		eventBus.post(new GameTick());
		// After clear the bus no longer calls High, and with no tasks left a tick runs nothing.
		assertEquals(List.of("event"), ran);
		assertEquals(List.of(), tick());
	}
}
