package pinyin;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin (no tone marks), through the platform's ICU transliterator; other
 * characters pass through as they are.
 */
public final class PinyinConverter {
    private static Transliterator transliterator;

    private PinyinConverter() {
    }

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    /** Each Chinese character's syllable, joined by the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            String syllable = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN
                    ? transliterator().transliterate(ch) : ch;
            if (out.length() > 0 && Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                out.append(separator);
            }
            out.append(syllable);
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
