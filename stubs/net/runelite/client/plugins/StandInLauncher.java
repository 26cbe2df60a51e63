// Stand-in for the game client, which no registry serves: loads the plug-in on a small world read from a file
// and ticks it. Usage: StandInLauncher WORLD_FILE TICKS [PNG]
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class StandInLauncher
{
	public final Client client = new Client();
	public final SquireWoodcutterPlugin plugin = new SquireWoodcutterPlugin();
	public final Injector injector = Guice.createInjector(plugin,
		binder -> binder.bind(SquireWoodcutterPlugin.class).toInstance(plugin));

	/** Builds the world from the lines of a world file, sets the config items it names, then starts the plug-in. */
	public StandInLauncher(List<String> world) throws Exception
	{
		Static.setClient(client);
		String group = SquireWoodcutterConfig.class.getAnnotation(ConfigGroup.class).value();
		for (String line : world)
		{
			String[] f = line.split(";", -1);
			switch (line.isBlank() || line.startsWith("#") ? "" : f[0])
			{
				case "":
					break;
				case "player":
					client.player.location = point(f, 1);
					client.player.animating = f.length > 4 && f[4].equals("animating");
					break;
				case "object":
					client.objects.add(new TileObject(Integer.parseInt(f[1]), f[2], point(f, 3), f[6].split(",", -1)));
					break;
				case "ground":
					client.groundItems.add(new TileItem(new Item(Integer.parseInt(f[1]), f[2], 1), point(f, 3)));
					break;
				case "item":
					for (int slot = 0; slot < Integer.parseInt(f[3]); slot++)
					{
						client.inventory.add(new Item(Integer.parseInt(f[1]), f[2], 1));
					}
					break;
				case "bank":
					client.bank.add(new Item(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3])));
					break;
				case "run":
					client.runEnergy = Integer.parseInt(f[1]);
					client.runEnabled = f[2].equals("on");
					break;
				case "config":
					injector.getInstance(ConfigManager.class).setConfiguration(group, f[1], f[2]);
					break;
				default:
					throw new IllegalArgumentException("Unknown world entry: " + line);
			}
		}
		injector.getInstance(EventBus.class).register(plugin);
		((Plugin) plugin).startUp();
	}

	private static WorldPoint point(String[] fields, int from)
	{
		return new WorldPoint(Integer.parseInt(fields[from]), Integer.parseInt(fields[from + 1]), Integer.parseInt(fields[from + 2]));
	}

	/** One game tick: the world moves, then a GameTick is posted. Returns the actions the plug-in sent in it. */
	public List<String> tick()
	{
		int before = client.actions.size();
		client.tick();
		injector.getInstance(EventBus.class).post(new GameTick());
		return List.copyOf(client.actions.subList(before, client.actions.size()));
	}

	/** Renders the plug-in's overlays onto the image and returns the lines they drew. */
	public List<String> render(BufferedImage image)
	{
		Graphics2D graphics = image.createGraphics();
		List<String> lines = new ArrayList<>();
		for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			if (overlay.render(graphics) != null)
			{
				lines.addAll(overlay.getPanelComponent().getLines());
			}
		}
		graphics.dispose();
		return lines;
	}

	public static void main(String[] args) throws Exception
	{
		StandInLauncher launcher = new StandInLauncher(Files.readAllLines(Path.of(args[0])));
		for (int tick = 1; tick <= Integer.parseInt(args[1]); tick++)
		{
			List<String> actions = launcher.tick();
			System.out.println("tick " + tick + ": " + launcher.plugin.getManager().getCurrentTask());
			actions.forEach(action -> System.out.println("  " + action));
		}
		BufferedImage image = new BufferedImage(300, 160, BufferedImage.TYPE_INT_ARGB);
		launcher.render(image).forEach(line -> System.out.println("overlay: " + line));
		if (args.length > 2)
		{
			ImageIO.write(image, "png", new File(args[2]));
		}
	}
}
