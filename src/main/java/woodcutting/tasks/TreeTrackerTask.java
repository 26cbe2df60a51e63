package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@Singleton
@TaskDesc(name = "Tracking the tree", priority = 420)
public class TreeTrackerTask extends Task
{
	private static final String[] STRINGS = {
		decodeXor("", "")
	};

	private static final List<TreeArea> trees = new ArrayList<>();
	private final SquireWoodcutterConfig config;
	private long chopTimestamp;

	@Inject
	public TreeTrackerTask(final SquireWoodcutterConfig config)
	{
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
		if (this.config.fastTickChop() && !this.config.bank())
		{
			final var treeObjects = TileObjects.getAll(x -> x.getName().contains(this.config.tree().getName()));

			TreeArea tree = null;

			if (!trees.isEmpty())
			{
				tree = trees.get(0);
			}

			if ((treeObjects == null) && (tree != null))
			{
				Movement.setDestination(tree.getWorldArea().getNearest());

				return true;
			}

			final var nearest = TileObjects.getNearest(STRINGS[0]);
			if (nearest == null)
			{
				trees.clear();

				return false;
			}

			for (final var tracked : trees)
			{
				final var matches = TileObjects.getNearest(x ->
				{
					return x.getName().contains(this.config.tree().getName()) && (x.getId() == tracked.getObjectId());
				});

				// A tracked entry is dropped as soon as a matching object is found again
				if (matches != null)
				{
					trees.remove(tracked);

					return false;
				}
			}

			final var area = TreeArea.of(nearest);
			if (trees.contains(area))
			{
				return false;
			}

			else
			{
				trees.add(area);
			}

			return true;
		}

		return false;
	}

	public static TreeArea getFirstTree()
	{
		if (trees.isEmpty())
		{
			return null;
		}
		else
		{
			return trees.get(0);
		}
	}
}
