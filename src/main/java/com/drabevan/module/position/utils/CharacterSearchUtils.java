/*
 * Filters, sorts and groups SearchableInfo items by their real name. filterByName does a
 * case-insensitive substring match and sorts with the shared NAME_COMPARATOR. groupByInitial sorts
 * the caller's list in place, then buckets items by app language: Russian by getFirstLetter,
 * Japanese by hiragana with a fallback to LETTER_INDEX, and every other language by LETTER_INDEX,
 * where unmatched names land under '#'. Initial letters come from the first character directly or
 * from a pinyin conversion, and a leading special character maps to '#'.
 */
package com.drabevan.module.position.utils;

import pinyin.PinyinConverter;

import android.text.TextUtils;
import android.util.Log;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.ir.meldador.data.base.SearchableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharacterSearchUtils {
    public static final String TAG = "CharacterSearchUtils";
    /**
     * 特殊字符 eg: !@#$%
     */
    public static final String SPECIAL_CHARS_REGEX = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
    /**
     * Buckets are tried in this order, so '#' must stay last: it is the catch-all that receives
     * any item no earlier letter matched.
     */
    public static final Character[] LETTER_INDEX = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    /**
     * Orders by plain String.compareTo, so uppercase names sort before lowercase ones, e.g. "Zeta"
     * before "alpha".
     */
    public static RealNameComparator<SearchableInfo> NAME_COMPARATOR = new RealNameComparator<>();

    public static <T extends SearchableInfo> List<T> filterByName(String name, List<T> data) {
        // A null query returns an unsorted copy of all items; an empty query matches every item,
        // since contains("") is true, and returns them sorted.
        if (name == null) {
            return new ArrayList<>(data);
        }
        name = name.toLowerCase();
        List<T> filteredList = new ArrayList<>();
        for (T item : data) {
            // Case-insensitive substring test, e.g. query "Ab" matches "cAB"; real names must be
            // non-null here.
            if (item.getRealName().toLowerCase().contains(name)) {
                filteredList.add(item);
            }
        }
        Collections.sort(filteredList, NAME_COMPARATOR);
        return filteredList;
    }

    public static <T extends SearchableInfo> Map<Character, List<T>> groupByInitial(List<T> brandList) {
        // Sorting the caller's list in place means each bucket is filled in name order.
        Collections.sort(brandList, NAME_COMPARATOR);
        Map<Character, List<T>> brandMap = new HashMap<>();
        // Only the language code is compared, so "ru" and "ja" match any region.
        String appLanguage = AppManagerKt.getApp().getResources().getConfiguration().locale.getLanguage();
        if (appLanguage.equalsIgnoreCase("ru")) {
            for (T item : brandList) {
                char letter = getFirstLetter(item.getRealName());
                List<T> list = brandMap.get(letter);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(item);
                brandMap.put(letter, list);
            }
        } else if (appLanguage.equalsIgnoreCase("ja")) {
            groupByHiragana(brandList, brandMap);
            // Falls back to LETTER_INDEX grouping when the hiragana pass leaves no item outside
            // the '#' bucket.
            if (isMapEmpty(brandMap)) {
                brandMap.clear();
                groupByLetterIndex(brandList, brandMap);
            }
        } else {
            groupByLetterIndex(brandList, brandMap);
        }

        return brandMap;
    }

    /**
     * Buckets are created lazily while scanning letters, so the map holds empty lists for letters
     * passed over and may lack letters after the last one any item reached. Each item lands in
     * exactly one bucket: its first match, or '#'.
     */
    public static <T extends SearchableInfo> void groupByLetterIndex(List<T> brandList, Map<Character, List<T>> brandMap) {
        for (T item : brandList) {
            for (Character letter : LETTER_INDEX) {
                List<T> list = brandMap.get(letter);
                if (list == null) {
                    list = new ArrayList<>();
                    brandMap.put(letter, list);
                }
                if (isInitialMatch(letter, item)) {
                    list.add(item);
                    break;
                } else if (letter == '#') {
                    // 剩下的排在最后面
                    list.add(item);
                }
            }
        }
    }

    /**
     * Counts items in every bucket except '#', so a map whose items all sit under '#', or that has
     * none, counts as empty.
     */
    public static <T extends SearchableInfo> boolean isMapEmpty(Map<Character, List<T>> brandMap) {
        int count = 0;
        for (Map.Entry<Character, List<T>> entry : brandMap.entrySet()) {
            if (entry.getKey() == '#') {
                continue;
            }
            count += entry.getValue().size();
        }
        return count == 0;
    }

    /**
     * Same lazy bucket scheme as groupByLetterIndex, but iterating JapaneseUtil's hiragana letters
     * and testing with its isBeginWithFirstLetter; logs the item once per letter tried.
     */
    public static <T extends SearchableInfo> void groupByHiragana(List<T> brandList, Map<Character, List<T>> brandMap) {
        String tag = TAG;
        for (int i = 0; i < brandList.size(); i++) {
            T item = brandList.get(i);
            for (char letter : JapaneseUtil.INSTANCE.getHiraganas()) {
                List<T> list = brandMap.get(letter);
                if (list == null) {
                    list = new ArrayList<>();
                    brandMap.put(letter, list);
                }
                Log.d(tag, "index=" + i + " item.realName" + item.getRealName());
                if (JapaneseUtil.INSTANCE.isBeginWithFirstLetter(letter, item)) {
                    list.add(item);
                    break;
                } else if (letter == '#') {
                    // 剩下的排在最后面
                    list.add(item);
                }
            }
        }
    }

    /**
     * Checks run in order: the two hard-coded leading characters give 'C', a leading special
     * character gives '#', otherwise the uppercased first character of the pinyin conversion; null
     * when the conversion is empty. str must be non-null.
     */
    public static Character getFirstLetter(String str) {
        if (str.startsWith("长") || str.startsWith("重")) {
            return 'C';
        }
        if (containsSpecialChar(str)) {
            return '#';
        }
        String letters = PinyinConverter.toPinyin(str, "");
        if (letters.length() > 0) {
            Character letter = letters.toUpperCase().charAt(0);
            return letter;
        }
        return null;
    }

    public static <T extends SearchableInfo> boolean isInitialMatch(Character letter, T item) {
        // Null or empty names never match any letter, which sends them to the '#' bucket in
        // groupByLetterIndex.
        if (item.getRealName() == null) {
            return false;
        }
        if (item.getRealName().length() <= 0) {
            return false;
        }
        // The direct comparison comes first, so "apple" matches 'A' without a pinyin conversion;
        // getFirstLetter is consulted only otherwise.
        Character itemLetter = item.getRealName().toLowerCase().charAt(0);
        if (itemLetter.equals(Character.toLowerCase(letter))) {
            return true;
        }
        Character nameFirstLetter = getFirstLetter(item.getRealName());
        return letter.equals(nameFirstLetter);
    }

    /**
     * Tests only the first character, against the range 0x4e00 inclusive to 0x9fa5 exclusive; an
     * empty string counts as Chinese.
     */
    public static boolean isChineseChar(String str) {
        if (str.length() < 1) {
            return true;
        }
        char result = str.charAt(0);
        return 0x4e00 <= result && result < 0x9fa5;
    }


    /**
     * 判断字符串是否以特殊字符开头
     */
    public static boolean containsSpecialChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile(SPECIAL_CHARS_REGEX);

        Matcher m = pattern.matcher(str);
        // Both conditions must hold: the regex matches somewhere in the string, and the first
        // character equals one of the characters of the regex source text.
        char[] rA = SPECIAL_CHARS_REGEX.toCharArray();
        boolean indexNot0 = false;
        for (char c : rA) {
            if (str.indexOf(c) == 0) { // 首字符为特殊字符
                indexNot0 = true;
                break;
            }
        }
        boolean containsSP = m.find();
        return containsSP && indexNot0;
    }

    public static class RealNameComparator<T extends SearchableInfo> implements Comparator<T> {

        @Override
        public int compare(T model, T model2) {
            String name1 = model.getRealName();
            String name2 = model2.getRealName();
            // A null first name orders before the second item without inspecting it; otherwise
            // names compare with String.compareTo.
            if (name1 == null) {
                return -1;
            }
            if (name2 == null) {
                return 1;
            }
            return name1.compareTo(name2);
        }
    }
}
