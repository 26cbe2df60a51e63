/*
 * Static helper that sends info messages to one SLF4J logger named after Log.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log
{
	private static final Logger logger = LoggerFactory.getLogger(Log.class);

	private Log()
	{
	}

	public static void info(String message)
	{
		logger.info(message);
	}
}
