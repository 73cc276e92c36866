/*
 * Keeps one process-wide list of open activities in the order they were added, plus the RM page
 * fragment last passed to setCurrentRMFragment. LumiRMBaseActivityV2 adds each activity in
 * onCreate and removes it in onDestroy. Every public method is synchronized on the single
 * instance, so the list and the fragment field change under one lock. removeActivity also drops
 * the stored fragment when it belongs to the leaving activity, so a destroyed activity's fragment
 * is not handed out later.
 */
package com.drabevan.rm.ui.common.lifecyler;

import android.app.Activity;
import android.text.TextUtils;

import com.drabevan.rm.ui.container.page.IRMPageActivity;
import com.drabevan.rm.ui.container.page.LumiRMBasePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The RM activities that are open (each adds itself when created and goes when destroyed) and the
 * RM page fragment last shown.
 */
public final class RMActivityManager {

    /**
     * Built eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static final RMActivityManager INSTANCE = new RMActivityManager();

    /**
     * Insertion order matters: getRMPageActivity walks it from the end to find the newest match.
     */
    private final List<Activity> activities = new ArrayList<>();
    private LumiRMBasePageFragment currentRMFragment;

    private RMActivityManager() {
    }

    public static RMActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // The contains check keeps each activity in the list once, so a single remove takes it
        // out.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        // Only a fragment hosted by the leaving activity is cleared; a fragment of another
        // activity stays current.
        if (currentRMFragment != null && currentRMFragment.getActivity() == activity) {
            currentRMFragment = null;
        }
    }

    public synchronized int getActiveActivityCount() {
        return activities.size();
    }

    public synchronized void finishAllActivity() {
        // Loops over a copy, so a removal during the loop cannot break it; the list is not cleared
        // here, and entries leave as each activity's removeActivity runs.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public synchronized void setCurrentRMFragment(LumiRMBasePageFragment fragment) {
        currentRMFragment = fragment;
    }

    public synchronized LumiRMBasePageFragment getCurrentRMFragment() {
        return currentRMFragment;
    }

    /**
     * The newest open activity that shows a page of this device, or null.
     */
    public synchronized Activity getRMPageActivity(String did) {
        // Walks newest first: with two matching activities, the later-added one wins. An activity
        // matches when it is an IRMPageActivity for this device, or when it hosts the current RM
        // fragment for this device; TextUtils.equals also matches a null did with a null device
        // id.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof IRMPageActivity
                    && TextUtils.equals(did, ((IRMPageActivity) activity).getDeviceInfo().getDeviceId())) {
                return activity;
            }
            if (currentRMFragment != null && currentRMFragment.getActivity() == activity
                    && TextUtils.equals(did, currentRMFragment.getDeviceInfo().getDeviceId())) {
                return activity;
            }
        }
        return null;
    }
}
