package host;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app against a backend stand-in of its own, started before it and stopped after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Backend backend;
    protected AppHost host;

    /** Whether the test starts at the first-run screens (else they count as done). */
    protected boolean startsAtFirstRun() {
        return false;
    }

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
        host = new AppHost(backend).useBackend();
        if (!startsAtFirstRun()) {
            host.firstRunDone();
        }
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }
}
