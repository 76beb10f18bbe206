package shark.com;

import java.net.BindException;
import java.net.URI;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.StandInServer;

/**
 * Starts the app's stand-in server for the test run, before any test's app starts, at the address the build sets
 * (system property app.server); when a server already listens there, that one is used.
 */
public class StandInListener extends RunListener {

    public static StandInServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        try {
            server = StandInServer.start(URI.create(System.getProperty("app.server")).getPort());
        } catch (BindException e) {
            server = null;
        }
    }
}
