// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	/** Tiles between the two, the larger of both axes; the greatest int on another plane. */
	default int distanceTo(Locatable other)
	{
		WorldPoint a = getWorldLocation();
		WorldPoint b = other.getWorldLocation();
		if (a.getPlane() != b.getPlane())
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY()));
	}
}
