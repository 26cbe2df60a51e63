// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player implements Locatable
{
	public WorldPoint location = new WorldPoint(0, 0, 0);
	public boolean animating;

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean isAnimating()
	{
		return animating;
	}

	public boolean isMoving()
	{
		return Static.getClient().destination != null;
	}
}
