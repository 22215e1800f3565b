package app.sdk.base.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The one typeface of the number views, loaded once from the app's assets.
 */
public class TypefaceUtils {

    private static final String FONT_PATH = "fonts/DejaVuSansMono-Bold.ttf";

    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        return typeface;
    }
}
