// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int LINE_HEIGHT = 16;
	private final List<PanelLine> children = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<PanelLine> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/** The lines drawn by the last render, as text. */
	public List<String> getLines()
	{
		return lines;
	}

	/** Draws the lines on a dark box: left text at the left, right text at the right. */
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = new Dimension(preferredSize.width,
			Math.max(preferredSize.height, border.y + border.height + children.size() * LINE_HEIGHT));
		graphics.setColor(new Color(40, 40, 40, 220));
		graphics.fillRect(0, 0, size.width, size.height);
		lines.clear();
		int y = border.y;
		for (PanelLine line : children)
		{
			y += LINE_HEIGHT;
			graphics.setColor(line.color);
			graphics.drawString(line.left, border.x, y - 4);
			graphics.drawString(line.right, size.width - border.width - graphics.getFontMetrics().stringWidth(line.right), y - 4);
			lines.add(line.toString());
		}
		return size;
	}
}
