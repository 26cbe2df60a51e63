// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.api.events;

/** Posted on the event bus once every game tick. */
public class GameTick
{
}
