/*
 * Keeps one chosen language tag in the "app_locale" preferences and applies it. savedLocale reads
 * the tag back for both wrap and getLocale, so a context wrapped after setLocale gets the new
 * language.
 */
package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's chosen language: setLocale keeps it (in the app's preferences) and applies it to the
 * app's resources; wrap gives a context (of an activity or fragment) that uses it. Until one is
 * chosen, the system language applies.
 */
public final class ContextWrapperUtils {

    private static final String PREFS = "app_locale";
    private static final String KEY_LANGUAGE_TAG = "language_tag";

    private ContextWrapperUtils() {
    }

    public static Context wrap(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale = savedLocale(context);
        if (locale == null) {
            return context;
        }
        // The configuration is copied so the context's own is left unchanged;
        // createConfigurationContext gives a new context with only the locale replaced.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Locale getLocale(Context context) {
        Locale locale = savedLocale(context);
        return locale != null ? locale : context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * apply() writes the tag asynchronously. Only the application context's resources are updated
     * here; the context passed in is used only to reach them and the preferences.
     */
    public static void setLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply();
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A missing or empty tag means nothing was chosen. Example: Locale("zh", "TW") is stored as
     * "zh-TW" and read back as the same locale.
     */
    private static Locale savedLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE_TAG, null);
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context keeps one preferences file whatever context is passed; the
        // passed context is used itself only when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
