// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** An item lying on the ground. */
public class TileItem extends Item implements Locatable
{
	private final WorldPoint location;

	public TileItem(Item item, WorldPoint location)
	{
		super(item.getId(), item.getName(), item.getQuantity());
		this.location = location;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/** Takes the item from the ground into the inventory. */
	public void pickup()
	{
		Static.getClient().groundItems.remove(this);
		Static.getClient().inventory.add(new Item(getId(), getName(), getQuantity()));
		Static.getClient().send("pick up " + getName());
	}
}
