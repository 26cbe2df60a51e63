// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Sets where the player walks; the client's tick() moves it. */
public class Movement
{
	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().destination = destination;
		Static.getClient().send("walk to " + destination);
	}

	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	public static void walkTo(WorldPoint destination, boolean ignored)
	{
		setDestination(destination);
	}

	public static void walkTo(WorldArea area)
	{
		setDestination(area.getCenter());
	}

	/** True when the player is not walking somewhere already. */
	public static boolean shouldWalk()
	{
		return Static.getClient().destination == null;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.send("toggle run");
	}
}
