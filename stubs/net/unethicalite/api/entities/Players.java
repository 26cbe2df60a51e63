// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().player;
	}
}
