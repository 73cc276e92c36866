/*
 * Shows Android toasts from any thread by posting a runnable to the activity's UI thread, which
 * builds the toast from the application context.
 */
package app.aec;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastUtils
{
    /** Source-retained annotation */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {}

    /**
     * Shows a toast on the UI thread of the activity
     */
    public static void showToast(Activity activity,CharSequence message,int duration)
    {
        // The application context is read on the calling thread, so the runnable holds no
        // reference to the activity itself.
        activity.runOnUiThread(new ToastRunnable(activity.getApplicationContext(),message,duration));
    }

    public static class ToastRunnable implements Runnable
    {
        public Context context;

        public CharSequence message;

        public int duration;

        public ToastRunnable(Context context,CharSequence message,int duration)
        {
            this.context=context;
            this.message=message;
            this.duration=duration;
        }

        @Override
        public void run()
        {
            // A null context skips the toast without an error.
            if(context!=null)
            {
                Toast.makeText(context,message,duration).show();
            }
        }
    }
}
