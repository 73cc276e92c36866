/*
 * Pairs lowercase ISO 639 language codes with uppercase ISO 3166 country codes (zh/CN, ko/KR,
 * en/US, ru/RU) for building locales.
 */
package app.locale;

public class LocaleCodes {
    public final static String LANG_ZH = "zh";
    public final static String LANG_KO = "ko";
    public final static String LANG_EN = "en";
    public final static String LANG_RU = "ru";

    public final static String COUNTRY_CN = "CN";
    public final static String COUNTRY_KR = "KR";
    public final static String COUNTRY_US = "US";
    public final static String COUNTRY_RU = "RU";
}
