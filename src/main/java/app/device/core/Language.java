/*
 * Maps supported language codes to translation file names, each code X giving X.json.
 * getLanguageFileName returns zh.json for a null or empty code and the code plus ".json" for a
 * code not listed, so it never returns null.
 */
package app.device.core;

import android.text.TextUtils;

public enum Language {
    ZH("zh"),
    ZH_HK("zh_HK"),
    ZH_TW("zh_TW"),
    EN("en"),
    KO("ko"),
    RU("ru");

    private final String lang;

    private final String fileName;

    Language(String lang) {
        this.lang = lang;
        this.fileName = lang + ".json";
    }

    public static String getLanguageFileName(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return Language.ZH.getFileName();
        }
        Language[] languages = Language.values();
        for (Language language : languages) {
            // Matching is exact and case-sensitive.
            if (TextUtils.equals(language.getLang(), lang)) {
                return language.getFileName();
            }
        }
        return lang + ".json";
    }

    public String getFileName() {
        return fileName;
    }

    public String getLang() {
        return lang;
    }
}
