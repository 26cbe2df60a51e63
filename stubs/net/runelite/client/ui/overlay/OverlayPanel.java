// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay drawn as a panel of lines. */
public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();

	/** The stand-in draws every overlay at the top left of the image it is given. */
	public void setPosition(OverlayPosition position)
	{
	}

	/** Draws the panel's lines and clears them for the next frame. */
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}
}
