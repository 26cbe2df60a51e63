// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	/** The ground item nearest to the local player that passes the filter. */
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return TileObjects.nearest(Static.getClient().groundItems, filter);
	}
}
