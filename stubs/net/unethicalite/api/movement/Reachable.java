// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class Reachable
{
	/** The stand-in has no walls: an object on the player's plane can be reached. */
	public static boolean isInteractable(TileObject object)
	{
		return object.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
