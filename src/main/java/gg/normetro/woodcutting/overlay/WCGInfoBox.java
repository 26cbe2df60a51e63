package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel {
    private final TaskManager taskManager;
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    private static String[] labels;
    private static int[] constants;
    @Inject
    private WCGInfoBox(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
        taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    public long perHour(int received) {
        Duration timeRan = Duration.between(plugin.getStarted(), Instant.now());
        if (timeRan.isZero()) {
            return 0;
        }
        return (int) ((double) received * Duration.ofHours(1).toMillis() / timeRan.toMillis());
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }

        Duration timeRan = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[constants[1]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[2]])
                .right(Time.format(timeRan))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[3]])
                .right(labels[constants[4]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[6]])
                .right(SquireWoodcutterPlugin.logCount + "")
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[7]])
                .right(perHour(SquireWoodcutterPlugin.logCount) + "")
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[8]])
                .right(SquireWoodcutterPlugin.chopCount + "")
                .build());
        panelComponent.setPreferredSize(new Dimension(constants[9] + constants[10], constants[1]));
        return super.render(graphics);
    }

    private static String decryptCipher(String data, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(final String text, final String key) {
        final String output = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        int n = constants[1];
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        final char[] charArray2 = output.toCharArray();
        final int length = charArray2.length;
        int n2 = constants[1];
        while (n2 < length) {
            char c = (char)(charArray2[n2] ^ charArray[n % charArray.length]);
            sb.append(c);
            n++;
            ++n2;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String data, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        labels = new String[constants[11]];
        labels[constants[1]] = decryptDes("", "");
        labels[constants[2]] = decryptCipher("", "");
        labels[constants[3]] = xorDecode("", "");
        labels[constants[4]] = decryptCipher("", "");
        labels[constants[5]] = xorDecode("", "");
        labels[constants[6]] = xorDecode("", "");
        labels[constants[7]] = xorDecode("", "");
        labels[constants[8]] = xorDecode("", "");
    }
    private static void initIntTable() {
        constants = new int[12];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 258;
        constants[10] = 20;
        constants[11] = 8;
    }

    static {
        initIntTable();
        initStringTable();
    }
}
