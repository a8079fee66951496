package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The licence rule: the app-signature check stops an app that does not carry the maker's signature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSignatureVerifierTest {

    @Test
    public void anAppWithoutTheMakersSignatureIsStopped() {
        String message = "passed";
        try {
            AppSignatureVerifier.verify(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException e) {
            message = e.getMessage();
        }
        assertEquals("System.exit returned normally, while it was supposed to halt JVM.", message);
    }
}
