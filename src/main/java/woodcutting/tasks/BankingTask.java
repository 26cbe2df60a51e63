/*
 * Runs the banking step of a woodcutting loop. Each call to run makes at most one move: it either
 * skips or closes an open bank, clears the plugin's bank flag once the inventory is empty, opens a
 * bank or walks toward one, withdraws a required item, or deposits everything except kept items.
 * When the redwood option is set and the player is off plane 0, it climbs via a ladder object
 * before walking. The static block must fill intConstants before the string table, because the
 * decoders and every string index read those constants.
 */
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
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 100)
public class BankingTask extends Task
{
    /**
     * Decoded text table, filled once at class load by initStrings and only read afterward (log
     * messages, action names, name fragments).
     */
    private static String[] strings;
    /**
     * Shared constants used as string indices, item ids, cipher mode, key length and boolean
     * results; run reads them as booleans by comparing against zero.
     */
    private static int[] intConstants;
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public BankingTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    /**
     * Hashes the key with MessageDigest, uses the whole digest as key bytes, Base64-decodes the
     * text, and decrypts it as UTF-8; any exception is printed and turns into a null result.
     */
    private static String decryptAes(String encodedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The mode comes from intConstants[2], which is "  ".length() and matches
            // Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptAes, but the digest is cut to intConstants[10] bytes to form a DES key.
     */
    private static String decryptDes(String encodedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters: initStrings sizes its array from intConstants and the decoders read
        // intConstants[2] and [10].
        initInts();
        initStrings();
    }

    private static void initInts() {
        intConstants = new int[15];
        intConstants[0] = (0x70 ^ 0x2a ^ (0xd2 ^ 0xbf)) & (70 + 102 - 72 + 75 ^ 105 + 56 - 131 + 122 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = -(~0x3068 & 0x766b) & (~0x2100 & 0x7fbe);
        intConstants[5] = 26 + 99 - 42 + 62 ^ 15 + 23 - 34 + 145;
        intConstants[6] = 0x1a ^ 0x1f;
        intConstants[7] = ~0x6040 & 0x78fd;
        intConstants[8] = 0x1e ^ 0x1b ^ "   ".length();
        intConstants[9] = 0xed ^ 0xc1 ^ (0x55 ^ 0x7e);
        intConstants[10] = 0x2e ^ 0x73 ^ (0x37 ^ 0x62);
        intConstants[11] = 0x9b ^ 0x90 ^ "  ".length();
        intConstants[12] = 0x83 ^ 0x89;
        intConstants[13] = 0x31 ^ 0x51 ^ (0x24 ^ 0x4f);
        intConstants[14] = 0x8e ^ 0x82;
    }

    private static void initStrings() {
        // Only the listed slots are written, so any other index in the table stays null.
        strings = new String[intConstants[14]];
        strings[intConstants[0]] = decryptAes("", "");
        strings[intConstants[1]] = decryptAes("", "");
        strings[intConstants[2]] = xorDecode("", "");
        strings[intConstants[3]] = decryptDes("", "");
        strings[intConstants[5]] = decryptAes("", "");
        strings[intConstants[6]] = decryptAes("", "");
        strings[intConstants[8]] = decryptDes("", "");
        strings[intConstants[9]] = xorDecode("", "");
        strings[intConstants[10]] = xorDecode("", "");
        strings[intConstants[11]] = xorDecode("", "");
        strings[intConstants[12]] = decryptAes("", "");
        strings[intConstants[13]] = decryptDes("", "");
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    // Base64-decodes the text, then XORs it with the key repeated over its length
    private static String xorDecode(String encodedText, String key) {
        // The Base64 bytes are turned into a UTF-8 string first, so the XOR below works on chars
        // rather than raw bytes.
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] chars = key.toCharArray();
        // j counts separately from i and is reduced modulo the key length, so the key repeats over
        // longer text.
        int j = intConstants[0];
        char[] textChars = encodedText.toCharArray();
        int length = textChars.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            final char c = textChars[i];
            sb.append((char) (c ^ chars[j++ % chars.length]));
            "".length();
            int n = "   ".length();
            ++i;
            "".length();
            if (n < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public boolean run()
    {
        // Banking is skipped entirely when the bank option is off or cutLogs is on.
        if (!this.config.bank() || this.config.cutLogs())
        {
            return intConstants[0] != 0;
        }

        // The plugin's flag decides whether to bank; if no banking is due but a bank is still
        // open, the bank is closed first and that counts as this call's move.
        if (!this.plugin.shouldBank())
        {
            if (Bank.isOpen())
            {
                Bank.close();
                return intConstants[1] != 0;
            }

            return intConstants[0] != 0;
        }

        // An empty inventory ends the banking trip by setting the flag to the same value the skip
        // paths return.
        if (Inventory.isEmpty())
        {
            this.plugin.setShouldBank(intConstants[0] != 0);
            return intConstants[1] != 0;
        }

        if (!Bank.isOpen())
        {
            // Open is tried before walking, so walking only happens when no bank can be opened
            // from the current spot.
            if (Bank.open())
            {
                return intConstants[1] != 0;
            }

            BankLocation bankArea;
            // With fastTickChop the destination is fixed to FOSSIL_ISLAND_CAMP; otherwise the
            // nearest bank location is used.
            if (this.config.fastTickChop())
            {
                bankArea = BankLocation.FOSSIL_ISLAND_CAMP;
            }
            else
            {
                bankArea = BankLocation.getNearest();
            }

            if (this.config.tree() == TreeType.REDWOOD)
            {
                // Off plane 0 the walk is not tried; the nearest object offering the strings[13]
                // action is used, and if none is found a message is logged and the skip value is
                // returned.
                if (Static.getClient().getPlane() != 0)
                {
                    final TileObject ladder = TileObjects.getNearest(object -> {
                        String[] array = new String[intConstants[1]];
                        array[intConstants[0]] = strings[intConstants[13]];

                        return object.hasAction(array);
                    });
                    if (ladder != null)
                    {
                        ladder.interact(strings[intConstants[0]]);
                        return intConstants[1] != 0;
                    }
                    Log.info(strings[intConstants[1]]);
                    return intConstants[0] != 0;
                }
                else
                {
                    Movement.walkTo(bankArea.getArea().getCenter());
                    return intConstants[1] != 0;
                }
            }
            Movement.walkTo(bankArea.getArea().getCenter());
            return intConstants[1] != 0;
        }

        // Tool check with the bank open: only when an item matching strings[12] is held and there
        // is room, the first item matching strings[11] is checked for two name fragments.
        final boolean hasItem = Inventory.contains((Item item) -> item.getName().contains(strings[intConstants[12]]));
        if (hasItem && !Inventory.isFull())
        {
            Log.info(strings[intConstants[2]]);
            String itemName = Inventory.getFirst(item -> item.getName().contains(strings[intConstants[11]])).getName();
            boolean nameMatches = itemName.contains(strings[intConstants[3]]);
            // Each fragment is paired with an item id, [4] or [7]; if that id is not carried, one
            // is withdrawn (intConstants[1] is " ".length(), so 1), or the plugin is stopped when
            // the bank lacks it.
            if (nameMatches && !Inventory.contains(intConstants[4]))
            {
                if (!Bank.contains(intConstants[4]))
                {
                    Log.info(strings[intConstants[5]]);
                    this.plugin.forceStop();
                    return intConstants[1] != 0;
                }
                Bank.withdraw(intConstants[4], intConstants[1], Bank.WithdrawMode.ITEM);
                return intConstants[1] != 0;
            }

            nameMatches = itemName.contains(strings[intConstants[6]]);
            if (nameMatches && !Inventory.contains(intConstants[7]))
            {
                if (!Bank.contains(intConstants[7]))
                {
                    Log.info(strings[intConstants[8]]);
                    this.plugin.forceStop();
                    return intConstants[1] != 0;
                }
                Bank.withdraw(intConstants[7], intConstants[1], Bank.WithdrawMode.ITEM);
                return intConstants[1] != 0;
            }
        }

        // Reached when no withdrawal happened, including when the inventory is full.
        Log.info(strings[intConstants[9]]);
        // Keep items whose name matches or whose id is in the plugin's keep list
        Bank.depositAllExcept(item -> {
            boolean keep;
            // An item is kept if its lowercased name contains strings[10] or its id appears in the
            // plugin's keep list; for example, an item whose id is in getKeepItemIds stays in the
            // inventory whatever its name.
            if (!item.getName().toLowerCase().contains(strings[intConstants[10]]) && !IntStream.of(this.plugin.getKeepItemIds()).anyMatch(itemID -> {
                boolean matches;
                if (item.getId() == itemID)
                {
                    matches = intConstants[1] != 0;
                }
                else
                {
                    matches = intConstants[0] != 0;
                }

                return matches;
            }))
            {
                keep = intConstants[0] != 0;
            }
            else
            {
                keep = intConstants[1] != 0;
            }

            return keep;
        });

        // The deposit is issued without checking its result, and the call reports that it acted.
        return intConstants[1] != 0;
    }
}
