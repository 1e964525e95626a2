/*
 * Runs a single window of volume sliders, mute buttons, radio buttons and status labels that
 * controls a unit over a serial port at 19200 baud, 8 data bits, no parity and 1 stop bit.
 * Pressing connect scans every port on a background thread, sends "10j" and keeps the first port
 * whose reply sets verifiedConnection; after that a one-second timer checks that the port is still
 * present and reopens it when it returns. Received bytes flow from serialEvent, which validates
 * twelve-byte mic messages by checksum, into processByte, which feeds each byte to the one parser
 * whose flag is set. Each parser updates controls or stored text and, at its closing '>', writes
 * the next request and arms the parser for that reply. User actions go back as two uppercase hex
 * digits of a signed value, a comma and a command suffix; noSend and the mute flags decide when a
 * slider change is echoed, and a lock file in the temp directory makes a second start ask the user
 * before it goes on.
 */
package serial;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TooManyListenersException;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The application's main frame.
 */
public class SerialView extends FrameView implements SerialPortEventListener, Runnable {

    private File lockFile;
    /**
     * Looked up under java.io.tmpdir, so every copy of the program that resolves the same temp
     * directory sees the same lock. Only the file's presence counts as locked; its contents are
     * never read.
     */
    private static final String LOCK_FILE_NAME = ".smartSerial.lock";
    /**
     * Synth look-and-feel XML read in userInit as a resource next to SerialView.class; any images
     * it names are also resolved relative to that class.
     */
    public static final String STYLE_FILE = "serialStyle.xml";
    /**
     * The port most recently opened by run() or by a reconnect. Each open attempt overwrites it,
     * and every close path calls removeEventListener before close.
     */
    private SerialPort serialPort = null;
    /**
     * Taken from serialPort on each open; only serialEvent reads from it.
     */
    private InputStream inputStream;
    /**
     * Null until a port is first opened. While it is null, writeString writes nothing and raises
     * no error, so commands sent before the first connection are dropped.
     */
    private OutputStream outputStream;
    private List<JMenuItem> serialMenuItem;
    private List<CommPortIdentifier> commPortIdentifier;
    private byte[] ringBuffer;
    private FileWriter fstream;
    private BufferedWriter out;

    /**
     * Filled by runr0cuSerialNum and copied into the about box by showAboutBox. The constructor
     * arguments are only initial capacities; each buffer is emptied with setLength(0) when its
     * first field arrives.
     */
    private StringBuffer cuSerBuf = new StringBuffer(48);
    private StringBuffer cuVerBuf = new StringBuffer(16);
    private StringBuffer cuModelBuf = new StringBuffer(16);
    private StringBuffer cuRestBuf = new StringBuffer(16);
    /**
     * Counterparts of the cu buffers, filled the same way by runRMSerialNum and shown by
     * showAboutBox.
     */
    private StringBuffer rmSerBuf = new StringBuffer(48);
    private StringBuffer rmVerBuf = new StringBuffer(16);
    private StringBuffer rmModelBuf = new StringBuffer(16);
    private StringBuffer rmRestBuf = new StringBuffer(16);

    /**
     * Selector digit from the last pair of a mic message. It picks whether aux1, aux2 or USB takes
     * that message's volume while the mic is flag-muted.
     */
    private int currentAux;

    /**
     * Set to the port's name once run() verifies a connection. While it is non-null and the
     * connection is not verified, each timer tick looks for this port so that it can be reopened.
     */
    private String serialPortName;

    /**
     * Raw flag bytes of a mic message. Only flag2 is acted on, by the no-argument setMic1 and
     * setMic2.
     */
    private byte flag1;
    private byte flag2;
    /**
     * Scratch pair of hex-digit bytes shared by every parser. Sharing works because processByte
     * feeds only one parser at a time, and each parser writes vol1 before it reads it.
     */
    private byte vol1;
    private byte vol2;
    /**
     * Battery hex digits of the last mic message, decoded by setMicBat1 or setMicBat2.
     */
    private byte bat1;
    private byte bat2;

    /**
     * Each expecting flag is set when the request for a reply is written. It tells processByte
     * that the next trigger letter starts that reply's parser, and the parser clears it on reading
     * the space after the letter.
     */
    private boolean expectingVolumes = false;
    private boolean expectingAux1Name = false;
    private boolean expectingAux2Name = false;
    private boolean expectingUSBName = false;
    private boolean expectingSpkrEQ = false;
    private boolean expectingCUSer = false;
    private boolean expectingRMSer = false;

    private StringBuffer Name = new StringBuffer(16);
    /**
     * Names decoded one character per hex pair by the three name parsers. Each one is emptied when
     * its reply begins and read after its sixteenth pair.
     */
    private StringBuffer Aux1Name = new StringBuffer(16);
    private StringBuffer Aux2Name = new StringBuffer(16);
    private StringBuffer UsbName = new StringBuffer(16);
    /**
     * Count of name pairs received. The three name parsers share it, each resets it to 0 when it
     * starts, and a count of 16 ends the name.
     */
    private int nameIndex = 0;
    /**
     * Master volume from the first pair of the volume reply; unMuteAll and runMuteAll resend it
     * with ",10W". Before any reply it is 0, which encodes as "00".
     */
    private int masterVolumeValue = 0;

    /**
     * Signed volume from the last mic message. It is kept past the battery bytes because the final
     * step of runMicInputState may copy it onto an aux or USB slider.
     */
    private byte mValue = 0;

    /**
     * Set by processByte on 'O' and cleared by runj10InputState once 'f' or 'n' follows. While it
     * is set, every byte goes to that handshake step.
     */
    private boolean j10InputState = false;
    private boolean expectingj10 = false;
    /**
     * True while the volume reply is being parsed. Besides routing bytes, it stops the aux and USB
     * slider handlers from writing the loaded values back to the unit.
     */
    private boolean r1Volumes = false;
    /**
     * True from a replayed '%' until the mic message's selector digit has been read. The two
     * checksum bytes that follow then go to processByte's trigger checks.
     */
    private boolean micInput = false;
    /**
     * Each of these is true while its parser is consuming bytes; the parser clears it at the
     * closing '>'.
     */
    private boolean aux1NameBool = false;
    private boolean aux2NameBool = false;
    private boolean usbNameBool = false;
    private boolean spkrEQBool = false;
    private boolean cuSerBool = false;
    private boolean rmSerBool = false;

    /**
     * Step numbers of each parser, where 0 falls to the idle default of that parser's switch.
     * processByte sets a parser's step to 1 whenever its trigger arrives, whatever the starting
     * value here.
     */
    private int micInputState = 0;
    private int r1VolumeState = 0;
    private int aux1NameState = 0;
    private int aux2NameState = 0;
    private int usbNameState = 0;
    private int spkrEQState = 1;
    private int cuSerState = 1;
    private int rmSerState = 1;

    /**
     * Fifteen busy-animation frames loaded from the resource keys StatusBar.busyIcons[0] to [14].
     * busyIconIndex cycles through them while a task runs.
     */
    private final Icon[] busyIcons = new Icon[15];
    private int busyIconIndex = 0;
    private Timer testTimer;
    private int testCount = 0;
    private SerialAboutBox aboutBox;

    private int inputState = 0;
    private int micID = 0;

    /**
     * Set from flag2 of each mic message: 0x30 clears it and each of the other handled values sets
     * it. It decides whether mute-all and unmute write the mic's command and whether battery text
     * is shown.
     */
    private boolean mic1Connected = false;
    private boolean mic2Connected = false;

    /**
     * True once the handshake reply arrives or a reconnect opens the port. It gates the mute
     * buttons and mute-all, and decides which check the timer runs.
     */
    private boolean verifiedConnection = false;

    /**
     * Copies the last enabled value given to setMic1 or setMic2 while that mic was not muted. A
     * mute-button click is ignored while it is false.
     */
    private boolean mic1Active = false;
    private boolean mic2Active = false;

    /**
     * True while mute-all is in effect. It stops incoming mic flags from re-enabling controls and
     * makes runMuteAll send each transition only once.
     */
    private boolean mutedAll = false;
    /**
     * Set just before a slider is moved to match the unit, so that slider's change handler skips
     * its write. Every slider handler clears it whether or not it wrote.
     */
    private boolean noSend = false;

    /**
     * Non-null while a timer-started check runs. Both result listeners clear it, and the timer
     * starts a new check only when it is null, so at most one check is in flight.
     */
    private VerifyConnectionWorker verifyConnectionWorker;

    /**
     * Creates the lock file under java.io.tmpdir and throws if the file is already there, so the
     * constructor can ask the user. deleteOnExit is registered before createNewFile, so a lock
     * made here is removed when the JVM exits normally. If the property is missing or empty, or
     * the directory does not exist, no lock is made and nothing is thrown.
     */
    private void createLock() throws Exception {

        String tempDirStr = System.getProperty("java.io.tmpdir");

        if (tempDirStr != null && !tempDirStr.isEmpty()) {
            File tempDir = new File(tempDirStr);

            if (tempDir.exists()) {
                lockFile = new File(tempDir, LOCK_FILE_NAME);

                // Existence alone counts as locked, so a file left behind by a run that did not
                // exit normally also blocks; that is why the constructor offers to continue.
                if (lockFile.exists()) {
                    throw new Exception("LOCKED!");
                } else {

                    // Lock files should be deleted on exit.
                    lockFile.deleteOnExit();

                    // Try to create the lock file.
                    if (lockFile.createNewFile()) {
                        debugOutput("Created lockfile at " + lockFile.getAbsolutePath());
                    }

                }

            }

        }

        Runtime.getRuntime().addShutdownHook(
                new Thread() {

            @Override
            public void run() {
            }

        }
        );
    }

    /**
     * Removes the lock file if it exists and throws only when the delete fails. An absent file or
     * an unusable temp directory is not an error.
     */
    private void deleteLock() throws Exception {

        String tempDirStr = System.getProperty("java.io.tmpdir");

        if (tempDirStr != null && !tempDirStr.isEmpty()) {
            File tempDir = new File(tempDirStr);

            if (tempDir.exists()) {
                lockFile = new File(tempDir, LOCK_FILE_NAME);

                if (lockFile.exists()) {
                    if (!lockFile.delete()) {
                        throw new Exception("Could not delete lock file at " + lockFile.getAbsolutePath());
                    }
                }

            }

        }

    }

    public void debugOut(String ostring) {
    }

    public void debugOutput(String ostring) {
    }

    public void FileOutput(String ostring) {
    }

    public Timer serialPortVerify = null;

