package app.res;

/**
 * Addresses the app talks to. Both point at this machine by default; the upload server is the
 * stand-in stubs/report_server.py, and tests or the start command set the properties they need.
 */
public class AppConstants {

    /**
     * Where the clean result is uploaded (one setting for CleaningActivity and CleanEndActivity).
     * Not final, so a test can point it at the server it starts.
     */
    public static String API_URL = System.getProperty("clean.api.url", "http://127.0.0.1:8765/clean/report");

    /** The user agreement and privacy page opened from the about tab. */
    public static final String PROTOCOL_URL = System.getProperty("clean.protocol.url", "http://127.0.0.1:8765/protocol.html");
}
