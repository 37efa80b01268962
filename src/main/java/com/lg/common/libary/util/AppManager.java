package com.lg.common.libary.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities.
 */
public class AppManager {
    private static final AppManager mInstance = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /** Removes the activity from the stack and finishes it unless it is already finishing or destroyed. */
    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            finishActivity(activity);
        }
    }

    /** Leaves the app by finishing every activity; the process itself is left to the system. */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
