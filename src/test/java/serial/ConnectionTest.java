package serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serial.Harness.*;

import java.awt.Color;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 3, 4 and 11: connect, disconnect, unplug and replug, against the control-unit stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnectionTest {

    static JFrame frame;
    /**
     * Stays null unless the second test ran, hence the null check before stopping it.
     */
    static StandIn unit;

    @BeforeAll
    static void openWindow() throws Exception {
        frame = startProgram();
    }

    @AfterAll
    static void stopUnit() throws Exception {
        if (unit != null) {
            unit.stop();
        }
    }

    @Test
    @Order(1)
    void connectWithNoUnitAnsweringSaysUnableToConnect() {
        edt(() -> ((javax.swing.AbstractButton) find(frame, "connectButton")).doClick());
        await(() -> text(frame, "statusLabel1"), "Unable to connect.");
        await(() -> text(frame, "statusLabel2"), "Control unit not found.");
        await(() -> edt(() -> find(frame, "statusLabel2").getForeground()), Color.red);
        assertEquals(Color.red, edt(() -> find(frame, "statusLabel1").getForeground()));
        assertFalse(enabled(frame, "aux1Slider"));
    }

    @Test
    @Order(2)
    void connectShowsTheUnitsVolumesNamesAndEq() throws Exception {
        unit = new StandIn();
        connect(frame, unit);
        assertEquals("to the control unit.", text(frame, "statusLabel2"));
        assertEquals("Disconnect", edt(() -> ((javax.swing.JButton) find(frame, "connectButton")).getText()));
        assertTrue(enabled(frame, "aux1Slider"));
        assertTrue(enabled(frame, "usbSpinner"));
        assertEquals(-6, value(frame, "aux1Slider"));
        assertEquals(-12, value(frame, "aux2Slider"));
        assertEquals(4, value(frame, "usbAudioSlider"));
        assertEquals(-6, (int) edt(() -> ((javax.swing.JSpinner) find(frame, "aux1Spinner")).getValue()));
        // "Lectern Mics" is longer than seven characters: its first seven go above.
        assertEquals("Lectern", text(frame, "aux1Name1"));
        assertEquals(" Mics", text(frame, "aux1Name"));
        assertEquals("Ceiling", text(frame, "aux2Name"));
        assertEquals("Laptop", text(frame, "usbName"));
        assertTrue(selected(frame, "jRadioButton1"));
        // It stays so while the verify timer checks the port, which this process holds open.
        steady(frame, "You are currently connected");
        assertEquals("Lectern", text(frame, "aux1Name1"));
        // Index 0 of the command lines is left out; the eight that follow are the connect chain,
        // in the order sent.
        assertEquals(java.util.List.of("10j", "1r", "6r", "7r", "8r", "40R", "0r", "FFr"), unit.commandsSince(0)
                .subList(1, 9));
    }

    @Test
    @Order(3)
    void disconnectResetsTheWindowAndThePortStaysClosed() {
        // Commands are looked for only after this mark, so those of the connect above do not
        // count.
        int mark = unit.mark();
        click(frame, "aux1MuteLabel");
        unit.expect(mark, "E2,11W");
        disconnect(frame);
        // A muted channel gets its kept value back before the port closes; Aux 2's comes last.
        unit.expect(mark, "FA,11W");
        // FA and F4 are -6 and -12 as two's-complement bytes, the values that aux1 and aux2 showed
        // after connecting.
        unit.expect(mark, "F4,12W");
        mark = unit.mark();
        assertEquals("from the control unit.", text(frame, "statusLabel2"));
        assertEquals("Connect", edt(() -> ((javax.swing.JButton) find(frame, "connectButton")).getText()));
        assertFalse(enabled(frame, "aux1Slider"));
        assertEquals(" ", text(frame, "aux1Name1"));
        // A mic report sent after disconnecting must change nothing on screen and must draw no
        // command from the program.
        unit.send("mic 1 32 0 50 1");
        // Longer than two of the one-second verify ticks that steady spans three of, so later
        // ticks have had time to act.
        pause(2500);
        assertEquals("You are currently disconnected", text(frame, "statusLabel1"));
        assertEquals("No mic found", text(frame, "mic1BattLabel"));
        assertEquals(java.util.List.of(), unit.commandsSince(mark));
    }

    @Test
    @Order(4)
    void unplugAndReplugAreFollowed() throws Exception {
        connect(frame, unit);
        steady(frame, "You are currently connected");
        // stop waits until the port path is gone, as when the unit is unplugged.
        unit.stop();
        await(() -> text(frame, "statusLabel1"), "You are currently disconnected");
        assertFalse(enabled(frame, "aux1Slider"));

        unit = new StandIn();
        // There is no click here: the program finds the new port by itself and connects.
        await(() -> text(frame, "statusLabel1"), "You are currently connected");
        assertTrue(enabled(frame, "aux1Slider"));
        assertEquals("Disconnect", edt(() -> ((javax.swing.JButton) find(frame, "connectButton")).getText()));
        steady(frame, "You are currently connected");
    }
}
