// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

/** The banks of the stand-in world; a bank opens only inside its area. */
public enum BankLocation
{
	DRAYNOR(new WorldArea(3092, 3240, 6, 6, 0)),
	SEERS_VILLAGE(new WorldArea(2721, 3490, 10, 4, 0)),
	FOSSIL_ISLAND_CAMP(new WorldArea(3736, 3802, 5, 5, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/** The bank whose area's centre is nearest to the local player. */
	public static BankLocation getNearest()
	{
		return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.area.getCenter().distanceTo(Players.getLocal()))).orElse(null);
	}
}
