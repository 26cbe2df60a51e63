package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping logs", priority = 5, blocking = true)
public class DropLogsTask extends Task
{
	// Encoded text, decoded once when the class is loaded
	private static final String[] strings = new String[1];

	static
	{
		strings[0] = decrypt("", "");
	}

	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	@Inject
	public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.bank() || config.fastTickChop() || config.cutLogs())
		{
			return false;
		}

		TileObject nearest = TileObjects.getNearest(o -> o.getName().contains(config.tree().getName()));
		Predicate<Item> predicate = i -> i.getName().toLowerCase().contains(config.tree().getName().toLowerCase())
			|| i.getName().equals(strings[0]);
		if (!Inventory.isFull() && nearest != null)
		{
			return false;
		}

		Item item = Inventory.getFirst(predicate);
		if (item == null)
		{
			return false;
		}

		Inventory.dropAll(predicate);

		return true;
	}

	private static String decrypt(String encrypted, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").
				digest(password.getBytes(StandardCharsets.UTF_8)),
				"Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(2, key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
