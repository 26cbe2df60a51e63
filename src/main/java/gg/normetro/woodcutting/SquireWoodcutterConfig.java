/*
 * Settings the plug-in reads through the config proxy: which tree type to chop, plus switches for
 * banking, cutting logs with a knife, tick chopping, fast tick chopping and picking up nests.
 * Every switch is off by default and the tree defaults to oak.
 */
package gg.normetro.woodcutting;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import woodcutting.tasks.TreeType;

@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config
{
	/**
	 * The type's display name is matched case-insensitively as a substring of item names to decide
	 * which inventory items count as logs.
	 */
	@ConfigItem(keyName = "tree", name = "Tree", description = "The trees to chop")
	default TreeType tree()
	{
		return TreeType.OAK;
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "Bank the logs instead of dropping them")
	default boolean bank()
	{
		return false;
	}

	/**
	 * Cutting only happens on a tick when the inventory is full and it holds both a knife and a
	 * matching log.
	 */
	@ConfigItem(keyName = "cutLogs", name = "Cut logs", description = "Cut the logs with a knife when the inventory is full")
	default boolean cutLogs()
	{
		return false;
	}

	@ConfigItem(keyName = "tickChop", name = "Tick chop", description = "Chop with tick manipulation (herb and swamp tar)")
	default boolean tickChop()
	{
		return false;
	}

	@ConfigItem(keyName = "fastTickChop", name = "Fast tick chop", description = "Chop fast, stepping between the tiles around the tree")
	default boolean fastTickChop()
	{
		return false;
	}

	@ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up bird nests that fall nearby")
	default boolean pickUpNest()
	{
		return false;
	}
}
