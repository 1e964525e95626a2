package serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serial.Harness.*;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 5 to 10 while connected to the control-unit stand-in, and the rules they rest on. */
class ControlTest {

    static JFrame frame;
    static StandIn unit;

    @BeforeAll
    static void connectToTheUnit() throws Exception {
        frame = startProgram();
        unit = new StandIn();
        connect(frame, unit);
    }

    @AfterAll
    static void stopUnit() throws Exception {
        unit.stop();
    }

    /**
     * setValue on the event thread fires the slider's change listeners, as a user's change would.
     */
    static void slide(String name, int value) {
        edt(() -> ((JSlider) find(frame, name)).setValue(value));
    }

    static void spin(String name, int value) {
        edt(() -> ((JSpinner) find(frame, name)).setValue(value));
    }

    static void reconnect() {
        disconnect(frame);
        connect(frame, unit);
    }

    @Test
    void slidersAndSpinnersSendTheirChannelsVolume() {
        unit.mic("1 32 0 50 1");
        unit.mic("2 32 0 50 1");
        // A report that leaves the mic's slider as it is must not hold back the next change.
        unit.mic("1 32 0 50 1");
        // The mic reports above fall before the mark, so only the commands from the sliders and
        // spinners are looked for after it.
        int mark = unit.mark();
        slide("aux1Slider", 7);
        unit.expect(mark, "07,11W");
        slide("aux2Slider", 8);
        unit.expect(mark, "08,12W");
        slide("usbAudioSlider", -12);
        unit.expect(mark, "F4,14W");
        slide("mic1Slider", -5);
        // -5 goes out as FB and the spinner's 6 as 06; the spinner also moves its slider.
        unit.expect(mark, "FB,0J");
        spin("mic2Spinner", 6);
        unit.expect(mark, "06,1J");
        assertEquals(6, value(frame, "mic2Slider"));
        // A spinner value past the slider's limit comes back to the limit.
        spin("aux1Spinner", 20);
        // aux1's limit is 8. The earlier 08,12W has a different suffix, so this line can only come
        // from aux1.
        unit.expect(mark, "08,11W");
        assertEquals(8, value(frame, "aux1Slider"));
        assertEquals(8, (int) edt(() -> ((JSpinner) find(frame, "aux1Spinner")).getValue()));

        // The spinner's fill stays inside its rounded outline: the corner outside it is not painted.
        java.awt.image.BufferedImage spinner = StartTest.paint(find(frame, "aux1Spinner"));
        // The last column, one row above the bottom: paint fills white first, so a near-white
        // pixel means the spinner left it unpainted.
        java.awt.Color corner = new java.awt.Color(spinner.getRGB(spinner.getWidth() - 1, spinner.getHeight() - 2));
        // A value above 245 in each channel on average counts as white.
        assertTrue(corner.getRed() + corner.getGreen() + corner.getBlue() > 3 * 245, "corner " + corner);
    }

    @Test
    void muteButtonsSendE2AndTheKeptValueOnTheSecondClick() {
        for (String[] channel : new String[][] {{"usb", "usbAudioSlider", "14W"}, {"aux1", "aux1Slider", "11W"},
                {"aux2", "aux2Slider", "12W"}}) {
            // -2 becomes the kept value, so unmuting must send FE.
            slide(channel[1], -2);
            int mark = unit.mark();
            click(frame, channel[0] + "MuteLabel");
            unit.expect(mark, "E2," + channel[2]);
            assertFalse(enabled(frame, channel[1]));
            assertFalse(enabled(frame, channel[0] + "Spinner"));
            click(frame, channel[0] + "MuteLabel");
            unit.expect(mark, "FE," + channel[2]);
            assertTrue(enabled(frame, channel[1]));
        }

        // Sets mic1 active at -4, the value its unmute must send back as FC.
        unit.mic("1 32 -4 50 1");
        int mark = unit.mark();
        click(frame, "mic1MuteLabel");
        unit.expect(mark, "E2,0J");
        await(() -> !enabled(frame, "mic1Slider"));
        assertFalse(enabled(frame, "mic1Spinner"));
        click(frame, "mic1MuteLabel");
        unit.expect(mark, "FC,0J");
        await(() -> enabled(frame, "mic1Slider"));

        // Mic mute acts only while that mic is active: not with no mic, nor with one muted at the mic.
        unit.mic("2 30 0 0 1");
        assertFalse(enabled(frame, "mic2MuteLabel"));
        unit.mic("1 31 -4 50 1");
        assertTrue(enabled(frame, "mic1MuteLabel"));
        mark = unit.mark();
        click(frame, "mic2MuteLabel");
        click(frame, "mic1MuteLabel");
        // Half a second with no command line counts as none sent.
        pause(500);
        assertEquals(List.of(), unit.commandsSince(mark));
        // Puts mic1 back to active for the tests that follow.
        unit.mic("1 32 -4 50 1");
    }

