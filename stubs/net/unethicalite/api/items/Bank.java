// Stand-in for the game client's API, which no registry serves: a small world that lets the plug-in run.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	/** Opens the bank when the player stands inside a bank's area. */
	public static boolean open()
	{
		Client client = Static.getClient();
		for (BankLocation bank : BankLocation.values())
		{
			if (bank.getArea().contains(client.player))
			{
				client.bankOpen = true;
				client.send("open bank");
				return true;
			}
		}
		return false;
	}

	public static void close()
	{
		Static.getClient().bankOpen = false;
		Static.getClient().send("close bank");
	}

	public static boolean contains(int id)
	{
		return Static.getClient().bank.stream().anyMatch(Inventory.withId(id));
	}

	/** Moves up to amount of the item from the bank into the inventory. */
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		Item banked = client.bank.stream().filter(Inventory.withId(id)).findFirst().orElse(null);
		if (banked == null)
		{
			return;
		}
		int taken = Math.min(amount, banked.getQuantity());
		client.bank.remove(banked);
		if (taken < banked.getQuantity())
		{
			client.bank.add(new Item(id, banked.getName(), banked.getQuantity() - taken));
		}
		client.inventory.add(new Item(id, banked.getName(), taken));
		client.send("withdraw " + banked.getName());
	}

	/** Moves every inventory item that the filter does not keep into the bank. */
	public static void depositAllExcept(Predicate<Item> keep)
	{
		Client client = Static.getClient();
		List<Item> deposited = Inventory.getAll(keep.negate());
		client.inventory.removeAll(deposited);
		client.bank.addAll(deposited);
		deposited.forEach(item -> client.send("deposit " + item.getName()));
	}
}
