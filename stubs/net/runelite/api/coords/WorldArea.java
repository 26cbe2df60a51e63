// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public final class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint p = locatable.getWorldLocation();
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	/** The tile of the area nearest to the local player. */
	public WorldPoint getNearest()
	{
		WorldPoint p = Static.getClient().player.getWorldLocation();
		return new WorldPoint(Math.max(x, Math.min(p.getX(), x + width - 1)), Math.max(y, Math.min(p.getY(), y + height - 1)), plane);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldArea))
		{
			return false;
		}
		WorldArea a = (WorldArea) o;
		return a.x == x && a.y == y && a.width == width && a.height == height && a.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, width, height, plane);
	}
}
