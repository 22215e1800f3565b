package app.clean.ui;

/**
 * Names of the extras that screens pass each other.
 */
public final class IntentKeys {
    public static final String URL = "url";
    public static final String TITLE = "title";
}
