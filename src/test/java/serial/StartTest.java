package serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serial.Harness.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 10 before any connection: the window as it opens, and the About box's texts. */
class StartTest {

    static JFrame frame;

    @BeforeAll
    static void openWindow() throws Exception {
        frame = startProgram();
    }

    @Test
    void startShowsTheWindowDisconnectedAndDrawnByThePainters() {
        assertNotNull(frame.getIconImage());
        for (String name : new String[] {"mic1Slider", "mic1Spinner", "mic2Slider", "mic2Spinner",
                "usbAudioSlider", "usbSpinner", "usbMuteLabel", "aux1Slider", "aux1Spinner", "aux1MuteLabel",
                "aux2Slider", "aux2Spinner", "aux2MuteLabel", "jRadioButton1", "jRadioButton2", "jRadioButton3"}) {
            assertFalse(enabled(frame, name), name);
        }
        assertEquals("You are currently disconnected", text(frame, "statusLabel1"));
        assertEquals("No mic found", text(frame, "mic1BattLabel"));
        // The lock file is found in the temporary folder because prepare pointed java.io.tmpdir
        // there.
        assertTrue(Files.exists(dir.resolve(".smartSerial.lock")));

        for (String key : new String[] {"borderColor", "topColor", "bottomColor", "gradientTopColor",
                "gradientBottomColor", "fillColor", "gradientLeftColor", "gradientRightColor"}) {
            assertNotNull(UIManager.getColor("Panel." + key), key);
        }
        // FramePainter fills the title strip of the Volume panel with its top colour.
        BufferedImage panel = paint(find(frame, "jPanel7"));
        Color top = UIManager.getColor("Panel.topColor");
        // A pixel 200 across and 2 down, inside the title strip.
        Color strip = new Color(panel.getRGB(200, 2));
        // A summed channel difference below 24 counts as the top colour.
        assertTrue(Math.abs(strip.getRed() - top.getRed()) + Math.abs(strip.getGreen() - top.getGreen())
                + Math.abs(strip.getBlue() - top.getBlue()) < 24, "title strip " + strip);
        // SliderPainter draws the track, even while disabled.
        BufferedImage slider = paint(find(frame, "aux1Slider"));
        // The top-left pixel is taken as the background.
        int background = slider.getRGB(0, 0);
        int drawn = 0;
        for (int y = 0; y < slider.getHeight(); y++) {
            // Counts the rows of the middle column that differ from the background; more than half
            // must differ.
            drawn += slider.getRGB(slider.getWidth() / 2, y) != background ? 1 : 0;
        }
        assertTrue(drawn > slider.getHeight() / 2, "track drawn on " + drawn + " rows");
    }

    @Test
    void aboutBoxShowsItsTextsAndNoUnitDataBeforeAConnection() throws Exception {
        click(frame, "jButton2");
        SerialAboutBox box = window(SerialAboutBox.class);
        // These paths are relative, so the test must run from the folder that holds the files.
        String description = Files.readString(Path.of("description.txt")).trim();
        assertEquals(description, edt(() -> ((JTextPane) find(box, "jTextPane1")).getText()).trim());
        for (String[] pane : new String[][] {{"jTextPane3", "license.txt"}, {"jTextPane4", "intellectualproperty.txt"},
                {"warningPane", "warning.txt"}}) {
            assertEquals(Files.readString(Path.of(pane[1])).trim(),
                    edt(() -> ((JTextPane) find(box, pane[0])).getText()).trim(), pane[1]);
        }
        assertEquals("1.0", text(box, "appVersionLabel1"));
        for (String name : new String[] {"cuSerialNumberLbl", "cuFirmwareVersionLbl", "cuModelLbl",
                "rmSerialNumberLbl", "rmFirmwareVersionLbl", "rmModelLbl"}) {
            // These stay empty until a connection has fetched the unit's data; ControlTest's About
            // check shows them filled.
            assertEquals("", text(box, name), name);
        }
        click(box, "closeButton");
        await(() -> !box.isShowing());
    }

    /**
     * Renders the component at its current size onto white, so pixels it leaves unpainted stay
     * white, which ControlTest relies on for the spinner's corner. A component with zero width or
     * height makes BufferedImage throw, and edt turns that into an AssertionError.
     */
    static BufferedImage paint(Component component) {
        return edt(() -> {
            BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            component.paint(g);
            g.dispose();
            return image;
        });
    }
}
