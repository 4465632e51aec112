/*
 * A lazily created singleton that collects Activity references in the order they are added.
 */
package com.sd.xsp.sdworld.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private List<Activity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice stores it twice.
        activityList.add(activity);
    }
}
