/*
 * Keeps a list of activities with no duplicates, and finishes each one it drops, whether it is
 * removed singly or all at once.
 */
package app.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public List<Activity> activities;

    public ActivityStack() {
        activities = new ArrayList<>();
    }

    public void addActivity(Activity activity) {
        if(!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if(activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAll() {
        for(Activity activity : activities) {
            activity.finish();
        }
        // The list is emptied only after the loop, because removing entries while the for-each
        // iterates would throw ConcurrentModificationException.
        activities.clear();
    }
}