    /**
     * Runs on every tick of serialPortVerify and starts one check, choosing its result listener by
     * whether the connection is currently verified.
     */
    private class SerialPortVerifyActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // While connected, the check looks for the known port; ConnectedCheckPropertyListener
            // closes the port and resets the window if it has gone.
            if (verifiedConnection) {
                if (verifyConnectionWorker == null) {
                    verifyConnectionWorker = new VerifyConnectionWorker(serialPortName);
                    verifyConnectionWorker.addPropertyChangeListener(new ConnectedCheckPropertyListener());
                    verifyConnectionWorker.execute();
                }
            } else if (serialPortName != null && verifyConnectionWorker == null) {
                verifyConnectionWorker = new VerifyConnectionWorker(serialPortName);
                verifyConnectionWorker.addPropertyChangeListener(new VerifyConnectionWorkerListener());
                verifyConnectionWorker.execute();
            }
        }

    }

    /**
     * Handles the worker's result once it is done. Index 0 of the result must hold a Boolean. The
     * worker is cleared after every check, so the next tick starts another. When the port is gone,
     * the listener closes it and resets the UI to disconnected, and the next tick starts a
     * reconnect check.
     */
    private class ConnectedCheckPropertyListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only the worker's "state" property triggers handling; other properties are only
            // printed.
            if ("state".equals(evt.getPropertyName())) {

                // The field is tested again here because a manual disconnect or a serial read
                // failure may have cleared or cancelled the worker before this event arrives.
                if (verifyConnectionWorker != null && (verifyConnectionWorker.isDone() || verifyConnectionWorker.isCancelled())) {
                    try {
                        Object[] response = verifyConnectionWorker.get();

                        // Index 0 says whether the port was found; index 1, the port identifier,
                        // is used only by the reconnect listener.
                        boolean portFound = (Boolean) response[0];
                        // Cleared before acting on the result, so the next tick can start a fresh
                        // check.
                        verifyConnectionWorker = null;

                        if (!portFound) {

                            // Listener removal comes before close, the same order used on every
                            // other close path in this class.
                            serialPort.removeEventListener();
                            serialPort.close();

                            debugOutput("Device Unplugged Disconnect! " + serialPortName);
                            FileOutput("Device Unplugged Disconnect! " + serialPortName);
                            connectButton.setText("Connect");
                            statusLabel1.setText("You are currently disconnected");
                            statusLabel1.setForeground(Color.black);
                            statusLabel2.setText("from the control unit.");
                            statusLabel2.setForeground(Color.black);

                            // unMuteAll clears the mute-all box and the channel mute flags before
                            // the controls are disabled, so a later connection starts unmuted.
                            unMuteAll();
                            setEnv(false);
                            setMic1(false);
                            setMic2(false);

                            // With the flag false and serialPortName still set, the next tick
                            // takes the reconnect branch.
                            verifiedConnection = false;

                        }

                    } catch (InterruptedException ex) {
                        System.out.println("Interrupted getting portFound");
                    } catch (ExecutionException ex) {
                        System.out.println("ExecutionException getting portFound");
                    }

                }

            } else {
                System.out.println("Fired event:" + evt.getPropertyName());
            }
        }

    }

    /**
     * Handles the result of a reconnect check. When the worker reports the port found with its
     * identifier, it opens the port and configures it as run() does, but marks the connection
     * verified without sending the handshake; USB and aux mute flags are cleared and their
     * controls enabled. Any failure leaves the connection unverified, so the port is closed again
     * and the next tick retries.
     */
    private class VerifyConnectionWorkerListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("state".equals(evt.getPropertyName())) {

                if (verifyConnectionWorker != null && (verifyConnectionWorker.isDone() || verifyConnectionWorker.isCancelled())) {
                    try {
                        Object[] response = verifyConnectionWorker.get();

                        boolean portFound = (Boolean) response[0];
                        verifyConnectionWorker = null;

                        if (portFound) {

                            CommPortIdentifier pid = (CommPortIdentifier) response[1];

                            if (pid != null) {
                                debugOutput("Device plugged in Connect!");
                                FileOutput("Device plugged in Connect!");

                                // Open persistent data input/output streams
                                try {
                                    // Opens with owner name "serial", waiting up to 2000 ms for
                                    // another owner to release the port.
                                    serialPort = (SerialPort) pid.open("serial", 2000);
                                    debugOutput("Opened serial port " + pid.getName());
                                    FileOutput("Opened serial port " + pid.getName());

                                    debugOutput("Getting input stream");
                                    FileOutput("Getting input stream");
                                    inputStream = serialPort.getInputStream();

                                    debugOutput("Adding read listener");
                                    FileOutput("Adding read listener");
                                    // Registers this view, so the port's data and status events
                                    // arrive in serialEvent.
                                    serialPort.addEventListener(SerialView.this);

                                    debugOutput("Getting output stream");
                                    FileOutput("Getting output stream");
                                    outputStream = serialPort.getOutputStream();

                                    serialPort.notifyOnOutputEmpty(true);
                                    serialPort.notifyOnDataAvailable(true);

                                    // The same settings run() uses: 19200 baud, 8 data bits, 1
                                    // stop bit and no parity.
                                    serialPort.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);

                                    // Connected is shown only once the port is open and set up.
                                    verifiedConnection = true;
                                    debugOutput("Connected to " + serialPortName + "!");
                                    FileOutput("Connected to " + serialPortName + "!");
                                    statusLabel1.setText("You are currently connected");
                                    statusLabel1.setForeground(Color.black);
                                    statusLabel2.setText("to the control unit.");
                                    statusLabel2.setForeground(Color.black);
                                    connectButton.setText("Disconnect");
                                    // No handshake and no volume or name read happen on this path,
                                    // so the sliders keep the values they had before the port went
                                    // away.
                                    usbMute = false;
                                    aux1Mute = false;
                                    aux2Mute = false;
                                    setEnv(true);

                                } catch (PortInUseException e) {
                                    debugOutput(pid.getName() + " is busy, moving along.");
                                    FileOutput(pid.getName() + " is busy, moving along.");
                                } catch (IOException e) {
                                    debugOutput(pid.getName() + " Couldn't get input/output stream");
                                    FileOutput(pid.getName() + " Couldn't get input/output stream");
                                    e.printStackTrace();
                                } catch (TooManyListenersException e) {
                                    debugOutput(pid.getName() + "Couldn't add read listner");
                                    FileOutput(pid.getName() + "Couldn't add read listner");
                                    serialPort.removeEventListener();
                                } catch (UnsupportedCommOperationException e) {
                                    debugOutput(pid.getName() + "Couldn't set baud rate");
                                    FileOutput(pid.getName() + "Couldn't set baud rate");
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    debugOutput("Error setting event notification");
                                    debugOutput(e.toString());
                                    FileOutput("Error setting event notification");
                                    FileOutput(e.toString());
                                    e.printStackTrace();
                                }

                                // A port left part open is closed again, and the next tick retries.
                                if (!verifiedConnection) {
                                    serialPort.removeEventListener();
                                    serialPort.close();
                                }

                            }
                        }

                    } catch (InterruptedException ex) {
                        System.out.println("Interrupted getting portFound");
                    } catch (ExecutionException ex) {
                        System.out.println("ExecutionException getting portFound");
                    }

                }

            } else {
                System.out.println("Fired event:" + evt.getPropertyName());
            }
        }

    }

    /**
     * Takes the single-instance lock and, when it is already held, asks through LockDialog whether
     * to continue. It then builds the form, creates the port-check timer without starting it,
     * wires the status-bar timers to a TaskMonitor and runs userInit. Any Throwable during setup
     * closes a port if one is open and leaves every control in the disconnected state.
     */
    public SerialView(SingleFrameApplication app) {

        super(app);

        // Instantiate the lockfile if the app isn't already running.
        try {
            createLock();
        } catch (Exception ex) {

            debugOutput("Exception:" + ex.getMessage());

            LockDialog lockDialog = new LockDialog(new JFrame(), true);
            lockDialog.setVisible(true);

            // Continuing deletes the existing lock and creates a fresh one for this run; declining
            // calls app.exit().
            if (lockDialog.isShouldContinue()) {

                try {
                    deleteLock();
                    createLock();
                } catch (Exception ex1) {
                    debugOutput("Could not clear the lock file: " + ex1.getMessage());
                }

            } else {
                app.exit();
            }

        }

        // Init all the components and actions
        try {
            initComponents();

            // Ticks every 1000 ms. run() starts it after the first verified connection, and a
            // manual disconnect stops it.
            serialPortVerify = new Timer(1000, new SerialPortVerifyActionListener());

            // status bar initialization - message timeout, idle icon and busy animation, etc
            ResourceMap resourceMap = getResourceMap();
            // The message timeout and busy animation rate come from the resource file, so changing
            // them needs no code change.
            int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
            final Timer messageTimer = new Timer(messageTimeout, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                }

            });
            // Set not to repeat, so each "message" event gives one timeout from its restart.
            messageTimer.setRepeats(false);
            int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
            for (int i = 0; i < busyIcons.length; i++) {
                busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
            }
            final Timer busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Modulo 15 wraps the frame index, for example from 14 back to 0.
                    busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                }

            });
            resourceMap.getIcon("StatusBar.idleIcon");

            // connecting action tasks to status bar via TaskMonitor
            TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
            taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    String propertyName = evt.getPropertyName();
                    if ("started".equals(propertyName)) {
                        // A "started" event while the animation already runs does not reset the
                        // frame.
                        if (!busyIconTimer.isRunning()) {
                            busyIconIndex = 0;
                            busyIconTimer.start();
                        }
                    } else if ("done".equals(propertyName)) {
                        busyIconTimer.stop();
                    } else if ("message".equals(propertyName)) {
                        messageTimer.restart();
                    }
                }

            });

            // Initialize the connections and other environment realated stuff
            userInit();

        } catch (Throwable e) {
            // A failure can come after a port is open, so the port is released before the window
            // is reset.
            if (serialPort != null) {
                serialPort.removeEventListener();
                serialPort.close();
            }

            debugOutput("Unhandled Exception:" + e.getMessage());
            e.printStackTrace();

            connectButton.setText("Connect");
            statusLabel1.setText("You are currently disconnected");
            statusLabel1.setForeground(Color.black);
            statusLabel2.setText("from the control unit.");
            statusLabel2.setForeground(Color.black);

            unMuteAll();
            setEnv(false);
            setMic1(false);
            setMic2(false);

            verifiedConnection = false;
        }
    }

    /**
     * Prepares the window once the form exists: mic spinners get their limits, every control
     * starts disabled with "No mic found" shown, the frame gets its icon and title, and the Synth
     * look and feel from STYLE_FILE is installed and applied to the built frame. Device name
     * labels are then blanked until a connection reads the names.
     */
    public void userInit() {

        serialMenuItem = new ArrayList<JMenuItem>();
        commPortIdentifier = new ArrayList<CommPortIdentifier>();

        // Only the mic spinners are configured here; setEnv configures the USB and aux spinners on
        // each call.
        setSpinnerProperties(mic1Spinner, mic1Slider.getMinimum(), mic1Slider.getMaximum());
        setSpinnerProperties(mic2Spinner, mic2Slider.getMinimum(), mic2Slider.getMaximum());

        // Nothing can be changed or sent until a port is verified and setEnv(true) runs.
        setEnv(false);
        setMic1(false);
        setMic2(false);

        ringBuffer = new byte[512];

        try {

            mic1BattLabel.setText("No mic found");
            mic2BattLabel.setText("No mic found");
            mic1Connected = false;
            mic2Connected = false;

            setMic1(false);
            setMic2(false);

            // The window icon is a PNG beside the class; an unreadable image is caught just below
            // and only printed.
            getFrame().setIconImage(new ImageIcon(ImageIO.read(this.getClass().getResource("audio_32x32.png"))).getImage());
            getFrame().setTitle("SMART Audio");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Load all the unique selected look and feel colors
        try {
            // load reads the XML through the stream and resolves its resources against
            // SerialView.class; updateComponentTreeUI then restyles the frame that initComponents
            // already built.
            SynthLookAndFeel laf = new SynthLookAndFeel();
            laf.load(SerialView.class.getResourceAsStream(STYLE_FILE), SerialView.class);
            UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();

            // This loop only hands the names of installed looks and feels to the logging methods.
            for (int x = 0; x < lookAndFeels.length; x++) {
                debugOutput(lookAndFeels[x].getClassName());
                FileOutput(lookAndFeels[x].getClassName());
            }

            UIManager.setLookAndFeel(laf);
            SwingUtilities.updateComponentTreeUI(getFrame());

            resizeAll();

            // Each name label holds a single space until a device name replaces it.
            mic1Name.setText(" ");
            mic2Name.setText(" ");
            usbName.setText(" ");
            usbName1.setText(" ");
            aux1Name.setText(" ");
            aux1Name1.setText(" ");
            aux2Name.setText(" ");
            aux2Name1.setText(" ");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Its only lasting effect is making the frame non-resizable; the summed preferred sizes are
     * passed to debugOutput.
     */
    private void resizeAll() {

        int width = 0;
        debugOutput("width: " + width);
        FileOutput("width: " + width);
        int totalHeight = jPanel8.getPreferredSize().height + jPanel9.getPreferredSize().height + jPanel10.getPreferredSize().height + jPanel11.getPreferredSize().height;
        int totalWidth = jPanel9.getPreferredSize().width + jPanel7.getPreferredSize().width;
        debugOutput("width: " + totalWidth);
        debugOutput("height: " + totalHeight);

        getFrame().setResizable(false);

    }

    /**
     * Writes each byte of str in the platform default charset, masked to 7 bits, one call per
     * byte. For example, "05,11W" goes out as six bytes. An IOException from a closed stream
     * reaches the caller, and each caller here catches and prints it.
     */
    void writeString(String str) throws Exception {

        if (outputStream != null) {
            byte[] b = str.getBytes();
            for (int i = 0; i < b.length; i++) {
                outputStream.write(b[i] & 0x7f);
            }
        }

    }

    /**
     * Creates the about box on first use, centred on the main frame, then copies the six
     * device-info buffers into it on every call. The fields are empty until the identity replies
     * have been parsed.
     */
    @Action
    public void showAboutBox() {

        debugOutput("Got About Box Button press event");
        FileOutput("Got About Box Button press event");

        if (aboutBox == null) {
            JFrame mainFrame = SerialApp.getApplication().getMainFrame();
            aboutBox = new SerialAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }

        String tstr = new String(cuSerBuf);
        aboutBox.setCUSerialNum(tstr);
        debugOutput(tstr);
        FileOutput(tstr);
        tstr = new String(cuModelBuf);
        aboutBox.setCUModel(tstr);
        debugOutput(tstr);
        FileOutput(tstr);
        tstr = new String(cuVerBuf);
        aboutBox.setCUVersion(tstr);
        debugOutput(tstr);
        FileOutput(tstr);

        tstr = new String(rmSerBuf);
        aboutBox.setRMSerialNum(tstr);
        debugOutput(tstr);
        FileOutput(tstr);
        tstr = new String(rmModelBuf);
        aboutBox.setRMModel(tstr);
        debugOutput(tstr);
        FileOutput(tstr);
        tstr = new String(rmVerBuf);
        aboutBox.setRMVersion(tstr);
        debugOutput(tstr);
        FileOutput(tstr);

        SerialApp.getApplication().show(aboutBox);

    }

    /**
     * Turns a value from 0 to 15 into '0'-'9' or 'A'-'F'. Callers pass (v >> 4) & 0xf and v & 0xf,
     * so a negative volume encodes as its low byte; for example, -5 gives 'F' and 'B', that is
     * "FB".
     */
    char getChar(int val) {

        if ((val >= 0) && (val <= 9)) {
            return (char) (val + '0');
        } else {
            return (char) (val + 'A' - 10);
        }

    }

    /**
     * Inverse of getChar for '0'-'9' and 'A'-'F'. For example, 'E' gives 14 and '7' gives 7. Any
     * other byte, lowercase letters included, gives a value outside 0-15; 'a' gives 42.
     */
    byte revertChar(byte val) {
        if ((val >= '0') && (val <= '9')) {
            return (byte) (val - '0');
        } else {
            return (byte) (val - 'A' + 10);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new JPanel();
        jPanel7 = new JPanel();
        jPanel6 = new JPanel();
        jPanel4 = new JPanel();
        mic1Slider = new JSlider();
        jLabel4 = new JLabel();
        mic1Spinner = new JSpinner();
        mic1MuteLabel = new JButton();
        mic1Name = new JLabel();
        jPanel5 = new JPanel();
        mic2Slider = new JSlider();
        jLabel5 = new JLabel();
        mic2Spinner = new JSpinner();
        mic2MuteLabel = new JButton();
        mic2Name = new JLabel();
        jPanel3 = new JPanel();
        usbAudioSlider = new JSlider();
        jLabel3 = new JLabel();
        usbSpinner = new JSpinner();
        usbMuteLabel = new JButton();
        usbName = new JLabel();
        usbName1 = new JLabel();
        jPanel1 = new JPanel();
        aux1Slider = new JSlider();
        jLabel1 = new JLabel();
        aux1Spinner = new JSpinner();
        aux1MuteLabel = new JButton();
        aux1Name = new JLabel();
        aux1Name1 = new JLabel();
        jPanel2 = new JPanel();
        aux2Slider = new JSlider();
        aux2Spinner = new JSpinner();
        aux2MuteLabel = new JButton();
        aux2Name = new JLabel();
        volumeAux2Lbl = new JLabel();
        aux2Name1 = new JLabel();
        muteAllCheckBox = new JCheckBox();
        jLabel9 = new JLabel();
        jPanel8 = new JPanel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jLabel11 = new JLabel();
        jPanel9 = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        mic1BattLabel = new JLabel();
        mic2BattLabel = new JLabel();
        jLabel12 = new JLabel();
        jPanel10 = new JPanel();
        connectButton = new JButton();
        statusLabel2 = new JLabel();
        statusLabel1 = new JLabel();
        jLabel10 = new JLabel();
        jPanel11 = new JPanel();
        jButton2 = new JButton();
        jLabel13 = new JLabel();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();

        // The main panel has a fixed size of 820 by 424 and an absolute layout, so every child
        // position below is a pixel offset.
        mainPanel.setMaximumSize(new Dimension(820, 424));
        mainPanel.setMinimumSize(new Dimension(820, 424));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new Dimension(820, 424));
        mainPanel.setLayout(new AbsoluteLayout());

        jPanel7.setMaximumSize(new Dimension(590, 430));
        jPanel7.setMinimumSize(new Dimension(590, 430));
        jPanel7.setName("jPanel7"); // NOI18N
        jPanel7.setPreferredSize(new Dimension(590, 430));
        jPanel7.setLayout(new AbsoluteLayout());

        jPanel6.setName("jPanel6"); // NOI18N
        jPanel6.setLayout(new AbsoluteLayout());

        jPanel4.setName("jPanel4"); // NOI18N
        jPanel4.setLayout(new AbsoluteLayout());

        // Mic sliders run from -30 to 6, are vertical (orientation 1) and start at 0. The -30
        // minimum is the value the mute writes send as "E2".
        mic1Slider.setMajorTickSpacing(30);
        mic1Slider.setMaximum(6);
        mic1Slider.setMinimum(-30);
        mic1Slider.setMinorTickSpacing(1);
        mic1Slider.setOrientation(1);
        mic1Slider.setValue(0);
        mic1Slider.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        mic1Slider.setMaximumSize(new Dimension(68, 176));
        mic1Slider.setMinimumSize(new Dimension(68, 176));
        mic1Slider.setName("mic1Slider"); // NOI18N
        mic1Slider.setPreferredSize(new Dimension(68, 176));
        // Mouse release goes to an empty handler; the change listener below drives the spinner
        // sync and the write to the unit.
        mic1Slider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                mic1SliderMouseReleased(evt);
            }
        });
        mic1Slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mic1SliderStateChanged(evt);
            }
        });
        jPanel4.add(mic1Slider, new AbsoluteConstraints(10, 100, 76, -1));

        // Texts, fonts, icons and colours below are looked up in SerialView's resource bundle by
        // component key.
        ResourceMap resourceMap = Application.getInstance(SerialApp.class).getContext().getResourceMap(SerialView.class);
        jLabel4.setText(resourceMap.getString("volumeMic1Lbl.text")); // NOI18N
        jLabel4.setName("volumeMic1Lbl"); // NOI18N
        jPanel4.add(jLabel4, new AbsoluteConstraints(30, 10, -1, -1));

        mic1Spinner.setFont(resourceMap.getFont("mic1Spinner.font")); // NOI18N
        mic1Spinner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        mic1Spinner.setMaximumSize(new Dimension(43, 24));
        mic1Spinner.setMinimumSize(new Dimension(43, 24));
        mic1Spinner.setName("mic1Spinner"); // NOI18N
        mic1Spinner.setPreferredSize(new Dimension(43, 24));
        mic1Spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mic1SpinnerStateChanged(evt);
            }
        });
        jPanel4.add(mic1Spinner, new AbsoluteConstraints(23, 70, -1, -1));

        mic1MuteLabel.setIcon(resourceMap.getIcon("mic1MuteLabel.icon")); // NOI18N
        mic1MuteLabel.setText(resourceMap.getString("mic1MuteLabel.text")); // NOI18N
        // Mic mute buttons start disabled; setMic1 and setMic2 enable them once a mic is reported.
        mic1MuteLabel.setEnabled(false);
        mic1MuteLabel.setMaximumSize(new Dimension(22, 22));
        mic1MuteLabel.setMinimumSize(new Dimension(22, 22));
        mic1MuteLabel.setName("mic1MuteLabel"); // NOI18N
        mic1MuteLabel.setPreferredSize(new Dimension(22, 22));
        mic1MuteLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                mic1MuteLabelMouseClicked(evt);
            }
        });
        jPanel4.add(mic1MuteLabel, new AbsoluteConstraints(37, 280, -1, -1));

        mic1Name.setText(resourceMap.getString("mic1Name.text")); // NOI18N
        mic1Name.setName("mic1Name"); // NOI18N
        jPanel4.add(mic1Name, new AbsoluteConstraints(0, 50, -1, -1));

        jPanel6.add(jPanel4, new AbsoluteConstraints(10, 0, -1, 310));

        jPanel5.setName("jPanel5"); // NOI18N
        jPanel5.setLayout(new AbsoluteLayout());

        mic2Slider.setMajorTickSpacing(30);
        mic2Slider.setMaximum(6);
        mic2Slider.setMinimum(-30);
        mic2Slider.setMinorTickSpacing(1);
        mic2Slider.setOrientation(1);
        mic2Slider.setValue(0);
        mic2Slider.setMaximumSize(new Dimension(68, 176));
        mic2Slider.setMinimumSize(new Dimension(68, 176));
        mic2Slider.setName("mic2Slider"); // NOI18N
        mic2Slider.setPreferredSize(new Dimension(68, 176));
        mic2Slider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                mic2SliderMouseReleased(evt);
            }
        });
        mic2Slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mic2SliderStateChanged(evt);
            }
        });
        jPanel5.add(mic2Slider, new AbsoluteConstraints(10, 100, 76, -1));

        jLabel5.setText(resourceMap.getString("volumeMic2Lbl.text")); // NOI18N
        jLabel5.setName("volumeMic2Lbl"); // NOI18N
        jPanel5.add(jLabel5, new AbsoluteConstraints(30, 10, -1, -1));

        mic2Spinner.setFont(resourceMap.getFont("mic2Spinner.font")); // NOI18N
        mic2Spinner.setMaximumSize(new Dimension(43, 24));
        mic2Spinner.setMinimumSize(new Dimension(43, 24));
        mic2Spinner.setName("mic2Spinner"); // NOI18N
        mic2Spinner.setPreferredSize(new Dimension(43, 24));
        mic2Spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mic2SpinnerStateChanged(evt);
            }
        });
        jPanel5.add(mic2Spinner, new AbsoluteConstraints(23, 70, -1, -1));

        mic2MuteLabel.setIcon(resourceMap.getIcon("mic2MuteLabel.icon")); // NOI18N
        mic2MuteLabel.setText(resourceMap.getString("mic2MuteLabel.text")); // NOI18N
        mic2MuteLabel.setEnabled(false);
        mic2MuteLabel.setMaximumSize(new Dimension(22, 22));
        mic2MuteLabel.setMinimumSize(new Dimension(22, 22));
        mic2MuteLabel.setName("mic2MuteLabel"); // NOI18N
        mic2MuteLabel.setPreferredSize(new Dimension(22, 22));
        mic2MuteLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                mic2MuteLabelMouseClicked(evt);
            }
        });
        jPanel5.add(mic2MuteLabel, new AbsoluteConstraints(37, 280, -1, -1));

        mic2Name.setText(resourceMap.getString("mic2Name.text")); // NOI18N
        mic2Name.setName("mic2Name"); // NOI18N
        jPanel5.add(mic2Name, new AbsoluteConstraints(0, 50, -1, -1));

        jPanel6.add(jPanel5, new AbsoluteConstraints(130, 0, -1, 310));

        jPanel3.setName("jPanel3"); // NOI18N
        jPanel3.setLayout(new AbsoluteLayout());

        // The USB and aux sliders below run from -30 to 8, two steps higher than the mic sliders.
        usbAudioSlider.setMajorTickSpacing(30);
        usbAudioSlider.setMaximum(8);
        usbAudioSlider.setMinimum(-30);
        usbAudioSlider.setMinorTickSpacing(1);
        usbAudioSlider.setOrientation(1);
        usbAudioSlider.setValue(0);
        usbAudioSlider.setMaximumSize(new Dimension(68, 176));
        usbAudioSlider.setMinimumSize(new Dimension(68, 176));
        usbAudioSlider.setName("usbAudioSlider"); // NOI18N
        usbAudioSlider.setPreferredSize(new Dimension(68, 176));
        usbAudioSlider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                usbAudioSliderMouseReleased(evt);
            }
        });
        usbAudioSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                usbAudioSliderStateChanged(evt);
            }
        });
        jPanel3.add(usbAudioSlider, new AbsoluteConstraints(10, 100, 76, -1));

        jLabel3.setText(resourceMap.getString("volumeUSBLbl.text")); // NOI18N
        jLabel3.setName("volumeUSBLbl"); // NOI18N
        jPanel3.add(jLabel3, new AbsoluteConstraints(35, 10, -1, -1));

        usbSpinner.setFont(resourceMap.getFont("usbSpinner.font")); // NOI18N
        usbSpinner.setMaximumSize(new Dimension(43, 24));
        usbSpinner.setMinimumSize(new Dimension(43, 24));
        usbSpinner.setName("usbSpinner"); // NOI18N
        usbSpinner.setPreferredSize(new Dimension(43, 24));
        usbSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                usbSpinnerStateChanged(evt);
            }
        });
        jPanel3.add(usbSpinner, new AbsoluteConstraints(23, 70, -1, -1));

        usbMuteLabel.setIcon(resourceMap.getIcon("usbMuteLabel.icon")); // NOI18N
        usbMuteLabel.setText(resourceMap.getString("usbMuteLabel.text")); // NOI18N
        usbMuteLabel.setMaximumSize(new Dimension(22, 22));
        usbMuteLabel.setMinimumSize(new Dimension(22, 22));
        usbMuteLabel.setName("usbMuteLabel"); // NOI18N
        usbMuteLabel.setPreferredSize(new Dimension(22, 22));
        usbMuteLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                usbMuteLabelMouseClicked(evt);
            }
        });
        jPanel3.add(usbMuteLabel, new AbsoluteConstraints(37, 280, -1, -1));

        usbName.setHorizontalAlignment(SwingConstants.CENTER);
        usbName.setText(resourceMap.getString("usbName.text")); // NOI18N
        usbName.setName("usbName"); // NOI18N
        jPanel3.add(usbName, new AbsoluteConstraints(0, 50, 90, -1));

        usbName1.setHorizontalAlignment(SwingConstants.CENTER);
        usbName1.setText(resourceMap.getString("usbName1.text")); // NOI18N
        usbName1.setName("usbName1"); // NOI18N
        jPanel3.add(usbName1, new AbsoluteConstraints(0, 30, 90, -1));

        jPanel6.add(jPanel3, new AbsoluteConstraints(250, 0, 90, 310));

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setLayout(new AbsoluteLayout());

        aux1Slider.setMajorTickSpacing(30);
        aux1Slider.setMaximum(8);
        aux1Slider.setMinimum(-30);
        aux1Slider.setMinorTickSpacing(1);
        aux1Slider.setOrientation(1);
        aux1Slider.setValue(0);
        aux1Slider.setMaximumSize(new Dimension(68, 176));
        aux1Slider.setMinimumSize(new Dimension(68, 176));
        aux1Slider.setName("aux1Slider"); // NOI18N
        aux1Slider.setPreferredSize(new Dimension(68, 176));
        aux1Slider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                aux1SliderMouseReleased(evt);
            }
        });
        aux1Slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                aux1SliderStateChanged(evt);
            }
        });
        jPanel1.add(aux1Slider, new AbsoluteConstraints(10, 100, 76, -1));

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText(resourceMap.getString("volumeAux1Lbl.text")); // NOI18N
        jLabel1.setName("volumeAux1Lbl"); // NOI18N
        jPanel1.add(jLabel1, new AbsoluteConstraints(0, 10, 90, -1));

        aux1Spinner.setFont(resourceMap.getFont("aux1Spinner.font")); // NOI18N
        aux1Spinner.setMaximumSize(new Dimension(43, 24));
        aux1Spinner.setMinimumSize(new Dimension(43, 24));
        aux1Spinner.setName("aux1Spinner"); // NOI18N
        aux1Spinner.setPreferredSize(new Dimension(43, 24));
        aux1Spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                aux1SpinnerStateChanged(evt);
            }
        });
        jPanel1.add(aux1Spinner, new AbsoluteConstraints(23, 70, -1, -1));

        aux1MuteLabel.setIcon(resourceMap.getIcon("aux1MuteLabel.icon")); // NOI18N
        aux1MuteLabel.setText(resourceMap.getString("aux1MuteLabel.text")); // NOI18N
        aux1MuteLabel.setMaximumSize(new Dimension(22, 22));
        aux1MuteLabel.setMinimumSize(new Dimension(22, 22));
        aux1MuteLabel.setName("aux1MuteLabel"); // NOI18N
        aux1MuteLabel.setPreferredSize(new Dimension(22, 22));
        aux1MuteLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                aux1MuteLabelMouseClicked(evt);
            }
        });
        jPanel1.add(aux1MuteLabel, new AbsoluteConstraints(37, 280, -1, -1));

        aux1Name.setHorizontalAlignment(SwingConstants.CENTER);
        aux1Name.setText(resourceMap.getString("aux1Name.text")); // NOI18N
        aux1Name.setName("aux1Name"); // NOI18N
        jPanel1.add(aux1Name, new AbsoluteConstraints(0, 50, 90, -1));

        aux1Name1.setHorizontalAlignment(SwingConstants.CENTER);
        aux1Name1.setText(resourceMap.getString("aux1Name1.text")); // NOI18N
        aux1Name1.setName("aux1Name1"); // NOI18N
        jPanel1.add(aux1Name1, new AbsoluteConstraints(0, 30, 90, -1));

        jPanel6.add(jPanel1, new AbsoluteConstraints(370, 0, -1, 310));

        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setLayout(new AbsoluteLayout());

        aux2Slider.setMajorTickSpacing(30);
        aux2Slider.setMaximum(8);
        aux2Slider.setMinimum(-30);
        aux2Slider.setMinorTickSpacing(1);
        aux2Slider.setOrientation(1);
        aux2Slider.setValue(0);
        aux2Slider.setMaximumSize(new Dimension(68, 176));
        aux2Slider.setMinimumSize(new Dimension(68, 176));
        aux2Slider.setName("aux2Slider"); // NOI18N
        aux2Slider.setPreferredSize(new Dimension(68, 176));
        aux2Slider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                aux2SliderMouseReleased(evt);
            }
        });
        aux2Slider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                aux2SliderStateChanged(evt);
            }
        });
        jPanel2.add(aux2Slider, new AbsoluteConstraints(10, 100, 76, -1));

        aux2Spinner.setFont(resourceMap.getFont("aux2Spinner.font")); // NOI18N
        aux2Spinner.setMaximumSize(new Dimension(43, 24));
        aux2Spinner.setMinimumSize(new Dimension(43, 24));
        aux2Spinner.setName("aux2Spinner"); // NOI18N
        aux2Spinner.setPreferredSize(new Dimension(43, 24));
        aux2Spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                aux2SpinnerStateChanged(evt);
            }
        });
        jPanel2.add(aux2Spinner, new AbsoluteConstraints(23, 70, -1, -1));

        aux2MuteLabel.setIcon(resourceMap.getIcon("aux2MuteLabel.icon")); // NOI18N
        aux2MuteLabel.setText(resourceMap.getString("aux2MuteLabel.text")); // NOI18N
        aux2MuteLabel.setMaximumSize(new Dimension(22, 22));
        aux2MuteLabel.setMinimumSize(new Dimension(22, 22));
        aux2MuteLabel.setName("aux2MuteLabel"); // NOI18N
        aux2MuteLabel.setPreferredSize(new Dimension(22, 22));
        aux2MuteLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                aux2MuteLabelMouseClicked(evt);
            }
        });
        jPanel2.add(aux2MuteLabel, new AbsoluteConstraints(37, 280, -1, -1));

        aux2Name.setHorizontalAlignment(SwingConstants.CENTER);
        aux2Name.setText(resourceMap.getString("aux2Name.text")); // NOI18N
        aux2Name.setName("aux2Name"); // NOI18N
        jPanel2.add(aux2Name, new AbsoluteConstraints(0, 50, 90, -1));

        volumeAux2Lbl.setHorizontalAlignment(SwingConstants.CENTER);
        volumeAux2Lbl.setText(resourceMap.getString("volumeAux2Lbl.text")); // NOI18N
        volumeAux2Lbl.setName("volumeAux2Lbl"); // NOI18N
        jPanel2.add(volumeAux2Lbl, new AbsoluteConstraints(0, 10, 90, -1));

        aux2Name1.setHorizontalAlignment(SwingConstants.CENTER);
        aux2Name1.setText(resourceMap.getString("aux2Name1.text")); // NOI18N
        aux2Name1.setName("aux2Name1"); // NOI18N
        jPanel2.add(aux2Name1, new AbsoluteConstraints(0, 30, 90, -1));

        jPanel6.add(jPanel2, new AbsoluteConstraints(490, 0, -1, 310));

        jPanel7.add(jPanel6, new AbsoluteConstraints(0, 47, 590, -1));

        // Both a mouse listener and a change listener call runMuteAll. The box also fires change
        // events for pressing and rollover, and runMuteAll's mutedAll check keeps each transition
        // from being sent more than once.
        muteAllCheckBox.setText(resourceMap.getString("muteAllCheckBox.text")); // NOI18N
        muteAllCheckBox.setName("muteAllCheckBox"); // NOI18N
        muteAllCheckBox.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                muteAllCheckBoxMouseClicked(evt);
            }
        });
        muteAllCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                muteAllCheckBoxStateChanged(evt);
            }
        });
        jPanel7.add(muteAllCheckBox, new AbsoluteConstraints(12, 380, -1, -1));

        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setMaximumSize(new Dimension(60, 24));
        jLabel9.setMinimumSize(new Dimension(60, 24));
        jLabel9.setName("jLabel9"); // NOI18N
        jLabel9.setPreferredSize(new Dimension(60, 24));
        jPanel7.add(jLabel9, new AbsoluteConstraints(0, 0, -1, -1));

        mainPanel.add(jPanel7, new AbsoluteConstraints(10, 10, 590, 404));

        jPanel8.setMaximumSize(new Dimension(185, 32767));
        jPanel8.setMinimumSize(new Dimension(200, 100));
        jPanel8.setName("jPanel8"); // NOI18N
        jPanel8.setPreferredSize(new Dimension(200, 100));
        jPanel8.setLayout(new AbsoluteLayout());

        // The three radio buttons share buttonGroup1, so only one stays selected. runSpkrEQState
        // also selects one from the unit's reply.
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setText(resourceMap.getString("jRadioButton1.text")); // NOI18N
        jRadioButton1.setName("jRadioButton1"); // NOI18N
        jRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });
        jPanel8.add(jRadioButton1, new AbsoluteConstraints(12, 30, -1, -1));

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText(resourceMap.getString("jRadioButton2.text")); // NOI18N
        jRadioButton2.setName("jRadioButton2"); // NOI18N
        jRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });
        jPanel8.add(jRadioButton2, new AbsoluteConstraints(12, 57, -1, -1));

        buttonGroup1.add(jRadioButton3);
        jRadioButton3.setText(resourceMap.getString("jRadioButton3.text")); // NOI18N
        jRadioButton3.setName("jRadioButton3"); // NOI18N
        jRadioButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });
        jPanel8.add(jRadioButton3, new AbsoluteConstraints(12, 80, -1, -1));

        jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setMaximumSize(new Dimension(100, 24));
        jLabel11.setMinimumSize(new Dimension(100, 24));
        jLabel11.setName("jLabel11"); // NOI18N
        jLabel11.setPreferredSize(new Dimension(100, 24));
        jPanel8.add(jLabel11, new AbsoluteConstraints(0, 0, -1, -1));

        mainPanel.add(jPanel8, new AbsoluteConstraints(610, 130, -1, 104));

        jPanel9.setMaximumSize(new Dimension(200, 80));
        jPanel9.setMinimumSize(new Dimension(200, 80));
        jPanel9.setName("jPanel9"); // NOI18N
        jPanel9.setPreferredSize(new Dimension(200, 80));
        jPanel9.setLayout(new AbsoluteLayout());

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N
        jPanel9.add(jLabel7, new AbsoluteConstraints(11, 34, -1, -1));

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N
        jPanel9.add(jLabel8, new AbsoluteConstraints(11, 54, -1, -1));

        mic1BattLabel.setText(resourceMap.getString("mic1BattLabel.text")); // NOI18N
        mic1BattLabel.setName("mic1BattLabel"); // NOI18N
        jPanel9.add(mic1BattLabel, new AbsoluteConstraints(50, 34, -1, -1));

        mic2BattLabel.setText(resourceMap.getString("mic2BattLabel.text")); // NOI18N
        mic2BattLabel.setName("mic2BattLabel"); // NOI18N
        jPanel9.add(mic2BattLabel, new AbsoluteConstraints(50, 54, -1, -1));

        jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setMaximumSize(new Dimension(100, 24));
        jLabel12.setMinimumSize(new Dimension(100, 24));
        jLabel12.setName("jLabel12"); // NOI18N
        jLabel12.setPreferredSize(new Dimension(100, 24));
        jPanel9.add(jLabel12, new AbsoluteConstraints(0, 0, 200, -1));

        mainPanel.add(jPanel9, new AbsoluteConstraints(610, 244, -1, -1));

        jPanel10.setMaximumSize(new Dimension(200, 120));
        jPanel10.setMinimumSize(new Dimension(200, 120));
        jPanel10.setName("jPanel10"); // NOI18N
        jPanel10.setPreferredSize(new Dimension(200, 120));
        jPanel10.setLayout(new AbsoluteLayout());

        connectButton.setText(resourceMap.getString("connectButton.text")); // NOI18N
        connectButton.setMaximumSize(new Dimension(100, 26));
        connectButton.setMinimumSize(new Dimension(100, 26));
        connectButton.setName("connectButton"); // NOI18N
        connectButton.setPreferredSize(new Dimension(100, 26));
        // The same button scans or disconnects, depending on verifiedConnection.
        connectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectButtonActionPerformed(evt);
            }
        });
        jPanel10.add(connectButton, new AbsoluteConstraints(100, 74, 90, -1));

        statusLabel2.setForeground(resourceMap.getColor("statusLabel2.foreground")); // NOI18N
        statusLabel2.setText(resourceMap.getString("statusLabel2.text")); // NOI18N
        statusLabel2.setName("statusLabel2"); // NOI18N
        jPanel10.add(statusLabel2, new AbsoluteConstraints(16, 46, -1, -1));

        statusLabel1.setForeground(resourceMap.getColor("statusLabel1.foreground")); // NOI18N
        statusLabel1.setText(resourceMap.getString("statusLabel1.text")); // NOI18N
        statusLabel1.setName("statusLabel1"); // NOI18N
        jPanel10.add(statusLabel1, new AbsoluteConstraints(15, 31, 169, -1));

        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setMaximumSize(new Dimension(100, 24));
        jLabel10.setMinimumSize(new Dimension(100, 24));
        jLabel10.setName("jLabel10"); // NOI18N
        jLabel10.setPreferredSize(new Dimension(100, 24));
        jPanel10.add(jLabel10, new AbsoluteConstraints(0, 0, -1, -1));

        mainPanel.add(jPanel10, new AbsoluteConstraints(610, 10, -1, 110));

        jPanel11.setMaximumSize(new Dimension(200, 80));
        jPanel11.setMinimumSize(new Dimension(200, 80));
        jPanel11.setName("jPanel11"); // NOI18N
        jPanel11.setPreferredSize(new Dimension(200, 80));
        jPanel11.setLayout(new AbsoluteLayout());

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setMaximumSize(new Dimension(150, 26));
        jButton2.setMinimumSize(new Dimension(150, 26));
        jButton2.setName("jButton2"); // NOI18N
        jButton2.setPreferredSize(new Dimension(150, 26));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel11.add(jButton2, new AbsoluteConstraints(20, 40, 160, -1));

        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setMaximumSize(new Dimension(100, 24));
        jLabel13.setMinimumSize(new Dimension(100, 24));
        jLabel13.setName("jLabel13"); // NOI18N
        jLabel13.setPreferredSize(new Dimension(100, 24));
        jPanel11.add(jLabel13, new AbsoluteConstraints(0, 0, 200, -1));

        mainPanel.add(jPanel11, new AbsoluteConstraints(610, 334, -1, -1));

        // setComponent installs mainPanel as the FrameView's content.
        setComponent(mainPanel);
    }// </editor-fold>//GEN-END:initComponents

    private void aux1SliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_aux1SliderMouseReleased
    }//GEN-LAST:event_aux1SliderMouseReleased

    private void aux2SliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_aux2SliderMouseReleased
    }//GEN-LAST:event_aux2SliderMouseReleased

    private void usbAudioSliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_usbAudioSliderMouseReleased
    }//GEN-LAST:event_usbAudioSliderMouseReleased

    private void mic1SliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_mic1SliderMouseReleased
    }//GEN-LAST:event_mic1SliderMouseReleased

    private void mic2SliderMouseReleased(MouseEvent evt) {//GEN-FIRST:event_mic2SliderMouseReleased
    }//GEN-LAST:event_mic2SliderMouseReleased

    /**
     * Mirrors the slider into the spinner, then writes the value with ",11W" unless aux1 is muted,
     * the volume reply is being loaded (r1Volumes) or noSend marks a unit-driven change. For
     * example, -7 gives (-1 & 0xf) = F and (-7 & 0xf) = 9, so "F9,11W" is sent.
     */
    private void aux1SliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_aux1SliderStateChanged
        // The spinner's handler finds the slider already equal and stops there, so the pair does
        // not loop.
        aux1Spinner.setValue(aux1Slider.getValue());

        try {
            if (!aux1Mute && !r1Volumes && !noSend) {
                String output = "" + getChar((aux1Slider.getValue() >> 4) & 0xf) + getChar(aux1Slider.getValue() & 0xf) + ",11W";
                writeString(output);

                debugOutput("Write: " + output);
                FileOutput("Write: " + output);
            }

            // noSend is cleared even when nothing was sent, so it suppresses exactly one change
            // event. A programmatic setValue that left the value unchanged fires no change event;
            // the end of the mic message then clears the flag, so the next change is sent.
            noSend = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_aux1SliderStateChanged

    /**
     * Same flow as aux1 with suffix ",12W"; for example, the minimum -30 is sent as "E2,12W".
     */
    private void aux2SliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_aux2SliderStateChanged
        aux2Spinner.setValue(aux2Slider.getValue());

        try {
            if (!aux2Mute && !r1Volumes && !noSend) {

                String output = "" + getChar((aux2Slider.getValue() >> 4) & 0xf) + getChar(aux2Slider.getValue() & 0xf) + ",12W";
                writeString(output);

                debugOutput("Write: " + output);
                FileOutput("Write: " + output);
            }

            noSend = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_aux2SliderStateChanged

    /**
     * Same flow with suffix ",14W"; for example, the maximum 8 is sent as "08,14W".
     */
    private void usbAudioSliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_usbAudioSliderStateChanged
        usbSpinner.setValue(usbAudioSlider.getValue());

        try {

            if (!usbMute && !r1Volumes && !noSend) {

                String output = "" + getChar((usbAudioSlider.getValue() >> 4) & 0xf) + getChar(usbAudioSlider.getValue() & 0xf) + ",14W";
                writeString(output);

                debugOutput("Write: " + output);
                FileOutput("Write: " + output);

            }

            noSend = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_usbAudioSliderStateChanged

    /**
     * Mic writes check only noSend, not the mute flags. For example, 3 is sent as "03,0J".
     */
    private void mic1SliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_mic1SliderStateChanged
        mic1Spinner.setValue(mic1Slider.getValue());

        try {

            if (!noSend) {
                String output = "" + getChar((mic1Slider.getValue() >> 4) & 0xf) + getChar(mic1Slider.getValue() & 0xf) + ",0J";
                writeString(output);

                debugOutput("Write: " + output);
                FileOutput("Write: " + output);

            }

            noSend = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_mic1SliderStateChanged

    /**
     * Same as mic 1 with suffix ",1J".
     */
    private void mic2SliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_mic2SliderStateChanged
        mic2Spinner.setValue(mic2Slider.getValue());

        try {
            if (!noSend) {
                String output = "" + getChar((mic2Slider.getValue() >> 4) & 0xf) + getChar(mic2Slider.getValue() & 0xf) + ",1J";
                writeString(output);

                debugOutput("Write: " + output);
                FileOutput("Write: " + output);

            }

            noSend = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_mic2SliderStateChanged

    /**
     * Keeps the spinner within the slider's range and pushes its value into the slider; the slider
     * handler then does the sending.
     */
    private void mic1SpinnerStateChanged(ChangeEvent evt) {//GEN-FIRST:event_mic1SpinnerStateChanged
        debugOutput("mic1 state changed to " + mic1Spinner.getValue());
        FileOutput("mic1 state changed to " + mic1Spinner.getValue());
        try {
            // The spinner model has no bounds of its own, so the range comes from these checks and
            // from the slider's model.
            int val = (Integer) mic1Spinner.getValue();
            if (val > mic1Slider.getMaximum()) {
                mic1Spinner.setValue(mic1Slider.getMaximum());
            }
            if (val < mic1Slider.getMinimum()) {
                mic1Spinner.setValue(mic1Slider.getMinimum());
            }

            // val is still the unclamped value here, but the slider model clamps setValue to its
            // range. For example, an up-arrow press from 6 to 7 resets the spinner to 6 (that
            // nested call finds the slider equal), then setValue(7) lands at 6, so no change event
            // fires and nothing is written.
            if (val != mic1Slider.getValue()) {
                mic1Slider.setValue(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_mic1SpinnerStateChanged

    private void mic2SpinnerStateChanged(ChangeEvent evt) {//GEN-FIRST:event_mic2SpinnerStateChanged
        debugOutput("mic2 state changed to " + mic2Spinner.getValue());
        FileOutput("mic2 state chagned to " + mic2Spinner.getValue());
        try {
            int val = (Integer) mic2Spinner.getValue();
            if (val > mic2Slider.getMaximum()) {
                mic2Spinner.setValue(mic2Slider.getMaximum());
            }
            if (val < mic2Slider.getMinimum()) {
                mic2Spinner.setValue(mic2Slider.getMinimum());
            }

            if (val != mic2Slider.getValue()) {
                mic2Slider.setValue(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_mic2SpinnerStateChanged

    private void usbSpinnerStateChanged(ChangeEvent evt) {//GEN-FIRST:event_usbSpinnerStateChanged
        debugOutput("usb state changed to " + usbSpinner.getValue());
        FileOutput("usb state changed to " + usbSpinner.getValue());
        try {
            int val = (Integer) usbSpinner.getValue();
            if (val > usbAudioSlider.getMaximum()) {
                usbSpinner.setValue(usbAudioSlider.getMaximum());
            }
            if (val < usbAudioSlider.getMinimum()) {
                usbSpinner.setValue(usbAudioSlider.getMinimum());
            }

            if (val != usbAudioSlider.getValue()) {
                usbAudioSlider.setValue(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_usbSpinnerStateChanged

    private void aux1SpinnerStateChanged(ChangeEvent evt) {//GEN-FIRST:event_aux1SpinnerStateChanged
        debugOutput("aux1 state changed to " + aux1Spinner.getValue());
        FileOutput("aux1 state chagned to " + aux1Spinner.getValue());
        try {
            int val = (Integer) aux1Spinner.getValue();
            if (val > aux1Slider.getMaximum()) {
                aux1Spinner.setValue(aux1Slider.getMaximum());
            }
            if (val < aux1Slider.getMinimum()) {
                aux1Spinner.setValue(aux1Slider.getMinimum());
            }

            if (val != aux1Slider.getValue()) {
                aux1Slider.setValue(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_aux1SpinnerStateChanged

    private void aux2SpinnerStateChanged(ChangeEvent evt) {//GEN-FIRST:event_aux2SpinnerStateChanged
        debugOutput("aux2 state changed to " + aux2Spinner.getValue());
        FileOutput("aux2 state changed to " + aux2Spinner.getValue());
        try {
            // byteValue keeps the low 8 bits, which leaves every value in this slider's -30 to 8
            // range unchanged.
            int val = ((Integer) aux2Spinner.getValue()).byteValue();
            if (val > aux2Slider.getMaximum()) {
                aux2Spinner.setValue(aux2Slider.getMaximum());
            }
            if (val < aux2Slider.getMinimum()) {
                aux2Spinner.setValue(aux2Slider.getMinimum());
            }

            if (val != aux2Slider.getValue()) {
                aux2Slider.setValue(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_aux2SpinnerStateChanged

    /**
     * When not verified, it starts a scan on a new thread; otherwise it disconnects and resets the
     * window.
     */
    private void connectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_connectButtonActionPerformed
        if (!verifiedConnection) {
            statusLabel1.setForeground(Color.black);
            statusLabel2.setForeground(Color.black);
            statusLabel1.setText("Attempting to connect");
            statusLabel2.setText("to the control unit.");

            // The scan sleeps 1.5 s for each port it tries, so it runs on its own thread rather
            // than in this handler.
            Thread t = new Thread(this);
            t.start();

        } else {

            // The kept values go back to the unit while the port is still open.
            unMuteAll();
            // The listener is removed before close, so no further events reach serialEvent from
            // this port.
            serialPort.removeEventListener();
            serialPort.close();
            // Dropping the worker makes the listener of any check still running find null and do
            // nothing. Stopping the timer keeps a deliberate disconnect from reconnecting on the
            // next tick.
            verifyConnectionWorker = null;
            serialPortVerify.stop();
            connectButton.setText("Connect");
            statusLabel1.setText("You are currently disconnected");
            statusLabel1.setForeground(Color.black);
            statusLabel2.setText("from the control unit.");
            statusLabel2.setForeground(Color.black);

            mic1BattLabel.setText("No mic found");

            mic2BattLabel.setText("No mic found");

            setEnv(false);
            setMic1(false);
            setMic2(false);

            verifiedConnection = false;
        }
    }//GEN-LAST:event_connectButtonActionPerformed

    /**
     * Works only while connected and not muted-all. Muting sends "E2" (-30, the slider minimum)
     * and disables the slider, which keeps its value; unmuting resends that value. For example,
     * with the slider at -4, unmuting sends "FC,14W".
     */
    private void usbMuteLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_usbMuteLabelMouseClicked
        try {
            if (verifiedConnection && !mutedAll) {
                if (usbMute == true) {

                    usbMute = false;
                    usbAudioSlider.setEnabled(true);
                    usbSpinner.setEnabled(true);
                    usbMuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                    String output = "" + getChar((usbAudioSlider.getValue() >> 4) & 0xf) + getChar(usbAudioSlider.getValue() & 0xf) + ",14W";
                    writeString(output);
                    debugOutput("Write: " + output);
                    FileOutput("Write: " + output);

                } else {

                    usbMute = true;
                    usbAudioSlider.setEnabled(false);
                    usbSpinner.setEnabled(false);

                    usbMuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                    writeString("E2,14W");
                    debugOutput("Write: E2,14W");
                    FileOutput("Write: E2,14W");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_usbMuteLabelMouseClicked

    /**
     * Same toggle as USB for aux1, with suffix ",11W".
     */
    private void aux1MuteLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_aux1MuteLabelMouseClicked
        try {
            if (verifiedConnection && !mutedAll) {
                if (aux1Mute == true) {

                    aux1Mute = false;
                    aux1Slider.setEnabled(true);
                    aux1Spinner.setEnabled(true);
                    aux1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                    String output = "" + getChar((aux1Slider.getValue() >> 4) & 0xf) + getChar(aux1Slider.getValue() & 0xf) + ",11W";
                    writeString(output);
                    debugOutput("Write: " + output);
                    FileOutput("Write: " + output);

                } else {
                    aux1Mute = true;
                    aux1Slider.setEnabled(false);
                    aux1Spinner.setEnabled(false);

                    aux1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                    writeString("E2,11W");
                    debugOutput("Write: E2,11W");
                    FileOutput("Write: E2,11W");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_aux1MuteLabelMouseClicked

    /**
     * Same toggle as USB for aux2, with suffix ",12W".
     */
    private void aux2MuteLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_aux2MuteLabelMouseClicked
        try {
            if (verifiedConnection && !mutedAll) {
                if (aux2Mute == true) {

                    aux2Mute = false;
                    aux2Slider.setEnabled(true);
                    aux2Spinner.setEnabled(true);
                    aux2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                    String output = "" + getChar((aux2Slider.getValue() >> 4) & 0xf) + getChar(aux2Slider.getValue() & 0xf) + ",12W";
                    writeString(output);
                    debugOutput("Write: " + output);
                    FileOutput("Write: " + output);
                } else {

                    aux2Mute = true;
                    aux2Slider.setEnabled(false);
                    aux2Spinner.setEnabled(false);

                    aux2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                    writeString("E2,12W");
                    debugOutput("Write: E2,12W");
                    FileOutput("Write: E2,12W");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_aux2MuteLabelMouseClicked

    /**
     * Opens the about box with the device information read so far.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        showAboutBox();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Both this and the change listener below land in runMuteAll, whose mutedAll check absorbs the
     * repeat.
     */
    private void muteAllCheckBoxMouseClicked(MouseEvent evt) {//GEN-FIRST:event_muteAllCheckBoxMouseClicked
        runMuteAll();
    }//GEN-LAST:event_muteAllCheckBoxMouseClicked

    private void muteAllCheckBoxStateChanged(ChangeEvent evt) {//GEN-FIRST:event_muteAllCheckBoxStateChanged
        runMuteAll();
    }//GEN-LAST:event_muteAllCheckBoxStateChanged

    /**
     * Writes the fixed value 0x18 with suffix ",40W". No connection check is made: setEnv disables
     * these buttons while disconnected, and writeString writes nothing before any port is opened.
     */
    private void jRadioButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton2ActionPerformed

        try {
            writeString("18,40W");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }//GEN-LAST:event_jRadioButton2ActionPerformed

    /**
     * Writes the fixed value 0x1F with suffix ",40W".
     */
    private void jRadioButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton1ActionPerformed

        try {
            writeString("1F,40W");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }//GEN-LAST:event_jRadioButton1ActionPerformed

    /**
     * Writes the fixed value 0x21 with suffix ",40W".
     */
    private void jRadioButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton3ActionPerformed
        try {
            writeString("21,40W");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jRadioButton3ActionPerformed

    /**
     * Acts only while connected, not muted-all and with mic 1 active, and only when the mic's own
     * flag (mic1Mute) is clear. It toggles g1Mute: unmuting resends the slider value with ",0J",
     * and muting sends "E2,0J".
     */
    private void mic1MuteLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_mic1MuteLabelMouseClicked

        try {

            if (verifiedConnection && !mutedAll && mic1Active) {
                if (mic1Mute == false) {

                    if (g1Mute == true) {
                        g1Mute = false;
                        mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                        String output = "" + getChar((mic1Slider.getValue() >> 4) & 0xf) + getChar(mic1Slider.getValue() & 0xf) + ",0J";
                        writeString(output);
                        debugOutput("Write: " + output);
                        FileOutput("Write: " + output);

                        mic1Slider.setEnabled(true);
                        mic1Spinner.setEnabled(true);
                        jLabel4.setEnabled(true);

                    } else {
                        g1Mute = true;

                        mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
                        writeString("E2,0J");
                        debugOutput("Write: E2,0J");
                        FileOutput("Write: E2,0J");

                        mic1Slider.setEnabled(false);
                        mic1Spinner.setEnabled(false);
                        // The volume label stays enabled in both branches; only the slider and
                        // spinner follow the mute.
                        jLabel4.setEnabled(true);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_mic1MuteLabelMouseClicked

    /**
     * Same toggle as mic 1, using g2Mute, mic2Mute, mic2Active and suffix ",1J".
     */
    private void mic2MuteLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_mic2MuteLabelMouseClicked
        try {
            if (verifiedConnection && !mutedAll && mic2Active) {
                if (mic2Mute == false) {

                    if (g2Mute == true) {
                        g2Mute = false;
                        mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                        String output = "" + getChar((mic2Slider.getValue() >> 4) & 0xf) + getChar(mic2Slider.getValue() & 0xf) + ",1J";
                        writeString(output);
                        debugOutput("Write: " + output);
                        FileOutput("Write: " + output);

                        mic2Spinner.setEnabled(true);
                        mic2Slider.setEnabled(true);
                        jLabel5.setEnabled(true);
                    } else {
                        g2Mute = true;

                        mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                        writeString("E2,1J");
                        debugOutput("Write: E2,1J");
                        FileOutput("Write: E2,1J");

                        mic2Spinner.setEnabled(false);
                        mic2Slider.setEnabled(false);
                        jLabel5.setEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_mic2MuteLabelMouseClicked

    /**
     * usbMute, aux1Mute and aux2Mute are set by their mute buttons and block that slider's writes.
     */
    boolean usbMute = false;
    boolean aux1Mute = false;
    boolean aux2Mute = false;
    /**
     * Set from the mic message flag: 0x31 sets it, and each other handled value clears it.
     */
    boolean mic1Mute = false;
    boolean mic2Mute = false;
    /**
     * Toggled by the mic mute buttons and cleared when the unit reports a mic volume other than
     * -30.
     */
    boolean g1Mute = false;
    boolean g2Mute = false;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton aux1MuteLabel;
    private JLabel aux1Name;
    private JLabel aux1Name1;
    private JSlider aux1Slider;
    private JSpinner aux1Spinner;
    private JButton aux2MuteLabel;
    private JLabel aux2Name;
    private JLabel aux2Name1;
    private JSlider aux2Slider;
    private JSpinner aux2Spinner;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton connectButton;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JPanel mainPanel;
    private JLabel mic1BattLabel;
    private JButton mic1MuteLabel;
    private JLabel mic1Name;
    private JSlider mic1Slider;
    private JSpinner mic1Spinner;
    private JLabel mic2BattLabel;
    private JButton mic2MuteLabel;
    private JLabel mic2Name;
    private JSlider mic2Slider;
    private JSpinner mic2Spinner;
    private JCheckBox muteAllCheckBox;
    private JLabel statusLabel1;
    private JLabel statusLabel2;
    private JSlider usbAudioSlider;
    private JButton usbMuteLabel;
    private JLabel usbName;
    private JLabel usbName1;
    private JSpinner usbSpinner;
    private JLabel volumeAux2Lbl;
    // End of variables declaration//GEN-END:variables

    private void unMuteAll() {
        try {
            // If the box was checked, this fires its change listener, which runs runMuteAll's
            // restore branch while mutedAll is still true; the writes below then follow.
            muteAllCheckBox.setSelected(false);
            mutedAll = false;

            // Master volume goes first, from the value stored when the volume reply was read; for
            // example, -10 is sent as "F6,10W".
            String output = "" + getChar((masterVolumeValue >> 4) & 0xf) + getChar(masterVolumeValue & 0xf) + ",10W";
            writeString(output);
            debugOutput("Write: " + output);
            FileOutput("Write: " + output);

            // Mic commands are written only for mics the last messages reported as connected.
            if (mic1Connected) {
                setMic1(true);
                output = "" + getChar((mic1Slider.getValue() >> 4) & 0xf) + getChar(mic1Slider.getValue() & 0xf) + ",0J";
                writeString(output);
            }

            if (mic2Connected) {
                setMic2(true);
                output = "" + getChar((mic2Slider.getValue() >> 4) & 0xf) + getChar(mic2Slider.getValue() & 0xf) + ",1J";
                writeString(output);
            }

            // USB and aux values come from their sliders, which kept their positions while muted,
            // and each channel's mute flag is cleared.
            output = "" + getChar((usbAudioSlider.getValue() >> 4) & 0xf) + getChar(usbAudioSlider.getValue() & 0xf) + ",14W";
            writeString(output);
            setUsb(true);
            usbMute = false;

            output = "" + getChar((aux1Slider.getValue() >> 4) & 0xf) + getChar(aux1Slider.getValue() & 0xf) + ",11W";
            writeString(output);
            setAux1(true);
            aux1Mute = false;

            output = "" + getChar((aux2Slider.getValue() >> 4) & 0xf) + getChar(aux2Slider.getValue() & 0xf) + ",12W";
            writeString(output);
            setAux2(true);
            aux2Mute = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While connected, it follows the mute-all box. Checking it writes "E2" to master, connected
     * mics, USB, aux1 and aux2 and disables their controls. Unchecking writes back the master
     * value and every slider value, re-enables the controls and clears each channel's own mute
     * flag.
     */
    private void runMuteAll() {

        try {
            if (verifiedConnection) {
                if (muteAllCheckBox.isSelected()) {
                    // The guard makes repeated calls from the box's several events send each
                    // transition only once.
                    if (!mutedAll) {
                        mutedAll = true;

                        writeString("E2,10W");
                        debugOutput("Write: E2,10W");
                        FileOutput("Write: E2,10W");
                        // Mic commands go out only for connected mics, but the mic controls are
                        // disabled either way.
                        if (mic1Connected) {
                            writeString("E2,0J");
                        }
                        setMic1(false);

                        if (mic2Connected) {
                            writeString("E2,1J");
                        }
                        setMic2(false);

                        // Channel mute flags are left unchanged here; the disabled controls alone
                        // stop user changes.
                        writeString("E2,14W");
                        setUsb(false);

                        writeString("E2,11W");
                        setAux1(false);

                        writeString("E2,12W");
                        setAux2(false);
                    }
                } else {
                    // Restores only after a real mute-all, so change events that did not come from
                    // a selection change send nothing.
                    if (mutedAll) {
                        mutedAll = false;

                        String output = "" + getChar((masterVolumeValue >> 4) & 0xf) + getChar(masterVolumeValue & 0xf) + ",10W";
                        writeString(output);
                        debugOutput("Write: " + output);
                        FileOutput("Write: " + output);

                        if (mic1Connected) {
                            setMic1(true);
                            output = "" + getChar((mic1Slider.getValue() >> 4) & 0xf) + getChar(mic1Slider.getValue() & 0xf) + ",0J";
                            writeString(output);
                        }

                        if (mic2Connected) {
                            setMic2(true);
                            output = "" + getChar((mic2Slider.getValue() >> 4) & 0xf) + getChar(mic2Slider.getValue() & 0xf) + ",1J";
                            writeString(output);
                        }

                        output = "" + getChar((usbAudioSlider.getValue() >> 4) & 0xf) + getChar(usbAudioSlider.getValue() & 0xf) + ",14W";
                        writeString(output);
                        setUsb(true);
                        // Because the flags are cleared, a channel muted on its own before
                        // mute-all comes back unmuted.
                        usbMute = false;

                        output = "" + getChar((aux1Slider.getValue() >> 4) & 0xf) + getChar(aux1Slider.getValue() & 0xf) + ",11W";
                        writeString(output);
                        setAux1(true);
                        aux1Mute = false;

                        output = "" + getChar((aux2Slider.getValue() >> 4) & 0xf) + getChar(aux2Slider.getValue() & 0xf) + ",12W";
                        writeString(output);
                        setAux2(true);
                        aux2Mute = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enables or disables the USB and aux controls, the radio buttons and their labels together;
     * the mic controls have their own setters. Disabling also blanks the device name labels.
     */
    private void setEnv(boolean enabled) {
        // Spinner editors are set up again on each call, each time with a new verifier built from
        // the slider's current limits.
        setSpinnerProperties(usbSpinner, usbAudioSlider.getMinimum(), usbAudioSlider.getMaximum());
        setSpinnerProperties(aux1Spinner, aux1Slider.getMinimum(), aux1Slider.getMaximum());
        setSpinnerProperties(aux2Spinner, aux2Slider.getMinimum(), aux2Slider.getMaximum());

        usbAudioSlider.setEnabled(enabled);
        usbSpinner.setEnabled(enabled);
        usbMuteLabel.setEnabled(enabled);

        aux1Slider.setEnabled(enabled);
        aux1Spinner.setEnabled(enabled);
        aux1MuteLabel.setEnabled(enabled);

        aux2Slider.setEnabled(enabled);
        aux2Spinner.setEnabled(enabled);
        aux2MuteLabel.setEnabled(enabled);

        jRadioButton1.setEnabled(enabled);
        jRadioButton2.setEnabled(enabled);
        jRadioButton3.setEnabled(enabled);

        jLabel3.setEnabled(enabled);
        jLabel1.setEnabled(enabled);

        aux2Name1.setEnabled(enabled);
        usbName.setEnabled(enabled);
        usbName1.setEnabled(enabled);
        aux1Name.setEnabled(enabled);
        aux1Name1.setEnabled(enabled);
        aux2Name.setEnabled(enabled);
        aux2Name1.setEnabled(enabled);
        volumeAux2Lbl.setEnabled(enabled);

        // Names read from the unit are cleared on disconnect, so a later connection shows only
        // what it reads.
        if (!enabled) {
            usbName.setText(" ");
            usbName1.setText(" ");
            aux1Name.setText(" ");
            aux1Name1.setText(" ");
            aux2Name.setText(" ");
            aux2Name1.setText(" ");
        }

    }

    /**
     * Input verifier for a spinner's text field that accepts empty text or a whole number within
     * min and max. For example, with -30 and 8, "-30" and "" pass while "9" and "abc" fail. A
     * failing field keeps the focus.
     */
    public class FormattedTextFieldVerifier extends InputVerifier {

        private int min;
        private int max;

        public FormattedTextFieldVerifier(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean verify(JComponent input) {
            // Components other than JFormattedTextField always pass.
            if (input instanceof JFormattedTextField) {
                JFormattedTextField ftf = (JFormattedTextField) input;
                String text = ftf.getText();
                // Empty text is accepted, so clearing the field is not blocked.
                if (text != null && !text.isEmpty()) {
                    try {
                        int value = Integer.parseInt(text);
                        return (value >= min && value <= max);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Returning the verify result keeps the focus in the field until its text is valid.
         */
        @Override
        public boolean shouldYieldFocus(JComponent input) {
            return verify(input);
        }

    }

    /**
     * Sets up a spinner's editor text field: it is disabled, so only the arrow buttons or code
     * change the value, its text is centred, it gets a range verifier, and its disabled text
     * colour is the look-and-feel's text-field foreground at alpha 35 of 255, or black at that
     * alpha if none is defined.
     */
    private void setSpinnerProperties(JSpinner spinner, int min, int max) {
        JTextField tf = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        tf.setEnabled(false);

        tf.setInputVerifier(new FormattedTextFieldVerifier(min, max));
        tf.setHorizontalAlignment(JTextField.CENTER);

        // The colour is read when this runs, so it follows whichever look and feel is installed at
        // that moment.
        Color c = UIManager.getColor("TextField.foreground");
        Color disabledColor;
        if (c != null) {
            disabledColor = new Color(c.getRed(), c.getGreen(), c.getBlue(), 35);
        } else {
            disabledColor = new Color(0, 0, 0, 35);
        }
        tf.setDisabledTextColor(disabledColor);
    }

    /**
     * Sets mic 1's controls for enabled or disabled while respecting both mute flags. When
     * unmuted, everything follows enabled and mic1Active records it. When muted, the slider and
     * spinner stay disabled while the button and labels follow enabled. The icon shows muted when
     * disabled and unmuted only when enabled with no mute.
     */
    private void setMic1(boolean enabled) {

        // mic1Active changes only in the unmuted case, so it keeps its old value while either mute
        // is on.
        if (!g1Mute && !mic1Mute) {
            mic1Spinner.setEnabled(enabled);
            mic1Slider.setEnabled(enabled);
            mic1MuteLabel.setEnabled(enabled);
            mic1Name.setEnabled(enabled);
            jLabel4.setEnabled(enabled);
            mic1Active = enabled;
        }

        if (g1Mute || mic1Mute) {
            mic1Spinner.setEnabled(false);
            mic1Slider.setEnabled(false);
            mic1MuteLabel.setEnabled(enabled);
            mic1Name.setEnabled(enabled);
            jLabel4.setEnabled(enabled);
        }

        // "No mic found" is written only when the mic is also marked disconnected, so mute-all
        // keeps a connected mic's battery text.
        if (!enabled) {
            if (!mic1Connected) {
                mic1BattLabel.setText("No mic found");
            }
        }

        // When enabled while muted, the icon is left as it is.
        try {
            if (!enabled) {
                mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
            } else {
                if (!mic1Mute && !g1Mute) {
                    mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mic 2 counterpart of setMic1(boolean), using g2Mute, mic2Mute and mic2Active.
     */
    private void setMic2(boolean enabled) {

        if (!g2Mute && !mic2Mute) {
            mic2Spinner.setEnabled(enabled);
            mic2Slider.setEnabled(enabled);
            mic2MuteLabel.setEnabled(enabled);
            jLabel5.setEnabled(enabled);
            mic2Name.setEnabled(enabled);
            mic2Active = enabled;
        }

        if (g2Mute || mic2Mute) {
            mic2Spinner.setEnabled(false);
            mic2Slider.setEnabled(false);
            mic2MuteLabel.setEnabled(enabled);
            mic2Name.setEnabled(enabled);
            jLabel5.setEnabled(enabled);
        }

        if (!enabled) {
            if (!mic2Connected) {
                mic2BattLabel.setText("No mic found");
            }
        }

        try {
            if (!enabled) {
                mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
            } else {
                if (!mic2Mute && !g2Mute) {
                    mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables the USB slider, spinner, mute button and labels together and sets the
     * mute icon to match. Unlike setEnv, it leaves the name texts and the spinner setup alone.
     */
    private void setUsb(boolean enabled) {
        usbSpinner.setEnabled(enabled);
        usbAudioSlider.setEnabled(enabled);
        usbMuteLabel.setEnabled(enabled);
        usbName.setEnabled(enabled);
        usbName1.setEnabled(enabled);
        jLabel3.setEnabled(enabled);

        try {
            if (!enabled) {
                usbMuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
            } else {
                usbMuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * aux1 counterpart of setUsb.
     */
    private void setAux1(boolean enabled) {
        aux1Spinner.setEnabled(enabled);
        aux1Slider.setEnabled(enabled);
        aux1MuteLabel.setEnabled(enabled);
        aux1Name.setEnabled(enabled);
        aux1Name1.setEnabled(enabled);
        jLabel1.setEnabled(enabled);

        try {
            if (!enabled) {
                aux1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
            } else {
                aux1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * aux2 counterpart of setUsb.
     */
    private void setAux2(boolean enabled) {
        aux2Spinner.setEnabled(enabled);
        aux2Slider.setEnabled(enabled);
        aux2MuteLabel.setEnabled(enabled);
        aux2Name.setEnabled(enabled);
        aux2Name1.setEnabled(enabled);
        aux2Name1.setEnabled(enabled);
        volumeAux2Lbl.setEnabled(enabled);

        try {
            if (!enabled) {
                aux2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));
            } else {
                aux2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies mic 1's flag2 from the latest mic message. 0x30 marks it disconnected; 0x31
     * connected with mic1Mute set; 0x32, 0x34, 0x36, 0x38 and 0x41 connected with mic1Mute cleared
     * and the controls enabled unless g1Mute is on. Any other value changes nothing.
     */
    private void setMic1() throws Exception {

        switch (flag2) {
            case 0x30: {

                setMic1(false);
                mic1BattLabel.setText("No mic found");
                mic1Connected = false;
                break;
            }
            // setMic1(true) runs before mic1Mute is updated, so it sees the previous mute state;
            // the lines below then force the slider and spinner off.
            case 0x31: {

                mic1Connected = true;
                setMic1(true);
                mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                mic1Mute = true;
                mic1Slider.setEnabled(false);
                mic1Spinner.setEnabled(false);
                jLabel4.setEnabled(true);

                break;
            }
            // Unlike 0x34 and 0x36, this case leaves the icon alone while the button mute is on.
            case 0x32: {

                mic1Connected = true;
                setMic1(true);

                if (!g1Mute) {
                    mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }

                mic1Mute = false;
                if (!g1Mute) {
                    mic1Slider.setEnabled(true);
                    mic1Spinner.setEnabled(true);
                    jLabel4.setEnabled(true);
                }
                break;
            }
            case 0x34: {

                mic1Connected = true;
                setMic1(true);
                mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                mic1Mute = false;
                if (!g1Mute) {
                    mic1Slider.setEnabled(true);
                    mic1Spinner.setEnabled(true);
                    jLabel4.setEnabled(true);
                }
                break;
            }

            case 0x36: {

                mic1Connected = true;
                setMic1(true);
                mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                mic1Mute = false;
                if (!g1Mute) {
                    mic1Slider.setEnabled(true);
                    mic1Spinner.setEnabled(true);
                    jLabel4.setEnabled(true);
                }

                break;
            }
            case 0x38: {

                mic1Connected = true;
                setMic1(true);

                mic1Mute = false;
                if (!g1Mute) {
                    mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                    mic1Slider.setEnabled(true);
                    mic1Spinner.setEnabled(true);
                    jLabel4.setEnabled(true);
                }

                if (!g1Mute) {
                    mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }
                break;
            }
            case 0x41: {

                mic1Connected = true;
                setMic1(true);

                mic1Mute = false;
                if (!g1Mute) {
                    mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                    mic1Slider.setEnabled(true);
                    mic1Spinner.setEnabled(true);
                    jLabel4.setEnabled(true);

                }
                break;
            }

            // Unhandled flag values keep the current connection and mute state.
            default: {
                break;
            }
        }
    }

    /**
     * Mic 2 counterpart of the flag2 switch above, using mic2Connected, mic2Mute and g2Mute.
     */
    private void setMic2() throws Exception {

        switch (flag2) {
            case 0x30: {

                setMic2(false);
                mic2BattLabel.setText("No mic found");
                mic2Connected = false;
                break;
            }
            case 0x31: {

                mic2Connected = true;
                setMic2(true);
                mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_down_12x12.png"))));

                mic2Mute = true;
                mic2Spinner.setEnabled(false);
                mic2Slider.setEnabled(false);
                jLabel5.setEnabled(true);

                break;
            }
            case 0x32: {

                debugOutput("enable mic2");
                mic2Connected = true;
                setMic2(true);

                if (!g2Mute) {
                    mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }

                mic2Mute = false;
                if (!g2Mute) {
                    mic2Spinner.setEnabled(true);
                    mic2Slider.setEnabled(true);
                    jLabel5.setEnabled(true);
                }

                break;
            }
            case 0x34: {

                mic2Connected = true;
                setMic2(true);
                mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                mic2Mute = false;
                if (!g2Mute) {
                    mic2Spinner.setEnabled(true);
                    mic2Slider.setEnabled(true);
                    jLabel5.setEnabled(true);
                }

                break;
            }

            case 0x36: {

                mic2Connected = true;
                setMic2(true);
                mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                mic2Mute = false;
                if (!g2Mute) {
                    mic2Spinner.setEnabled(true);
                    mic2Slider.setEnabled(true);
                    jLabel5.setEnabled(true);
                }

                break;
            }
            case 0x38: {

                mic2Connected = true;
                setMic2(true);

                mic2Mute = false;

                if (!g2Mute) {
                    mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                    mic2Spinner.setEnabled(true);
                    mic2Slider.setEnabled(true);
                    jLabel5.setEnabled(true);
                }

                break;
            }
            case 0x41: {

                debugOutput("enable mic2");
                mic2Connected = true;
                setMic2(true);

                if (!g2Mute) {
                    mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));
                }

                mic2Mute = false;
                if (!g2Mute) {
                    mic2Spinner.setEnabled(true);
                    mic2Slider.setEnabled(true);
                    jLabel5.setEnabled(true);
                }

                break;
            }

            default: {
                break;
            }
        }

    }

    /**
     * Decodes the battery pair as a signed byte and shows it only for a connected mic in the range
     * 0 to 100. For example, "50" gives 80 and "80% available", and "64" gives 100. "65" (101) and
     * "FF" (-1) leave the label unchanged.
     */
    private void setMicBat1() throws Exception {

        byte value = (byte) ((revertChar(bat1) << 4) | revertChar(bat2));
        if (mic1Connected) {

            if ((value >= 0) && (value <= 100)) {
                mic1BattLabel.setText(value + "% available");
            } else if (testTimer != null) {
                testTimer.stop();
            }
        }

    }

    /**
     * Mic 2 counterpart of setMicBat1.
     */
    private void setMicBat2() throws Exception {

        byte value = (byte) ((revertChar(bat1) << 4) | revertChar(bat2));
        if (mic2Connected) {

            if ((value >= 0) && (value <= 100)) {
                mic2BattLabel.setText(value + "% available");
            } else if (testTimer != null) {
                testTimer.stop();
            }
        }

    }

    /**
     * Walks one validated mic message after its '%': id digit, two flag bytes, a volume pair, a
     * battery pair and a selector pair. The steps go 1 to 5, then 33 to 36, then back to 0, and
     * clearing micInput at the end sends the two checksum bytes to processByte's trigger checks.
     * For example, "%0" "32" "F4" "50" "01" updates mic 1 to -12 with 80% battery.
     */
    private void runMicInputState(byte b) throws Exception {

        debugOutput("runMicInputState(" + b + ")");
        FileOutput("runMicInputState(" + b + ")");

        switch (micInputState) {

            case 1: { // we know we're getting data for a mic match
                if ((b >= '0') && (b <= '9')) {
                    micInputState = 2;  // move to state index 2
                    micID = b - '0' + 1;  // subtract '0' so it becomes numeric value,
                    // add 1 for user display.
                } else {
                    // not a mic id, go back to idle state.
                    micInputState = 0;
                }
                break;
            }

            // Raw byte; the checksum decodes this pair, but only flag2 is used.
            case 2: { // first flags byte
                micInputState = 3;
                flag1 = b;

                break;
            }

            case 3: { // second flags byte, evaluate the mic state
                micInputState = 4;
                flag2 = b;

                // Mic flags are ignored during mute-all, so incoming messages do not re-enable
                // controls that mute-all disabled.
                if (micID == 1) { // evaluate mic1

                    if (!mutedAll) {
                        setMic1();
                    }

                } else if (micID == 2) { // evaluate mic2

                    if (!mutedAll) {
                        setMic2();
                    }
                }

                break;
            }

            case 4: { // get volume level high word
                // Volume and battery pairs are stored raw and decoded once their second digit
                // arrives.
                micInputState = 5;
                vol1 = b;
                break;
            }

            case 5: { // get low word
                micInputState = 33;
                vol2 = b;
                // The cast to byte keeps only the low 8 bits, so the pair decodes as a signed
                // value, matching how getChar encodes negatives. "F4" gives (byte)0xF4 = -12, "E2"
                // gives -30 and "08" gives 8.
                mValue = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + mValue);
                FileOutput("Volume received: " + mValue);

                if (micID == 1) {

                    if (!(mic1Mute) && !(mutedAll)) {

                        if (!g1Mute) {
                            // noSend is set before moving the slider, so the unit's own value is
                            // not written back to it.
                            noSend = true;
                            mic1Slider.setValue(mValue);
                            mic1Spinner.setValue((int) mValue);

                        } else {
                            // While button-muted, any reported volume other than -30 clears the
                            // button mute and pushes the slider's kept value. For example, with
                            // the slider at -12, a report of -16 sends "F4,0J", not -16.
                            if (mValue != -30) {
                                g1Mute = false;
                                mic1MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                                String output = "" + getChar((mic1Slider.getValue() >> 4) & 0xf) + getChar(mic1Slider.getValue() & 0xf) + ",0J";
                                writeString(output);
                                debugOutput("Write: " + output);
                                FileOutput("Write: " + output);

                                mic1Spinner.setEnabled(true);
                                mic1Slider.setEnabled(true);
                                jLabel4.setEnabled(true);
                            }
                        }

                    }

                } else if (micID == 2) {

                    debugOut("********************>>>>>>>>> Mic2 ");
                    if (!(mic2Mute) && !(mutedAll)) {

                        if (!g2Mute) {
                            noSend = true;
                            debugOut("Not muted ");
                            mic2Slider.setValue(mValue);
                            mic2Spinner.setValue((int) mValue);
                        } else {
                            debugOut("something muted ");
                            if (mValue != -30) {

                                g2Mute = false;
                                mic2MuteLabel.setIcon(new ImageIcon(ImageIO.read(this.getClass().getResource("mute_up_12x12.png"))));

                                String output = "" + getChar((mic2Slider.getValue() >> 4) & 0xf) + getChar(mic2Slider.getValue() & 0xf) + ",1J";
                                writeString(output);
                                debugOutput("Write: " + output);
                                FileOutput("Write: " + output);

                                mic2Slider.setEnabled(true);
                                mic2Spinner.setEnabled(true);
                                jLabel5.setEnabled(true);
                            }

                        }
                    }
                    debugOutput("done.");
                }
                break;
            }

            case 33: { // get battery high word
                // The step number jumps to 33 here.
                micInputState = 34;
                bat1 = b;
                break;
            }

            case 34: { // get low word
                micInputState = 35;
                bat2 = b;

                // The battery text is updated before the selector pair is read.
                if (micID == 1) { // evaluate mic1

                    setMicBat1();

                } else if (micID == 2) { // evaluate mic2

                    setMicBat2();
                }

                break;
            }

            case 35: { // get aux id for master slider in high word
                // The high digit is stored but overwritten by the next step; only the low digit
                // selects.
                micInputState = 36;
                currentAux = b;
                break;
            }

            case 36: {
                micInputState = 0;
                // For example, pair "03" gives 3, which selects the USB slider.
                currentAux = (b - '0');
                micInput = false;

                if (micID == 1) {

                    // Only while the mic is flag-muted is its volume copied onto the channel that
                    // currentAux names: 1 aux1, 2 aux2, 3 or 4 USB; other digits do nothing.
                    if (mic1Mute) {

                        // update the correct sliders with given value

                        switch (currentAux) {
                            case 1: {

                                if (!aux1Mute) {
                                    // The mute flag is raised around setValue as a second guard
                                    // against a write and is put back to false, which is the value
                                    // the check just confirmed.
                                    noSend = true;
                                    aux1Mute = true;
                                    aux1Slider.setValue(mValue);
                                    aux1Spinner.setValue((int) mValue);
                                    aux1Mute = false;

                                }
                                break;
                            }

                            case 2: {

                                if (!aux2Mute) {
                                    noSend = true;
                                    aux2Mute = true;
                                    aux2Slider.setValue(mValue);
                                    aux2Spinner.setValue((int) mValue);
                                    aux2Mute = false;

                                }

                                break;
                            }

                            case 3: {

                                if (!usbMute) {
                                    usbMute = true;
                                    noSend = true;
                                    usbAudioSlider.setValue(mValue);
                                    usbSpinner.setValue((int) mValue);
                                    usbMute = false;
                                }

                                break;
                            }

                            case 4: {

                                if (!usbMute) {
                                    usbMute = true;
                                    noSend = true;
                                    usbAudioSlider.setValue(mValue);
                                    usbSpinner.setValue((int) mValue);
                                    usbMute = false;
                                }

                                break;
                            }

                            default: {
                                break;
                            }
                        }

                    }

                } else if (micID == 2) {

                    // For mic 2, the copy is made without checking the target channel's mute flag.
                    if (mic2Mute) {

                        // update the correct sliders with given value
                        switch (currentAux) {
                            case 1: {
                                noSend = true;
                                aux1Slider.setValue(mValue);
                                aux1Spinner.setValue((int) mValue);
                                break;
                            }

                            case 2: {
                                noSend = true;
                                aux2Slider.setValue(mValue);
                                aux2Spinner.setValue((int) mValue);
                                break;
                            }

                            case 3: {
                                noSend = true;
                                usbAudioSlider.setValue(mValue);
                                usbSpinner.setValue((int) mValue);
                                break;
                            }

                            case 4: {
                                noSend = true;
                                usbAudioSlider.setValue(mValue);
                                usbSpinner.setValue((int) mValue);
                                break;
                            }

                            default: {
                                break;
                            }
                        }

                    }
                }

                // A setValue that left a slider unchanged fired no change event to clear it.
                noSend = false;
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Handles the byte after an 'O'. 'f' resends "10j" and ends this step, while 'n' requests the
     * volumes with "1r" and arms their parser. Both set verifiedConnection, which run() checks
     * about a second after its handshake; any other byte is dropped with the step still waiting.
     */
    private void runj10InputState(byte b) throws Exception {

        debugOutput("runj10InputState(" + b + ")");
        FileOutput("runj10InputState(" + b + ")");

        if (b == 'f') {
            // After 'f', the next 'O' starts this step again, so the exchange repeats until an 'n'
            // arrives.
            writeString("10j");

            debugOutput("Write: 10j");
            FileOutput("Write: 10j");
            verifiedConnection = true;
            j10InputState = false;
        } else if (b == 'n') {
            writeString("1r");

            debugOutput("Write: 1r");
            FileOutput("Write: 1r");
            expectingj10 = false;
            expectingVolumes = true;
            verifiedConnection = true;
            j10InputState = false;
        }
    }

    /**
     * Parses the volume reply. After 'r' it needs one space, then five hex pairs for master, aux1,
     * aux2, an unused fourth value and USB, with spaces skipped from the second pair on. It ends
     * at '>'. For example, "r F6 02 FC 00 08>" gives master -10, aux1 2, aux2 -4 and USB 8.
     */
    private void runr1VolumesState(byte b) throws Exception {
        debugOutput("runr1VolumesState(" + b + ")");
        FileOutput("runr1VolumesState(" + b + ")");

        int value;
        switch (r1VolumeState) {
            case 1: {
                // The first pair must follow this single space directly, because the next two
                // steps do not skip spaces.
                if (b == ' ') {
                    r1VolumeState = 2;
                    expectingVolumes = false;
                }

                break;
            }
            case 2: {
                vol1 = b;
                r1VolumeState = 3;
                break;
            }
            case 3: {
                r1VolumeState = 4;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + value);
                FileOutput("volume received: " + value);
                // The master value is only stored; no slider shows it.
                masterVolumeValue = value;
                break;
            }
            case 4: {
                if (b != ' ') {
                    vol1 = b;
                    r1VolumeState = 5;
                }
                break;
            }
            case 5: {
                r1VolumeState = 6;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + value);
                FileOutput("volume received: " + value);
                // r1Volumes is still true here, so the aux1 slider handler does not write this
                // value back.
                aux1Slider.setValue(value);
                aux1Spinner.setValue(value);
                break;
            }
            case 6: {
                if (b != ' ') {
                    vol1 = b;
                    r1VolumeState = 7;
                }
                break;
            }
            case 7: {
                r1VolumeState = 8;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + value);
                FileOutput("volume received:" + value);
                aux2Slider.setValue(value);
                aux2Spinner.setValue(value);
                break;
            }
            case 8: {
                if (b != ' ') {
                    vol1 = b;
                    r1VolumeState = 9;
                }
                break;
            }
            case 9: {
                // The fourth value is decoded but not applied anywhere.
                r1VolumeState = 10;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + value);
                FileOutput("volume received: " + value);
                break;
            }
            case 10: {
                if (b != ' ') {
                    vol1 = b;
                    r1VolumeState = 11;
                }
                break;
            }
            case 11: {
                r1VolumeState = 12;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("volume received: " + value);
                FileOutput("volume received: " + value);
                usbAudioSlider.setValue(value);
                usbSpinner.setValue(value);
                break;
            }
            case 12: {
                // Only at '>' is r1Volumes cleared, which lets aux and USB slider changes write
                // again. "6r" then requests the aux1 name.
                if (b == '>') {
                    r1VolumeState = 0;
                    r1Volumes = false;
                    writeString("6r");
                    expectingAux1Name = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses the aux1 name reply: one space, then sixteen hex pairs, one character each, then '>',
     * which requests the aux2 name with "7r". A name other than "Aux-1" goes to the labels: up to
     * seven characters in aux1Name, or the first seven in aux1Name1 and the rest in aux1Name.
     */
    private void runAux1NameState(byte b) throws Exception {
        debugOutput("runAux1NameState(" + b + ")");
        FileOutput("runAux1NameState(" + b + ")");

        switch (aux1NameState) {

            case 1: {
                if (b == ' ') {
                    aux1NameState = 2;
                    expectingAux1Name = false;
                    nameIndex = 0;
                    // Deleting up to capacity empties the buffer, because StringBuffer.delete
                    // limits the end to the current length.
                    Aux1Name.delete(0, Aux1Name.capacity());
                }

                break;
            }
            case 2: {
                if (b != ' ') {
                    vol1 = b;
                    aux1NameState = 3;
                }
                break;
            }
            case 3: {

                aux1NameState = 2;
                vol2 = b;
                int value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("Char of name: " + value);
                FileOutput("Char of name: " + value);

                // Zero pairs and pairs of 0x80 or above, which turn negative through the byte
                // cast, are not appended. For example, "00" and "C3" add nothing, while "41" adds
                // 'A'.
                if (value > 0) {
                    Aux1Name.append((char) value);
                }
                nameIndex++;

                // The name is always sixteen pairs, counted whether or not a character was kept.
                if (nameIndex >= 16) {

                    if (!(Aux1Name.toString().trim().equals("Aux-1"))) {
                        // For example, "Podium Mic" (ten characters) shows "Podium " above and
                        // "Mic" below, while "Lectern" (seven) goes only to aux1Name. The default
                        // name leaves both labels as they were.
                        if (Aux1Name.toString().length() > 7) {

                            aux1Name1.setText(Aux1Name.substring(0, 7));
                            aux1Name.setText(Aux1Name.substring(7));

                        } else {
                            aux1Name.setText(Aux1Name.toString().trim());

                        }

                        debugOutput("Aux-1 name: " + Aux1Name.toString().trim());
                        FileOutput("Aux-1 of name: " + Aux1Name.toString().trim());

                    }

                    aux1NameState = 4;
                }
                break;

            }

            case 4: {
                // Bytes other than '>' after the sixteenth pair are ignored.
                if (b == '>') {
                    aux1NameState = 1;
                    aux1NameBool = false;
                    writeString("7r");
                    expectingAux2Name = true;
                }

                break;
            }

            default: {
                break;
            }

        }

    }

    /**
     * Same layout as the aux1 name, with steps 26 to 28, default "Aux-2", and "8r" at '>' to
     * request the USB name.
     */
    private void runAux2NameState(byte b) throws Exception {
        debugOutput("runAux2NameState(" + b + ")");
        FileOutput("runAux2NameState(" + b + ")");

        switch (aux2NameState) {

            case 1: {

                if (b == ' ') {
                    // The step number jumps from 1 to 26.
                    aux2NameState = 26;
                    expectingAux2Name = false;

                    Aux2Name.delete(0, Aux2Name.capacity());
                    nameIndex = 0;
                }
                break;
            }

            case 26: {
                if (b != ' ') {
                    vol1 = b;
                    aux2NameState = 27;
                }

                break;
            }
            case 27: {
                aux2NameState = 26;
                vol2 = b;
                int value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("Char of name: " + value);
                FileOutput("Char of name: " + value);

                if (value > 0) {
                    Aux2Name.append((char) value);
                }
                nameIndex++;
                if (nameIndex >= 16) {
                    // Update label if the Aux-2 string is not the default

                    if (!(Aux2Name.toString().trim().equals("Aux-2"))) {
                        if (Aux2Name.toString().length() > 7) {

                            aux2Name1.setText(Aux2Name.substring(0, 7));
                            aux2Name.setText(Aux2Name.substring(7));

                        } else {
                            aux2Name.setText(Aux2Name.toString().trim());

                        }

                        debugOutput("Aux-2 name: " + Aux2Name.toString().trim());
                        FileOutput("Aux-2 name: " + Aux2Name.toString().trim());

                    }

                    aux2NameState = 28;
                }
                break;

            }

            case 28: {
                if (b == '>') {
                    aux2NameState = 1;
                    aux2NameBool = false;

                    // "8r" and expectingUSBName move the chain on to the USB name.
                    writeString("8r");
                    expectingUSBName = true;
                }

                break;
            }

            default: {
                break;
            }

        }

    }

    /**
     * Same layout as the aux1 name, with steps 30 to 32 and two default names ("Aux-3" and "USB
     * Audio") that leave the labels alone. At '>' it sends "40R" and arms a parser that starts on
     * an uppercase 'R'.
     */
    private void runUsbNameState(byte b) throws Exception {
        debugOutput("runUsbNameState(" + b + ")");
        FileOutput("runUsbNameState(" + b + ")");

        switch (usbNameState) {

            case 1: {

                if (b == ' ') {
                    usbNameState = 30;
                    expectingUSBName = false;
                    UsbName.delete(0, UsbName.capacity());
                    nameIndex = 0;
                }
                break;
            }

            case 30: {
                if (b != ' ') {
                    vol1 = b;
                    usbNameState = 31;
                }

                break;
            }
            case 31: {
                usbNameState = 30;
                vol2 = b;
                int value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("Char of name: " + value);
                FileOutput("Char of name: " + value);

                if (value > 0) {
                    UsbName.append((char) value);
                }
                nameIndex++;

                // Sixteen pairs complete the name, as in the other name parsers.
                if (nameIndex >= 16) {
                    // Update label if the Aux-3/USB Audio string is not the default

                    if ((!(UsbName.toString().trim().equals("Aux-3")) && !(UsbName.toString().trim().equals("USB Audio")))) {

                        if (UsbName.toString().length() > 7) {

                            usbName1.setText(UsbName.substring(0, 7));
                            usbName.setText(UsbName.substring(7));

                        } else {
                            usbName.setText(UsbName.toString().trim());

                        }

                        debugOutput("USB name: " + UsbName.toString().trim());
                        FileOutput("USB name: " + UsbName.toString().trim());
                    }

                    usbNameState = 32;
                }

                break;

            }

            case 32: {
                if (b == '>') {
                    usbNameState = 1;
                    usbNameBool = false;

                    // The next reply is recognised by an uppercase 'R', unlike the others, which
                    // start on 'r'.
                    writeString("40R");
                    expectingSpkrEQ = true;
                }

                break;
            }

            default: {
                break;
            }

        }
    }

    /**
     * Parses the reply to "40R". It waits in turn for a space, a '0' and an 'x', ignoring other
     * bytes, then reads one hex pair and waits for '>', which requests the unit details with "0r".
     */
    private void runSpkrEQState(byte b) throws Exception {
        debugOutput("runSpkrEQState(" + b + ")");
        FileOutput("runSpkrEQState(" + b + ")");

        switch (spkrEQState) {

            case 1: {

                if (b == ' ') {
                    spkrEQState = 30;
                    expectingSpkrEQ = false;
                }
                break;
            }
            case 30: {
                // Bytes before the '0' and the 'x' are skipped, so only the pair after "0x" is
                // decoded.
                if (b == '0') {
                    spkrEQState = 31;
                }
                break;
            }

            case 31: {
                if (b == 'x') {
                    spkrEQState = 32;
                }
                break;
            }
            case 32: {
                vol1 = b;
                spkrEQState = 33;
                break;
            }

            case 33: {

                spkrEQState = 34;
                vol2 = b;
                int value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("Char of name: " + value);
                FileOutput("Char of name: " + value);

                // Selects the radio button whose write matches the reply; 0x20 also selects the
                // 0x18 button. setSelected fires no action event, so this selection is not written
                // back.
                switch (value) {
                    case 0x18:
                    case 0x20:
                        jRadioButton2.setSelected(true);
                        break;
                    case 0x1F:
                        jRadioButton1.setSelected(true);
                        break;
                    case 0x21:
                        jRadioButton3.setSelected(true);
                        break;
                    default:
                        break;

                }
                break;

            }

            case 34: {
                if (b == '>') {
                    spkrEQState = 1;
                    spkrEQBool = false;

                    // "0r" and expectingCUSer start the unit-details reply.
                    writeString("0r");
                    expectingCUSer = true;
                }

                break;
            }

            default: {
                break;
            }

        }

    }

    /**
     * Parses the unit-details reply: a space, then fifteen hex pairs and '>'. The first six pairs
     * become characters after a fixed "L01"; the next two are kept as raw digits; two more form
     * the version buffer "hh.hh"; one gives the model; and five go raw into the rest buffer. At
     * '>' it requests the next details with "FFr".
     */
    private void runr0cuSerialNum(byte b) throws Exception {
        debugOutput("runr0SerialNum(" + b + ")");
        FileOutput("runr0SerialNum(" + b + ")");

        int value;
        switch (cuSerState) {
            case 1: {
                // The first pair must follow this space directly; later steps skip spaces.
                if (b == ' ') {
                    expectingCUSer = false;
                    cuSerState = 2;
                }

                break;
            }
            case 2: {
                vol1 = b;
                cuSerState = 3;
                break;
            }
            case 3: {
                cuSerState = 4;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);

                // The serial text is rebuilt from empty each time: "L01" followed by the first
                // decoded character.
                cuSerBuf.setLength(0);
                cuSerBuf.insert(0, 'L');
                cuSerBuf.insert(1, '0');
                cuSerBuf.insert(2, '1');
                cuSerBuf.insert(3, (char) value);
                break;
            }
            case 4: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 5;
                }
                break;
            }
            case 5: {
                cuSerState = 6;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                // Each insert index equals the buffer's current length, so it appends. An index
                // past the end would throw StringIndexOutOfBoundsException, and serialEvent
                // answers that by closing the port; the fixed step order keeps the indexes right.
                cuSerBuf.insert(4, (char) value);
                break;
            }
            case 6: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 7;
                }
                break;
            }
            case 7: {
                cuSerState = 8;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received:" + value);
                cuSerBuf.insert(5, (char) value);
                break;
            }
            case 8: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 9;
                }
                break;
            }
            case 9: {
                cuSerState = 10;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuSerBuf.insert(6, (char) value);
                break;
            }
            case 10: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 11;
                }
                break;
            }
            case 11: {
                cuSerState = 12;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuSerBuf.insert(7, (char) value);
                break;
            }

            case 12: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 13;
                }
                break;
            }
            case 13: {
                cuSerState = 14;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuSerBuf.insert(8, (char) value);
                break;
            }

            case 14: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 15;
                }
                break;
            }
            case 15: {
                cuSerState = 16;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);

                // These two pairs are kept as their hex digits, not decoded.
                cuSerBuf.insert(9, (char) vol1);
                cuSerBuf.insert(10, (char) vol2);
                break;
            }

            case 16: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 17;
                }
                break;
            }
            case 17: {
                cuSerState = 18;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);

                cuSerBuf.insert(11, (char) vol1);
                cuSerBuf.insert(12, (char) vol2);
                break;
            }

            // version
            case 18: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 19;
                }
                break;
            }
            case 19: {
                cuSerState = 20;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                // For example, pairs "01" and "05" give the version text "01.05".
                cuVerBuf.setLength(0);
                cuVerBuf.insert(0, (char) vol1);
                cuVerBuf.insert(1, (char) vol2);
                cuVerBuf.insert(2, '.');
                break;
            }

            case 20: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 21;
                }
                break;
            }
            case 21: {
                cuSerState = 22;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);

                cuVerBuf.insert(3, (char) vol1);
                cuVerBuf.insert(4, (char) vol2);
                break;
            }

            case 22: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 23;
                }
                break;
            }
            case 23: {
                cuSerState = 24;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                // Model: 340 is 0x33, 360 is 0x34.
                cuModelBuf.setLength(0);
                // vol2 is the pair's second digit, so only that digit picks the label; any other
                // digit shows the raw pair.
                if (vol2 == 0x33) {
                    cuModelBuf.insert(0, "CAS-340 CU");
                } else if (vol2 == 0x34) {
                    cuModelBuf.insert(0, "CAS-360 CU");
                } else {
                    // Show the raw digits otherwise.
                    cuModelBuf.insert(0, (char) vol1);
                    cuModelBuf.insert(1, (char) vol2);
                }
                break;
            }

            case 24: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 25;
                }
                break;
            }
            case 25: {
                cuSerState = 26;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                // Five raw pairs follow, ten characters in all.
                cuRestBuf.setLength(0);

                cuRestBuf.insert(0, (char) vol1);
                cuRestBuf.insert(1, (char) vol2);
                break;
            }
            case 26: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 27;
                }
                break;
            }
            case 27: {
                cuSerState = 28;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuRestBuf.insert(2, (char) vol1);
                cuRestBuf.insert(3, (char) vol2);
                break;
            }

            case 28: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 29;
                }
                break;
            }
            case 29: {
                cuSerState = 30;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuRestBuf.insert(4, (char) vol1);
                cuRestBuf.insert(5, (char) vol2);
                break;
            }
            case 30: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 31;
                }
                break;
            }
            case 31: {
                cuSerState = 32;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuRestBuf.insert(6, (char) vol1);
                cuRestBuf.insert(7, (char) vol2);
                break;
            }
            case 32: {
                if (b != ' ') {
                    vol1 = b;
                    cuSerState = 33;
                }
                break;
            }
            case 33: {
                // The step number jumps to 40 to wait for '>'.
                cuSerState = 40;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("cuSerial received: " + value);
                FileOutput("cuSerial received: " + value);
                cuRestBuf.insert(8, (char) vol1);
                cuRestBuf.insert(9, (char) vol2);
                break;
            }

            case 40: {
                if (b == '>') {
                    cuSerState = 0;
                    cuSerBool = false;
                    // "FFr" and expectingRMSer start the last reply in the chain.
                    writeString("FFr");
                    expectingRMSer = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses the second details reply with the same layout and step numbers as runr0cuSerialNum.
     * The model field always becomes a fixed label whatever the pair holds, and '>' ends the chain
     * without sending any further request.
     */
    private void runRMSerialNum(byte b) throws Exception {
        debugOutput("runRMSerialNum(" + b + ")");
        FileOutput("runRMSerialNum(" + b + ")");

        int value;
        switch (rmSerState) {
            case 1: {
                if (b == ' ') {
                    expectingRMSer = false;
                    rmSerState = 2;
                }

                break;
            }
            case 2: {
                vol1 = b;
                rmSerState = 3;
                break;
            }
            case 3: {
                rmSerState = 4;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.setLength(0);
                rmSerBuf.insert(0, 'L');
                rmSerBuf.insert(1, '0');
                rmSerBuf.insert(2, '1');
                rmSerBuf.insert(3, (char) value);
                break;
            }
            case 4: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 5;
                }
                break;
            }
            case 5: {
                rmSerState = 6;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(4, (char) value);
                break;
            }
            case 6: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 7;
                }
                break;
            }
            case 7: {
                rmSerState = 8;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received:" + value);
                rmSerBuf.insert(5, (char) value);
                break;
            }
            case 8: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 9;
                }
                break;
            }
            case 9: {
                rmSerState = 10;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(6, (char) value);
                break;
            }
            case 10: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 11;
                }
                break;
            }
            case 11: {
                rmSerState = 12;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(7, (char) value);
                break;
            }

            case 12: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 13;
                }
                break;
            }
            case 13: {
                rmSerState = 14;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(8, (char) value);
                break;
            }

            case 14: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 15;
                }
                break;
            }
            case 15: {
                rmSerState = 16;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(9, (char) vol1);
                rmSerBuf.insert(10, (char) vol2);
                break;
            }
            case 16: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 17;
                }
                break;
            }
            case 17: {
                rmSerState = 18;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmSerBuf.insert(11, (char) vol1);
                rmSerBuf.insert(12, (char) vol2);
                break;
            }

            // version
            case 18: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 19;
                }
                break;
            }
            case 19: {
                rmSerState = 20;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmVerBuf.setLength(0);
                rmVerBuf.insert(0, (char) vol1);
                rmVerBuf.insert(1, (char) vol2);
                rmVerBuf.insert(2, '.');
                break;
            }
            case 20: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 21;
                }
                break;
            }
            case 21: {
                rmSerState = 22;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmVerBuf.insert(3, (char) vol1);
                rmVerBuf.insert(4, (char) vol2);
                break;
            }

            case 22: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 23;
                }
                break;
            }
            case 23: {
                rmSerState = 24;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmModelBuf.setLength(0);
                // The model pair is decoded only for logging; its value does not change the label.
                rmModelBuf.insert(0, "CAS-340/360 RM");
                break;
            }

            case 24: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 25;
                }
                break;
            }
            case 25: {
                rmSerState = 26;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmRestBuf.setLength(0);
                rmRestBuf.insert(0, (char) vol1);
                rmRestBuf.insert(1, (char) vol2);
                break;
            }
            case 26: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 27;
                }
                break;
            }
            case 27: {
                rmSerState = 28;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmRestBuf.insert(2, (char) vol1);
                rmRestBuf.insert(3, (char) vol2);
                break;
            }

            case 28: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 29;
                }
                break;
            }
            case 29: {
                rmSerState = 30;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmRestBuf.insert(4, (char) vol1);
                rmRestBuf.insert(5, (char) vol2);
                break;
            }
            case 30: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 31;
                }
                break;
            }
            case 31: {
                rmSerState = 32;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmRestBuf.insert(6, (char) vol1);
                rmRestBuf.insert(7, (char) vol2);
                break;
            }
            case 32: {
                if (b != ' ') {
                    vol1 = b;
                    rmSerState = 33;
                }
                break;
            }
            case 33: {
                rmSerState = 40;
                vol2 = b;
                value = (byte) ((revertChar(vol1) << 4) | revertChar(vol2));
                debugOutput("rmSerial received: " + value);
                FileOutput("rmSerial received: " + value);
                rmRestBuf.insert(8, (char) vol1);
                rmRestBuf.insert(9, (char) vol2);
                break;
            }
            case 40: {
                // Nothing is written here, so no later reply is expected.
                if (b == '>') {
                    rmSerState = 0;
                    rmSerBool = false;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Routes one byte. An active parser always gets it first, in the fixed order below, so while a
     * parser runs every byte goes to it, a replayed '%' included. With none active, '%' starts a
     * mic message, 'O' the handshake, and an armed expecting flag with its trigger letter starts
     * that reply's parser; other bytes are dropped.
     */
    private void processByte(byte b) throws Exception {

        debugOutput("processByte(" + (char) b + ")");
        FileOutput("processByte(" + (char) b + ")");

        // micInput is checked first, so a started mic message runs to its end before any other
        // parser sees a byte.
        if (micInput) {

            runMicInputState(b);

        } else if (j10InputState) {

            runj10InputState(b);

        } else if (r1Volumes) {

            runr1VolumesState(b);

        } else if (aux1NameBool) {

            runAux1NameState(b);

        } else if (aux2NameBool) {

            runAux2NameState(b);

        } else if (usbNameBool) {

            runUsbNameState(b);

        } else if (spkrEQBool) {

            runSpkrEQState(b);

        } else if (cuSerBool) {

            runr0cuSerialNum(b);

        } else if (rmSerBool) {

            runRMSerialNum(b);

        } else if (b == '%') { // Check for %

            // serialEvent passes '%' here only as the first byte of a message whose checksum
            // matched.
            micInput = true;
            micInputState = 1;

        } else if (b == 'O') { // check for j10 response

            // An 'O' starts the handshake step whenever no parser is active, not only during a
            // scan.
            j10InputState = true;

        } else if (expectingVolumes && (b == 'r')) {

            // A trigger starts its parser only when the previous reply's '>' has armed the
            // matching flag.
            r1Volumes = true;
            r1VolumeState = 1;

        } else if (expectingAux1Name && (b == 'r')) {

            aux1NameBool = true;
            aux1NameState = 1;

        } else if (expectingAux2Name && (b == 'r')) {

            aux2NameBool = true;
            aux2NameState = 1;

        } else if (expectingUSBName && (b == 'r')) {

            usbNameBool = true;
            usbNameState = 1;

        } else if (expectingSpkrEQ && (b == 'R')) { // check for R0

            // This trigger letter is uppercase, matching the "40R" request.
            spkrEQBool = true;
            spkrEQState = 1;

        } else if (expectingCUSer && (b == 'r')) {

            cuSerBool = true;
            cuSerState = 1;

        } else if (expectingRMSer && (b == 'r')) {
            rmSerBool = true;
            rmSerState = 1;

        }
    }

    /**
     * True between a '%' and the twelfth byte of a mic message; bytes in between are held back
     * from processByte.
     */
    boolean inMicMessage = false;
    /**
     * Holds the twelve bytes of the current mic message; the rest of the array is never used.
     */
    byte[] micMessage = new byte[32];
    /**
     * Write index into micMessage, reused as the checksum sum once twelve bytes are in; a '%' sets
     * it back to 0.
     */
    int micMesPtr;

    /**
     * Receives events from the open port. Status events are printed. Data is read in chunks of up
     * to 20 bytes until none are available, and each byte goes either to processByte or into the
     * mic message buffer. Any exception while reading or parsing cancels the running check and
     * closes the port.
     */
    public void serialEvent(SerialPortEvent spe) {

        debugOutput("Serial event received.");
        FileOutput("Serial event received.");
        switch (spe.getEventType()) {

            case SerialPortEvent.BI:

            case SerialPortEvent.OE:

            case SerialPortEvent.FE:

            case SerialPortEvent.PE:

            case SerialPortEvent.CD:

            case SerialPortEvent.CTS:

            case SerialPortEvent.DSR:

            case SerialPortEvent.RI:

            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:

                // These events are only printed; they change no state.
                System.out.println("Serial Event:" + spe.toString());

                break;

            case SerialPortEvent.DATA_AVAILABLE:

                // A new 20-byte buffer per event; each read fills only its first numBytes bytes.
                byte[] readBuffer = new byte[20];

                try {
                    int numBytes = 1;
                    // Reading continues until available() reports nothing, so one event can cover
                    // several chunks.
                    while (inputStream.available() > 0) {
                        numBytes = inputStream.read(readBuffer);

                        String result = new String(readBuffer);
                        debugOutput("Read: " + result);
                        FileOutput("Read: " + result);

                        // Only the first numBytes bytes are valid, and the loop stops there.
                        for (int i = 0; i < numBytes; i++) {

                            // A '%' starts a 12-byte mic message; it is only
                            // processed if its checksum in bytes 10-11 matches.
                            if ( readBuffer[i] == '%' ) {
                                inMicMessage = true;
                                micMesPtr = 0;
                            }
                            
                            if ( !inMicMessage ) {
                                processByte(readBuffer[ i ]);
                            } else {
                                // Twelve bytes are buffered: the '%', the mic id, four hex pairs
                                // and the two checksum digits. The check runs as soon as the
                                // twelfth byte is stored, so the byte after the message goes to
                                // processByte, or starts the next message if it is a '%'.
                                if ( micMesPtr < 12 ) {
                                    micMessage[micMesPtr++] = readBuffer[ i ];
                                }
                                if ( micMesPtr == 12 ) {
                                    // Compute the sum of the hex-coded values
                                    micMesPtr = micMessage[ 1 ];
                                    // The id byte is added undecoded and the four pairs decoded,
                                    // with the total masked to 8 bits. For example, "%0" "32" "F4"
                                    // "50" "01" sums 48 + 50 + 244 + 80 + 1 = 423, and 423 & 0xFF
                                    // = 167 = 0xA7, so the checksum must be "A7".
                                    micMesPtr += ((revertChar( micMessage[ 2 ] ) << 4 ) | revertChar( micMessage[ 3 ] )) & 0xFF;
                                    micMesPtr += ((revertChar( micMessage[ 4 ] ) << 4 ) | revertChar( micMessage[ 5 ] )) & 0xFF;
                                    micMesPtr += ((revertChar( micMessage[ 6 ] ) << 4 ) | revertChar( micMessage[ 7 ] )) & 0xFF;
                                    micMesPtr += ((revertChar( micMessage[ 8 ] ) << 4 ) | revertChar( micMessage[ 9 ] )) & 0xFF;
                                    micMesPtr &= 0xFF;
                                    int micSum = (revertChar( micMessage[ 10 ]) << 4) | revertChar( micMessage[ 11 ]);
                                    micSum &= 0xFF;
                                    // On a match, all twelve bytes are replayed through
                                    // processByte, starting with '%'; a mismatch drops the whole
                                    // message without any report.
                                    if ( micSum == micMesPtr ) {
                                        for ( int j = 0; j < 12; j++ ) {
                                            processByte( micMessage[ j ] );
                                        }
                                    }
                                    // After twelve bytes the message ends either way, so the next
                                    // byte is handled as ordinary input.
                                    inMicMessage = false;
                                }
                            }

                        }

                    }

                } catch (Exception e) {
                    // The window and verifiedConnection are left as they are; only the check is
                    // cancelled and the port closed.
                    System.out.println("Exception:" + e.getMessage());
                    
                    // cancel(true) asks the running check to stop, and the field is cleared so the
                    // timer can start a new one.
                    if (verifyConnectionWorker != null) {
                        verifyConnectionWorker.cancel(true);
                    }
                    verifyConnectionWorker = null;

                    if (serialPort != null) {
                        serialPort.removeEventListener();
                        serialPort.close();
                    }
                }
        }
    }

    /**
     * Scans every known port on the scan thread. For each port, it opens and sets it up, waits 500
     * ms, sends "10j" and waits 1000 ms more. If the handshake reply set verifiedConnection
     * meanwhile, it keeps the port, starts the timer, records the name and enables the controls;
     * otherwise it closes the port and tries the next. With no port kept, the status turns red.
     */
    public void run() {
        // Cleared first, so only a reply to this scan's handshake can make a port count as
        // connected.
        verifiedConnection = false;
        setEnv(false);
        setMic1(false);
        setMic2(false);

        // Every port identifier the serial library reports is tried in turn.
        Enumeration portIdentifiers = CommPortIdentifier.getPortIdentifiers();
        CommPortIdentifier portId = null;

        while (portIdentifiers.hasMoreElements()) {

            CommPortIdentifier pid = (CommPortIdentifier) portIdentifiers.nextElement();
            debugOutput("Trying " + pid.getName() + "...");
            FileOutput("Trying " + pid.getName() + "...");

            //  Open the port represented by the CommPortIdentifier object,
            //  waiting up to 2 seconds for another owner to release it.
            try {
                // Opens with owner name "serial", waiting up to 2000 ms for another owner to
                // release it; a port in use is skipped.
                serialPort = (SerialPort) pid.open("serial", 2000);

            } catch (PortInUseException e) {

                debugOutput(pid.getName() + " is busy, moving along.");
                FileOutput(pid.getName() + " is busy, moving along.");
                continue;
            }

            try {
                debugOutput("Getting input stream");
                FileOutput("Getting input stream");
                // Setup failures below are printed and the attempt goes on; the handshake result
                // alone decides whether the port is kept.
                inputStream = serialPort.getInputStream();
                
            } catch ( Exception e ){
                e.printStackTrace();
            }

            try {
                debugOutput("Adding read listener");
                FileOutput("Adding read listener");
                serialPort.addEventListener(this);
                
            } catch (TooManyListenersException e) {
                
            }

            try {
                debugOutput("Getting output stream");
                FileOutput("Getting output stream");
                outputStream = serialPort.getOutputStream();

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                serialPort.notifyOnOutputEmpty(true);
                serialPort.notifyOnDataAvailable(true);
                
            } catch (Exception e) {
                debugOutput("Error setting event notification");
                debugOutput(e.toString());
                FileOutput("Error setting event notification");
                FileOutput(e.toString());
                e.printStackTrace();
            }

            try {

                // 19200 baud, 8 data bits, 1 stop bit and no parity, the same settings the
                // reconnect path uses.
                serialPort.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);

            } catch (UnsupportedCommOperationException e) {

                e.printStackTrace();
            }

            try {
                // micInput is cleared before "10j" so that a half-parsed mic message cannot take
                // the reply's bytes; the sleep after it gives the reply a second to arrive.
                Thread.sleep(500);
                micInput = false;
                writeString("10j");
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            

            // verifiedConnection is set by runj10InputState from serialEvent while this thread
            // sleeps.
            if (!verifiedConnection) {

                setEnv(false);
                serialPort.removeEventListener();
                serialPort.close();

            } else {

                // From here the timer checks every second that this port is still present.
                serialPortVerify.start();

                debugOutput("Connected to " + pid.getName() + "!");
                FileOutput("Connected to " + pid.getName() + "!");
                statusLabel1.setText("You are currently connected");
                statusLabel1.setForeground(Color.black);
                statusLabel2.setText("to the control unit.");
                statusLabel2.setForeground(Color.black);
                connectButton.setText("Disconnect");
                portId = pid;
                
                // Recorded so that the timer can find and reopen this port after it disappears.
                serialPortName = pid.getName();
                
                setEnv(true);

                break;
            }

        }

        // portId stays null only when no port answered the handshake.
        if (portId == null) {
            statusLabel1.setText("Unable to connect.");
            statusLabel1.setForeground(Color.red);
            statusLabel2.setText("Control unit not found.");
            statusLabel2.setForeground(Color.red);
        }

    }

}
