/*
 * Starts the program over an old lock file. It checks that choosing to continue reaches the main
 * window and rewrites the lock.
 */
package serial;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static serial.Harness.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;

/** Job 2: a start while the lock file exists. */
class LockTest {

    @Test
    void startOverTheLockShowsLockDialogAndContinueTakesTheLockOver() throws Exception {
        prepare();
        Path lock = dir.resolve(".smartSerial.lock");
        Files.createFile(lock);
        // An epoch timestamp, so any rewrite by the program shows as a later time.
        Files.setLastModifiedTime(lock, FileTime.fromMillis(0));

        start();
        LockDialog dialog = window(LockDialog.class);
        click(dialog, "continueButton");

        mainFrame();
        assertTrue(dialog.isShouldContinue());
        assertTrue(Files.getLastModifiedTime(lock).toMillis() > 0, "the lock was made anew");
    }
}
