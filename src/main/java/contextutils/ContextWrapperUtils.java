package contextutils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts the app's language back on a context's resources; creating a WebView, for one, resets them
 * to the system language.
 */
public final class ContextWrapperUtils {

    private ContextWrapperUtils() {
    }

    public static void init(Context context) {
        Locale appLocale = locale.ContextWrapperUtils.getLocale(context);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(appLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
