package serial;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;

/**
 * Starts the program as a user does, reads and works its window by component name, and runs the
 * control-unit stand-in (stubs/control_unit.py) on the serial port the program lists.
 */
final class Harness {

    static Path dir;
    static Path port;

    /** Points java.io.tmpdir and the listed serial port at a new folder. */
    static void prepare() throws Exception {
        dir = Files.createTempDirectory("serial-test");
        port = dir.resolve("cu");
        // The program's lock file lands in this fresh folder, where StartTest and LockTest look
        // for it.
        System.setProperty("java.io.tmpdir", dir.toString());
        // RXTX reads this property for the serial ports it lists.
        System.setProperty("gnu.io.rxtx.SerialPorts", port.toString());
    }

    static void start() {
        Application.launch(SerialApp.class, new String[0]);
    }

    /** Starts the program with no lock in the way and returns its main window. */
    static JFrame startProgram() throws Exception {
        prepare();
        start();
        return mainFrame();
    }

    static JFrame mainFrame() {
        // The probe returns null until the framework's main frame is showing, which keeps await
        // polling.
        return await(() -> {
            for (Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && frame == SerialApp.getApplication().getMainFrame()) {
                    return (JFrame) frame;
                }
            }
            return null;
        });
    }

    static <T extends Window> T window(Class<T> type) {
        return await(() -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            return null;
        });
    }

    /**
     * Searches depth first: a child is checked, then its own subtree, before its next sibling.
     * Returns null when no component has the name, and the cast is unchecked, so a wrong type
     * fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container root, String name) {
        for (Component child : root.getComponents()) {
            if (name.equals(child.getName())) {
                return (T) child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /**
     * Runs call on the event thread and blocks up to 10 seconds for its result; a thrown exception
     * or a timeout becomes an AssertionError. Called from the event thread itself, it would wait
     * the full 10 seconds, because the task cannot run until that caller returns.
     */
    static <T> T edt(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeLater(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void edt(Runnable run) {
        edt(() -> {
            run.run();
            return null;
        });
    }

    static String text(Container root, String name) {
        return edt(() -> ((JLabel) find(root, name)).getText());
    }

    static int value(Container root, String name) {
        return edt(() -> ((javax.swing.JSlider) find(root, name)).getValue());
    }

    static boolean enabled(Container root, String name) {
        return edt(() -> find(root, name).isEnabled());
    }

    /** Clicks a button as the mouse does: its action and its mouse listeners both see it. */
    static void click(Container root, String name) {
        // The caller returns before the click is handled, so its effects must be awaited. The
        // mouse event is a single click of the first button at (5, 5).
        SwingUtilities.invokeLater(() -> {
            AbstractButton button = find(root, name);
            button.dispatchEvent(new java.awt.event.MouseEvent(button, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
            button.doClick();
        });
    }

    /**
     * Polls probe every 50 ms for up to 10 seconds, and returns the first result that is neither
     * null nor false. An exception from the probe is kept as the last value and polling goes on,
     * so the failure message shows what was seen last.
     */
    static <T> T await(Callable<T> probe) {
        long end = System.currentTimeMillis() + 10000;
        Object last = null;
        while (System.currentTimeMillis() < end) {
            try {
                last = probe.call();
                if (last != null && !Boolean.FALSE.equals(last)) {
                    return (T) last;
                }
                Thread.sleep(50);
            } catch (Exception e) {
                last = e;
            }
        }
        return fail("waited in vain, last seen: " + last);
    }

    static void await(Callable<?> probe, Object expected) {
        // Maps a match to TRUE and a mismatch to null, so the general await keeps polling.
        await(() -> Objects.equals(probe.call(), expected) ? Boolean.TRUE : null);
    }

    static void connect(JFrame frame, StandIn unit) {
        // The mark is taken before the click, so only this connection's lines are searched.
        int mark = unit.mark();
        edt(() -> ((AbstractButton) find(frame, "connectButton")).doClick());
        await(() -> text(frame, "statusLabel1"), "You are currently connected");
        // The chain ends with the remote's data, the reply to FFr.
        await(() -> {
            List<String> lines = unit.since(mark);
            return lines.indexOf("FFr") >= 0 && lines.indexOf("FFr") + 1 < lines.size();
        });
        // A short wait after the last reply, before the caller reads the window.
        pause(300);
    }

    static void disconnect(JFrame frame) {
        edt(() -> ((AbstractButton) find(frame, "connectButton")).doClick());
        await(() -> text(frame, "statusLabel1"), "You are currently disconnected");
    }

    /** Checks the status for three verify ticks of the program. */
    static void steady(JFrame frame, String status) {
        for (int i = 0; i < 30; i++) {
            org.junit.jupiter.api.Assertions.assertEquals(status, text(frame, "statusLabel1"));
            pause(100);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The control-unit stand-in, its printed lines kept in order. */
    static final class StandIn {

        /**
         * The reader thread fills this list while the test thread reads it, hence the synchronized
         * list.
         */
        final List<String> lines = java.util.Collections.synchronizedList(new ArrayList<>());
        private final Process process;
        private final PrintWriter input;

        StandIn() throws Exception {
            // The script path is relative, so the tests must run from the project root. stderr is
            // merged, so script errors land in lines too.
            process = new ProcessBuilder("python3", "stubs/control_unit.py", port.toString())
                    .redirectErrorStream(true).start();
            input = new PrintWriter(process.getOutputStream(), true);
            Thread reader = new Thread(() -> {
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = out.readLine()) != null; ) {
                        lines.add(line);
                    }
                } catch (Exception e) {
                    lines.add(e.toString());
                }
            });
            reader.setDaemon(true);
            reader.start();
            await(() -> Files.exists(port));
        }

        void send(String line) {
            input.println(line);
        }

        int mark() {
            return lines.size();
        }

        List<String> since(int mark) {
            // The sublist is copied under the list's own lock, so the reader thread cannot add a
            // line during the copy.
            synchronized (lines) {
                return new ArrayList<>(lines.subList(mark, lines.size()));
            }
        }

        /** The commands received since mark: every printed line that is not a sent one. */
        List<String> commandsSince(int mark) {
            List<String> commands = since(mark);
            commands.removeIf(line -> line.startsWith("sent "));
            return commands;
        }

        /**
         * Waits for the line anywhere after mark; the order among lines is not checked.
         */
        void expect(int mark, String line) {
            await(() -> since(mark).contains(line));
        }

        /** Sends a mic line and waits until its status has reached the program. */
        void mic(String settings) {
            int mark = mark();
            send("mic " + settings);
            await(() -> since(mark).stream().anyMatch(line -> line.startsWith("sent %")));
            pause(300);
        }

        void stop() throws Exception {
            // Kills the script, then waits for the port path itself to vanish; with
            // NOFOLLOW_LINKS, a link left pointing nowhere still counts as present.
            process.destroy();
            process.waitFor(10, TimeUnit.SECONDS);
            await(() -> !Files.exists(port, java.nio.file.LinkOption.NOFOLLOW_LINKS));
        }
    }

    static boolean selected(Container root, String name) {
        return edt(() -> ((AbstractButton) find(root, name)).isSelected());
    }

    private Harness() {
    }
}
