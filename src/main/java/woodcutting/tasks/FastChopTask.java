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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Chopping (fast)", priority = 75, register = true)
public class FastChopTask extends Task
{
	private static final String[] STRINGS = {
		decrypt("", ""),
		decrypt("", ""),
		decryptDes("", ""),
		decryptDes("", "")
	};

	private final SquireWoodcutterConfig config;
	private final SquireWoodcutterPlugin plugin;

	@Inject
	public FastChopTask(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	/**
	 * Decrypts a Base64 string with a DES key taken from the first 8 bytes of the digest of the given key.
	 */
	private static String decryptDes(final String data, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decrypts a Base64 string with a key taken from the digest of the given key.
	 */
	private static String decrypt(final String data, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean run()
	{
		if (!this.config.fastTickChop())
		{
			return false;
		}

		if (!Bank.isOpen() && !Inventory.isFull())
		{
			if (plugin.isPaused())
			{
				return false;
			}

			if (Movement.getRunEnergy() > 4)
			{
				final var local = Players.getLocal();
				if (local == null)
				{
					return false;
				}

				if (local.getWorldLocation().isInArea(plugin.getWoodcuttingArea()) && !Movement.isRunEnabled())
				{
					Movement.toggleRun();
				}

				final var nearest = TileObjects.getNearest(x -> x.getName().contains(config.tree().getName()));
				if (nearest == null)
				{
					return false;
				}
				
				if (TreeArea.of(nearest) == null)
				{
					Log.info(STRINGS[0]);

					return false;
				}

				if ((plugin.getIdleTicks() >= 12) && !this.config.bank() && (nearest.distanceTo(local) <= plugin.getThreshold()))
				{
					if (!local.isMoving() && Inventory.contains(x -> x.getName().contains(config.tree().getName())))
					{
						Log.info(STRINGS[1]);

						nearest.interact(STRINGS[2]);

						return true;
					}
				}

				if (nearest.distanceTo(local) >= plugin.getThreshold())
				{
					return false;
				}

				if (plugin.isIdle())
				{
					nearest.interact(STRINGS[3]);
					sleep(1);

					return true;
				}
				else
				{
					return false;
				}
			}
		}

		return false;
	}
}
