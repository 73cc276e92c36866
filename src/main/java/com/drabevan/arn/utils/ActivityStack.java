/*
 * Keeps a registry of activities held only through weak references, so being listed here does not
 * by itself keep an activity alive. Callers register activities with addActivity, then look them
 * up by index or simple class name, finish all of them or all but one class, or prune entries by
 * name. toFinish is a scratch list that each bulk method fills and empties again before returning,
 * and a separate weak reference tracks the current activity.
 */
package com.drabevan.arn.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Activity 管理类
 */
public class ActivityStack
{
    /**
     * Tag for {@link com.drabevan.arn.utils.ActivityStack}.
     */
    public static final String TAG = "a";
    /**
     * 待处理的 Activity 临时集合
     */
    public final List<WeakReference<Activity>> toFinish = new ArrayList<>();
    /**
     * Activity 集合
     */
    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * 当前Activity
     */
    public WeakReference<Activity> currentActivity = null;

    /**
     * The marker argument is ignored; passing null, as the holder does, just runs the no-argument
     * constructor.
     */
    public ActivityStack( PrivateConstructorMarker marker)
    {
        this();
    }

    public ActivityStack()
    {
    }

    public static class ActivityStackHolder
    {
        /**
         * Created when ActivityStackHolder is first initialized, such as on the first getInstance
         * call, so the single instance is built lazily by class loading with no explicit locking.
         */
        public static final ActivityStack INSTANCE = new ActivityStack(null);

        public static ActivityStack getInstance()
        {
            return INSTANCE;
        }
    }

    public static ActivityStack getInstance()
    {
        return ActivityStackHolder.getInstance();
    }

    public void addActivity( Activity activity)
    {
        boolean isExit = false;
        // The duplicate check is by identity, and entries whose activity has been collected are
        // skipped, so they are never matched and never removed here.
        for ( WeakReference<Activity> item : activities )
        {
            if ( item.get() != null && item.get() == activity )
            {
                isExit = true;
                break;
            }
        }

        if ( !isExit )
        {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * 作用说明：关闭所有Activity
     */
    public void finishAll()
    {
        // Each registered activity is finished, but the activities list keeps all its references;
        // cleared entries stay until removeActivitiesNamed prunes them.
        toFinish.addAll(activities);
        for ( WeakReference<Activity> item : toFinish )
        {
            Activity activity = item.get();
            if ( activity != null )
            {
                activity.finish();
            }
        }

        toFinish.clear();
    }

    /**
     * 作用说明：关闭所有Activity，除了类名为 clx 的Activity.
     *
     * @param clx 保留的Activity的类名
     */
    public void finishAllExcept( String clx)
    {
        toFinish.addAll(activities);
        // Iterates activities directly so iterator.remove can drop each finished entry; the kept
        // class and entries whose activity was collected stay in the list.
        for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); )
        {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activity = weakReference.get();
            // Matching uses getSimpleName, so same-named classes in different packages are all
            // kept.
            if ( activity != null && !activity.getClass().getSimpleName().equals(clx) )
            {
                activity.finish();
                iterator.remove();
            }
        }

        toFinish.clear();
    }

    public List<WeakReference<Activity>> getActivities()
    {
        // Returns the live list rather than a copy, so changes made by the caller affect this
        // stack.
        return activities;
    }

    /**
     * 作用说明：获取指定位置的Activity
     *
     * @param index 位置
     * @return 该位置的Activity，越界时为 null
     */
    public Activity getActivity( int index)
    {
        // Valid indexes run from 0 to size()-1; a valid index can still yield null once that
        // activity has been collected.
        if ( index < 0 || index >= activities.size())
        {
            return null;
        }
        else
        {
            return activities.get(index).get();
        }
    }

    /**
     * 作用说明：获取指定Activity
     *
     * @param name Activity的类名
     * @return 找到的Activity，没有时为 null
     */
    public Activity findActivity( String name)
    {
        for ( WeakReference<Activity> item : activities )
        {
            // Returns the first match in insertion order.
            if ( item.get() != null && name.equals(item.get().getClass().getSimpleName()) )
            {
                return item.get();
            }
        }

        return null;
    }

    public WeakReference<Activity> getCurrentActivityRef()
    {
        return currentActivity;
    }

    /**
     * 作用说明：获取Activity数量
     *
     * @return Activity数量
     */
    public int size()
    {
        return activities.size();
    }

    /**
     * 作用说明：移除指定Activity及已被回收的引用
     *
     * @param clx 要移除的Activity的类名
     */
    public void removeActivitiesNamed( String clx)
    {
        for ( WeakReference<Activity> item : activities )
        {
            // Collected entries are gathered for removal whatever their name.
            if ( item.get() == null )
            {
                toFinish.add(item);
                continue;
            }

            if ( clx.equals(item.get().getClass().getSimpleName()) )
            {
                toFinish.add(item);
            }
        }
        // WeakReference does not override equals, so removeAll removes exactly the reference
        // objects gathered above.
        activities.removeAll(toFinish);
        toFinish.clear();
    }


    /**
     * 作用说明：设置当前Activity
     *
     * @param activity 当前Activity
     */
    public void setCurrentActivity( Activity activity)
    {
        if ( this.currentActivity != null )
        {
            // Clearing the old reference means anyone still holding it from getCurrentActivityRef
            // now gets null.
            this.currentActivity.clear();
        }
        this.currentActivity = new WeakReference<>(activity);
    }
}
