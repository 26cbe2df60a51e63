// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
	}

	/** The object nearest to the local player, by tile distance, that passes the filter. */
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return nearest(Static.getClient().objects, filter);
	}

	/** The nearest object whose name is exactly one of the names. */
	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}

	static <T extends Locatable> T nearest(List<T> all, Predicate<? super T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(t -> t.distanceTo(Players.getLocal()))).orElse(null);
	}
}
