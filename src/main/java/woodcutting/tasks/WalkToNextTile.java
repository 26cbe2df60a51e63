package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(name = "Walking to next tile", priority = 80)
public class WalkToNextTile extends Task {
    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;
    @Inject
    public WalkToNextTile(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }
    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }
        if (plugin.isPaused()) {
            return false;
        }
        if (Inventory.isFull()) {
            return false;
        }
        if (config.pickUpNest() && plugin.isItemNearby()) {
            return false;
        }
        if (!Movement.isRunEnabled()) {
            return false;
        }
        TileObject tree = TileObjects.getNearest(t -> t.getName().contains(config.tree().getName()) && t.hasAction(strings[ints[0]]));
        if (tree == null) {
            return false;
        }

        TreeArea treeArea = TreeArea.of(tree);
        Player player = Players.getLocal();
        if (treeArea == null) {
            return false;
        }
        if (player.distanceTo(tree) <= plugin.getThreshold()) {
            plugin.useItems();
        }
        if (player.isMoving()) {
            return false;
        }
        WorldPoint p = findWalkableNear(tree, treeArea);
        if (p == null) {
            return false;
        }
        if (p.equals(Players.getLocal().getWorldLocation())) {
            return false;
        }

        Movement.setDestination(p);
        sleep(ints[1]);
        return true;
    }


    private WorldPoint findWalkableNear(TileObject object, TreeArea treeArea) {
        WorldPoint wp = Players.getLocal().getWorldLocation();
        // a walkable tile inside the tree's area, exactly one step away from the player
        return Walker.nearestWalkableTile(object.getWorldLocation(), tile -> {
           return treeArea.getArea().contains(tile) && tile.distanceTo(wp) <= ints[1] && tile.distanceTo(wp) != ints[0];
        });

    }
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[2];
        ints[0] = (0x13 ^ 0x5) & ~(0x11 ^ 0x7);
        ints[1] = 1;
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = xorDecode("", "");
    }

    private static String xorDecode(final String text, final String key) {
        final String output = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        int n = ints[0];
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        final char[] charArray2 = output.toCharArray();
        final int length = charArray2.length;
        int n2 = ints[0];
        while (n2 < length) {
            char c = (char)(charArray2[n2] ^ charArray[n % charArray.length]);
            sb.append(c);
            n++;
            ++n2;
        }
        return String.valueOf(sb);
    }
    private static int[] ints;
}