    @Test
    void muteAllMutesEveryChannelAndClearingItRestoresThem() {
        // Each channel gets a distinct value, so the restore commands show which kept value went
        // where.
        unit.mic("1 32 -4 50 1");
        unit.mic("2 32 -6 50 1");
        slide("usbAudioSlider", 1);
        slide("aux1Slider", 2);
        slide("aux2Slider", 3);
        int mark = unit.mark();
        click(frame, "muteAllCheckBox");
        // expect only checks that each line appears after the mark, not the order of the lines.
        for (String command : new String[] {"E2,10W", "E2,0J", "E2,1J", "E2,14W", "E2,11W", "E2,12W"}) {
            unit.expect(mark, command);
        }
        for (String name : new String[] {"mic1Slider", "mic2Slider", "usbAudioSlider", "aux1Slider", "aux2Slider"}) {
            assertFalse(enabled(frame, name), name);
        }
        mark = unit.mark();
        click(frame, "muteAllCheckBox");
        // The master value is the one read with 1r on connecting: -3.
        for (String command : new String[] {"FD,10W", "FC,0J", "FA,1J", "01,14W", "02,11W", "03,12W"}) {
            unit.expect(mark, command);
        }
        for (String name : new String[] {"mic1Slider", "mic2Slider", "usbAudioSlider", "aux1Slider", "aux2Slider"}) {
            assertTrue(enabled(frame, name), name);
        }
    }

    @Test
    void eqButtonsSendTheirValueAndTheValueReadBackSelectsIt() {
        String[][] buttons = {{"jRadioButton3", "21"}, {"jRadioButton2", "18"}, {"jRadioButton1", "1F"}};
        for (String[] button : buttons) {
            int mark = unit.mark();
            click(frame, button[0]);
            // The EQ value goes out on 40W; the connect chain reads it back with 40R.
            unit.expect(mark, button[1] + ",40W");
            reconnect();
            unit.expect(mark, "sent  0x" + button[1] + ">");
            assertTrue(selected(frame, button[0]), button[0]);
        }
    }

    @Test
    void micStatusSetsTheMicsStateSliderAndBatteryWithoutEchoingIt() {
        slide("aux2Slider", 0);
        // Lets the aux2 command go out before the mark, so the final check sees only what the mic
        // reports draw.
        pause(300);
        int mark = unit.mark();
        // The fields after mic are the mic number, the flags, the volume, the battery and a last
        // field; 32 is an active mic.
        unit.mic("1 32 -7 64 1");
        await(() -> text(frame, "mic1BattLabel"), "64% available");
        await(() -> value(frame, "mic1Slider"), -7);
        assertTrue(enabled(frame, "mic1Slider"));

        // Muted at the mic: its slider goes off and its volume moves the channel it steers.
        unit.mic("2 31 -9 30 2");
        // With flags 31, the volume -9 lands on aux2's slider and not on mic2's.
        await(() -> value(frame, "aux2Slider"), -9);
        assertEquals("30% available", text(frame, "mic2BattLabel"));
        assertFalse(enabled(frame, "mic2Slider"));
        assertTrue(enabled(frame, "mic2MuteLabel"));

        unit.mic("1 30 0 0 1");
        await(() -> text(frame, "mic1BattLabel"), "No mic found");
        assertFalse(enabled(frame, "mic1Slider"));
        pause(300);
        // Reports move the window only; none of them sends a command back.
        assertEquals(List.of(), unit.commandsSince(mark));
        // Puts mic2 back to active.
        unit.mic("2 32 -9 30 2");
    }

