// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** As hours:minutes:seconds. */
	public static String format(Duration duration)
	{
		return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
	}
}
