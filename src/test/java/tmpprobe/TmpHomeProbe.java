package tmpprobe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import app.res.IdRes;
import com.zenritro.sdkui.activity.CleanHomeActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TmpHomeProbe {
    @Test
    public void probe() {
        CleanHomeActivity home = Robolectric.buildActivity(CleanHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView rv = (RecyclerView) home.findViewById(IdRes.home_recyclerview);
        System.out.println("PROBE rv " + rv.getWidth() + "x" + rv.getHeight() + " vis=" + rv.getVisibility() + " children=" + rv.getChildCount() + " lm=" + rv.getLayoutManager() + " shown=" + rv.isShown());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            System.out.println("PROBE row " + c.getTop() + " " + c.getWidth() + "x" + c.getHeight() + " a=" + c.getAlpha() + " anim=" + c.getAnimation());
        }
        try {
            View root = home.getWindow().getDecorView();
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(android.graphics.Color.WHITE);
            root.draw(new android.graphics.Canvas(b));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            java.lang.reflect.Field f = View.class.getDeclaredField("mAttachInfo"); f.setAccessible(true);
            Object ai = f.get(root);
            java.lang.reflect.Field dt = ai.getClass().getDeclaredField("mDrawingTime"); dt.setAccessible(true);
            dt.setLong(ai, android.os.SystemClock.uptimeMillis());
            b.eraseColor(android.graphics.Color.WHITE);
            root.draw(new android.graphics.Canvas(b));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/home-probe.png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        } catch (Exception e) { throw new RuntimeException(e); }
        try {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(android.graphics.Color.WHITE);
            rv.draw(new android.graphics.Canvas(b));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/home-rv.png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
            int[] loc = new int[2]; rv.getLocationInWindow(loc);
            System.out.println("PROBE rv at " + loc[0] + "," + loc[1] + " clipBounds=" + rv.getClipBounds() + " alpha=" + rv.getAlpha() + " ty=" + rv.getTranslationY() + " scroll=" + ((View) rv.getParent().getParent()).getScrollY());
        } catch (Exception e) { throw new RuntimeException(e); }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            android.view.animation.Animation a = c.getAnimation();
            System.out.println("PROBE after row " + i + " anim=" + a + (a == null ? "" : " start=" + a.getStartTime() + " now=" + android.view.animation.AnimationUtils.currentAnimationTimeMillis() + " drawingTime=" + rv.getDrawingTime() + " ended=" + a.hasEnded()));
        }
        View p = rv;
        while (p.getParent() instanceof View) { p = (View) p.getParent(); System.out.println("PROBE parent " + p.getClass().getSimpleName() + " " + p.getWidth() + "x" + p.getHeight()); }
    }
}
