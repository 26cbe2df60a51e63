// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.coords.WorldPoint;

public class Client
{
	public final Player player = new Player();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public final List<String> actions = new ArrayList<>();
	public boolean bankOpen;
	public int runEnergy = 100;
	public boolean runEnabled;
	public WorldPoint destination;

	public int getPlane()
	{
		return player.getWorldLocation().getPlane();
	}

	/** Records an action that the plug-in sent. */
	public void send(String action)
	{
		actions.add(action);
	}

	/** One game tick: the player moves one tile towards the destination, two when running. */
	public void tick()
	{
		for (int step = 0; destination != null && step < (runEnabled ? 2 : 1); step++)
		{
			WorldPoint at = player.location;
			player.location = new WorldPoint(at.getX() + Integer.signum(destination.getX() - at.getX()),
				at.getY() + Integer.signum(destination.getY() - at.getY()), destination.getPlane());
			if (player.location.equals(destination))
			{
				destination = null;
			}
		}
	}
}
