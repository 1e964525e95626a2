package serial;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class SerialApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new SerialView(this));
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of SerialApp
     */
    public static SerialApp getApplication() {
        return Application.getInstance(SerialApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(SerialApp.class, args);
    }
}
