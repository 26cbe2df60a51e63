package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to next tree", priority = 100)
public class MoveToTreeTask extends Task
{
	private static final String[] STRINGS = {
		decodeXor("", "")
	};

	private final SquireWoodcutterConfig config;
	private final SquireWoodcutterPlugin plugin;

	@Inject
	public MoveToTreeTask(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	/**
	 * Decodes a Base64 string whose characters were XOR-ed with the given key.
	 */
	private static String decodeXor(String data, final String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (final char c : data.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(builder);
	}

	@Override
	public boolean run()
	{
		if (!this.config.fastTickChop())
		{
			return false;
		}

		if (this.plugin.isPaused())
		{
			return false;
		}

		final var local = Players.getLocal();
		if (local == null)
		{
			return false;
		}

		if (!Movement.shouldWalk())
		{
			return false;
		}

		if ((Movement.getRunEnergy() >= 5) && !Movement.isRunEnabled())
		{
			Movement.toggleRun();
			return true;
		}

		if (!this.plugin.getWoodcuttingArea().contains(local))
		{
			Movement.walkTo(this.plugin.getWoodcuttingArea().getCenter(), false);

			return true;
		}

		final var nearest = TileObjects.getNearest(x -> x.getName().contains(this.config.tree().getName()));
		if (nearest == null)
		{
			final var tree = TreeTrackerTask.getFirstTree();
			if (tree != null)
			{
				Movement.setDestination(tree.getWorldArea().getNearest());

				return true;
			}
			else
			{
				return false;
			}
		}

		if (!this.config.bank() && Inventory.contains(6333))
		{
			Inventory.dropAll(6333);
		}

		if (nearest.distanceTo(local) >= this.plugin.getThreshold())
		{
			nearest.interact(STRINGS[0]);

			return true;
		}

		return false;
	}
}
