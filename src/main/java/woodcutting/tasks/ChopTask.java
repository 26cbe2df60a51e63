package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Chopping", register = true, priority = 25)
public class ChopTask extends Task
{

	private final int[] cleanHerbIds = new int[]
		{
			249, 251, 253, 255
		};
	private final int[] grimyHerbIds = new int[]
		{
			199, 201, 203, 205
		};

	// Encoded texts, decoded once when the class is loaded
	private static final String[] strings = new String[7];

	static
	{
		strings[0] = decrypt("", "");
		strings[1] = xorDecode("", "");
		strings[2] = xorDecode("", "");
		strings[3] = desDecrypt("", "");
		strings[4] = xorDecode("", "");
		strings[5] = decrypt("", "");
		strings[6] = decrypt("", "");
	}

	private static final Logger logger = LoggerFactory.getLogger(ChopTask.class);
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	@Inject
	public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.fastTickChop())
		{
			return false;
		}

		if (Bank.isOpen() || Inventory.isFull())
		{
			return false;
		}

		if (plugin.isPaused())
		{
			return false;
		}

		if (config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() == 0)
		{
			TileObject redwood = TileObjects.getNearest(t -> t.hasAction(strings[6]));
			if (redwood == null)
			{
				return false;
			}

			redwood.interact(strings[0]);
			return true;
		}

		if (!config.tickChop() && Players.getLocal().isAnimating())
		{
			return false;
		}

		Predicate<String> predicate = a -> (a != null) && (a.startsWith(strings[4])
			|| (a.equals(strings[5])));
		TileObject tree = TileObjects.getNearest(obj -> obj.getName().startsWith(config.tree().getName())
			&& obj.distanceTo(Players.getLocal()) <= 15
			&& obj.hasAction(predicate));

		if (tree == null || Players.getLocal().distanceTo(plugin.getPlayerArea().getCenter()) >= 9
			|| !Reachable.isInteractable(tree))
		{
			Movement.walkTo(plugin.getPlayerArea());
			return true;
		}

		if (config.tickChop())
		{
			if (!Inventory.contains(cleanHerbIds) && Inventory.contains(grimyHerbIds))
			{
				Log.info(strings[1]);
				Inventory.getFirst(grimyHerbIds).interact(strings[2]);
				return true;
			}

			if (!plugin.shouldBank())
			{
				System.out.println(strings[3]);
				return false;
			}

			plugin.useItems();
			tree.interact(predicate);
			sleep(3);

			return true;
		}

		if (Movement.shouldWalk())
		{
			tree.interact(predicate);
			sleep(5);
			return true;
		}

		return false;
	}

	private static String xorDecode(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : input.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(result);
	}

	private static String desDecrypt(String encrypted, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decrypt(String encrypted, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(password.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
