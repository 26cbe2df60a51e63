/*
 * Describes one tree as its object id, a 1×1 area on its own tile and the 3×3 area around that
 * tile. Two instances are equal when their id and both areas match; the object's name plays no
 * part.
 */
package woodcutting.tasks;

import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * A tree: its object id, its own tile, and the tiles around it from which it can be chopped.
 */
public class TreeArea
{
	private final int objectId;
	private final WorldArea worldArea;
	private final WorldArea area;

	private TreeArea(int objectId, WorldPoint tile)
	{
		this.objectId = objectId;
		this.worldArea = new WorldArea(tile.getX(), tile.getY(), 1, 1, tile.getPlane());
		// The square starts one tile down and left of the tree: a tree at (10,10) gives x and y 9
		// to 11, with the tree in the middle.
		this.area = new WorldArea(tile.getX() - 1, tile.getY() - 1, 3, 3, tile.getPlane());
	}

	public static TreeArea of(TileObject object)
	{
		// A null object gives null rather than an instance.
		return object == null ? null : new TreeArea(object.getId(), object.getWorldLocation());
	}

	public int getObjectId()
	{
		return objectId;
	}

	public WorldArea getWorldArea()
	{
		return worldArea;
	}

	public WorldArea getArea()
	{
		return area;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof TreeArea))
		{
			return false;
		}
		TreeArea other = (TreeArea) o;
		return objectId == other.objectId && worldArea.equals(other.worldArea) && area.equals(other.area);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(objectId, worldArea, area);
	}
}
