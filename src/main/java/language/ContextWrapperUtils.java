package language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: the device's at start, or the one chosen with setLocale, which is kept and
 * applied to the application's resources and to every context passed through wrap.
 */
public final class ContextWrapperUtils {

    private static final String PREFS_NAME = "app_language";
    private static final String KEY_LOCALE = "locale";

    private ContextWrapperUtils() {
    }

    public static void initLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The chosen language, or the context's current one when none was chosen.
     */
    public static Locale getLocale(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        if (tag != null && !tag.isEmpty()) {
            return Locale.forLanguageTag(tag);
        }
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Keeps the language and applies it to this context's resources; true once applied.
     */
    public static boolean setLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        apply(context.getResources(), locale);
        return true;
    }

    /**
     * Applies the chosen language (if any) to this context's resources.
     */
    public static void init(Context context) {
        apply(context.getResources(), getLocale(context));
    }

    /**
     * A context whose resources are in the chosen language.
     */
    public static Context wrap(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration);
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
