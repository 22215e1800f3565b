package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static Stack<Activity> activities = new Stack<>();

    /**
     * Every pushed activity is finished and the stack is then emptied, so a second call does
     * nothing; null entries are skipped.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void push(Activity activity) {
        activities.push(activity);
    }

}
