package app;

/**
 * Addresses of the pages the app links to. The agreement page comes from the setting
 * "clean.links.url" and points at this machine unless set otherwise.
 */
public final class AppLinks {
    public static final String baseUrl = System.getProperty("clean.links.url",
            "http://127.0.0.1:8765/protocol.html");
}
