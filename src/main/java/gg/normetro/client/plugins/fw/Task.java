package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	/**
	 * Runs the task once for this game tick.
	 *
	 * @return true when the task acted
	 */
	public abstract boolean run();

	/**
	 * The manager runs no task for the given number of game ticks.
	 */
	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}

	TaskDesc desc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
