// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.movement.pathfinder;

import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Walker
{
	private static final int MAX_RADIUS = 20;

	/** Searches outwards from the start, ring by ring, for a tile that holds no object and passes the test. */
	public static WorldPoint nearestWalkableTile(WorldPoint start, Predicate<WorldPoint> test)
	{
		for (int radius = 0; radius <= MAX_RADIUS; radius++)
		{
			for (int dx = -radius; dx <= radius; dx++)
			{
				for (int dy = -radius; dy <= radius; dy++)
				{
					WorldPoint tile = new WorldPoint(start.getX() + dx, start.getY() + dy, start.getPlane());
					if (Math.max(Math.abs(dx), Math.abs(dy)) == radius && test.test(tile)
						&& Static.getClient().objects.stream().noneMatch(o -> o.getWorldLocation().equals(tile)))
					{
						return tile;
					}
				}
			}
		}
		return null;
	}
}
