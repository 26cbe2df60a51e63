package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private final EventBus eventBus;
	private String currentTask;
	private int sleepTicks;

	@Inject
	public TaskManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> t.desc().priority()).reversed());
		if (task.desc().register())
		{
			eventBus.register(task);
		}
	}

	public void clear()
	{
		tasks.stream().filter(task -> task.desc().register()).forEach(eventBus::unregister);
		tasks.clear();
	}

	/**
	 * Runs the tasks, highest priority first, once a game tick; a pending sleep only counts down instead.
	 */
	public void run()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}

		currentTask = null;
		for (Task task : tasks)
		{
			if (!task.run())
			{
				continue;
			}

			if (currentTask == null)
			{
				currentTask = task.desc().name();
			}

			if (task.desc().blocking())
			{
				return;
			}
		}
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	/**
	 * @return the name of the first task that acted on the last tick that ran, or null
	 */
	public String getCurrentTask()
	{
		return currentTask;
	}
}
