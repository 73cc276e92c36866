/*
 * Keeps live activities in one shared list so all of them can be finished together: push adds one
 * (skipping null and duplicates), pop removes one, and finishAll calls finish on each in insertion
 * order.
 */
package app.util;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ActivityStack {

    public final List<Activity> activities = Collections.synchronizedList(new LinkedList<>());

    public ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return Holder.get();
    }

    public void push(Activity activity) {
        if (activity != null) {
            // Locking the list makes the contains check and the add one step, so two threads
            // cannot add the same activity twice.
            synchronized (this.activities) {
                if (!this.activities.contains(activity)) {
                    this.activities.add(activity);
                }
            }
        }
    }

    public void finishAll() {
        synchronized (this.activities) {
            // Entries are not removed here; they stay listed until pop is called.
            for (int i = 0; i < this.activities.size(); ++i) {
                this.activities.get(i).finish();
            }
        }
    }

    public void pop(Activity activity) {
        if (activity != null) {
            synchronized (this.activities) {
                this.activities.remove(activity);
            }
        }
    }

    public static final class Holder {
        public static final ActivityStack INSTANCE = new ActivityStack();

        public static ActivityStack get() {
            return INSTANCE;
        }
    }
}
