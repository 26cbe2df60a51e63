// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.client.ui.overlay.components;

public final class TitleComponent
{
	public static PanelLine builder()
	{
		return new PanelLine();
	}
}
