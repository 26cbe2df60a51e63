// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/** A line of a panel, built by LineComponent.builder() or TitleComponent.builder(); a null text is empty. */
public class PanelLine
{
	String left = "";
	String right = "";
	Color color = Color.WHITE;

	public PanelLine left(String text)
	{
		left = text == null ? "" : text;
		return this;
	}

	public PanelLine right(String text)
	{
		right = text == null ? "" : text;
		return this;
	}

	public PanelLine text(String text)
	{
		return left(text);
	}

	public PanelLine color(Color color)
	{
		this.color = color;
		return this;
	}

	public PanelLine build()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return (left + " " + right).trim();
	}
}
