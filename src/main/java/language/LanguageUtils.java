package language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.evririo.melnovik.application.base.AppGlobals;

import java.util.Locale;

/**
 * The app's chosen language, kept in the "language" preferences file (for example "zh", "en" or
 * "zh_TW"), and applying it to a context's resources.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * The chosen language, or the device's when none was chosen.
     */
    public static String getLanguage() {
        return getLanguage(AppGlobals.getAppContext());
    }

    public static String getLanguage(Context context) {
        String language = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "");
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /**
     * Chinese, Japanese and Korean put no space between a number and its unit.
     */
    public static boolean isNoSpaceLanguage() {
        String language = getLanguage();
        return language.startsWith("zh") || language.startsWith("ja") || language.startsWith("ko");
    }

    public static void setLanguage(Activity activity, String language) {
        setCurrentLocale(activity, language);
    }

    public static void applyLanguage(Context context, String language) {
        setCurrentLocale(context, language);
    }

    /**
     * Makes the language the default locale and applies it to the context's resources.
     */
    public static void setCurrentLocale(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
