// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.runelite.client.config;

/** A plug-in's config interface; the ConfigManager answers it. */
public interface Config
{
}