    @Test
    void micMessageIsAppliedOnlyWithTheRightChecksum() {
        // Starts from 50%, so a message that is not applied shows by leaving that value.
        unit.mic("1 32 0 50 1");
        // '0' (0x30) + 0x32 + 0x00 + 0x21 + 0x01 = 0x84
        unit.send("raw %03200210185");
        pause(500);
        assertEquals("50% available", text(frame, "mic1BattLabel"));
        // 0x21 in the battery place is 33, hence 33% available.
        unit.send("raw %03200210184");
        await(() -> text(frame, "mic1BattLabel"), "33% available");
        // A message is applied once whole, whatever follows it: here the next message's '%'.
        unit.mic("1 32 0 50 1");
        // The second message is for mic 2: '1' (0x31) + 0x32 + 0x00 + 0x28 + 0x01 = 0x8C, and 0x28
        // is 40.
        unit.send("raw %03200210184%1320028018C");
        await(() -> text(frame, "mic1BattLabel").equals("33% available")
                && text(frame, "mic2BattLabel").equals("40% available"));
    }

    @Test
    void everyFlagValueSetsTheMicsState() {
        for (String mic : new String[] {"1", "2"}) {
            String label = "mic" + mic + "BattLabel";
            String slider = "mic" + mic + "Slider";
            for (String flags : new String[] {"32", "34", "36", "38", "3A"}) {
                // Each flag value is tried starting from the no-mic state, so every one has to
                // switch the mic on by itself.
                unit.mic(mic + " 30 0 0 1");
                unit.mic(mic + " " + flags + " 0 20 1");
                assertEquals("20% available", text(frame, label), flags);
                assertTrue(enabled(frame, slider), flags);
                assertTrue(enabled(frame, "mic" + mic + "MuteLabel"), flags);
            }
            unit.mic(mic + " 31 0 20 1");
            assertFalse(enabled(frame, slider));
            assertTrue(enabled(frame, "mic" + mic + "MuteLabel"));
            unit.mic(mic + " 30 0 20 1");
            assertEquals("No mic found", text(frame, label));
            assertFalse(enabled(frame, slider));
            assertFalse(enabled(frame, "mic" + mic + "MuteLabel"));
        }
    }

    @Test
    void batteryIsShownOnlyFromZeroToAHundred() {
        unit.mic("1 32 0 100 1");
        assertEquals("100% available", text(frame, "mic1BattLabel"));
        unit.mic("1 32 0 101 1");
        assertEquals("100% available", text(frame, "mic1BattLabel"));
        unit.mic("1 32 0 200 1");
        assertEquals("100% available", text(frame, "mic1BattLabel"));
        unit.mic("1 32 0 0 1");
        assertEquals("0% available", text(frame, "mic1BattLabel"));
    }

    @Test
    void longNamesAreSplitAndDefaultNamesLeaveTheLabels() {
        // Names 6, 7 and 8 are the ones read with 6r, 7r and 8r, and they show on aux1, aux2 and
        // usb.
        unit.send("name 6 Aux-1");
        unit.send("name 7 Stage Left Mix");
        unit.send("name 8 USB Audio");
        reconnect();
        // Aux-1 and USB Audio leave a single space in both rows.
        assertEquals(" ", text(frame, "aux1Name"));
        assertEquals(" ", text(frame, "aux1Name1"));
        // Stage Left Mix splits after seven characters: Stage L goes above and eft Mix below.
        assertEquals("Stage L", text(frame, "aux2Name1"));
        assertEquals("eft Mix", text(frame, "aux2Name"));
        assertEquals(" ", text(frame, "usbName"));
        unit.send("name 6 Booth");
        unit.send("name 8 Aux-3");
        reconnect();
        // A name of seven or fewer characters goes in the lower label alone.
        assertEquals("Booth", text(frame, "aux1Name"));
        assertEquals(" ", text(frame, "usbName"));
    }

    @Test
    void aboutBoxShowsTheUnitsAndTheRemotesData() {
        click(frame, "jButton2");
        // window waits for the About box, since the click is only queued.
        SerialAboutBox box = window(SerialAboutBox.class);
        assertEquals("L01A123451234", text(box, "cuSerialNumberLbl"));
        assertEquals("01.23", text(box, "cuFirmwareVersionLbl"));
        assertEquals("05", text(box, "cuModelLbl"));
        assertEquals("L01R678905678", text(box, "rmSerialNumberLbl"));
        assertEquals("02.10", text(box, "rmFirmwareVersionLbl"));
        assertFalse(text(box, "rmModelLbl").isEmpty());
        click(box, "closeButton");
        // Closing is awaited so that a later window search does not find this box still showing.
        await(() -> !box.isShowing());
    }
}
