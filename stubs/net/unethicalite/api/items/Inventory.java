// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

/** The 28 slots of the local player's inventory. */
public class Inventory
{
	public static boolean isEmpty()
	{
		return Static.getClient().inventory.isEmpty();
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(withId(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(withId(ids));
	}

	/** Drops each item that passes the filter onto the player's tile. */
	public static void dropAll(Predicate<Item> filter)
	{
		Client client = Static.getClient();
		for (Item item : getAll(filter))
		{
			client.inventory.remove(item);
			client.groundItems.add(new TileItem(item, client.player.getWorldLocation()));
			client.send("drop " + item.getName());
		}
	}

	public static void dropAll(int... ids)
	{
		dropAll(withId(ids));
	}

	static Predicate<Item> withId(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}
}
