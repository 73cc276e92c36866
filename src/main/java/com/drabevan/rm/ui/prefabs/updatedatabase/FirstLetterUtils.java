package com.drabevan.rm.ui.prefabs.updatedatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Groups brand names under their first letter for the brand index: A..Z in order, then '#' for
 * names that start with anything else. Names keep their order within a letter.
 */
final class FirstLetterUtils {

    private static final char OTHER = '#';

    private FirstLetterUtils() {
    }

    static Map<Character, List<String>> generateBrandCharacterMap(List<String> brands) {
        Map<Character, List<String>> map = new TreeMap<>((a, b) -> {
            if (a == OTHER || b == OTHER) {
                return a == b ? 0 : (a == OTHER ? 1 : -1);
            }
            return Character.compare(a, b);
        });
        for (String brand : brands) {
            Character letter = firstLetter(brand);
            List<String> list = map.get(letter);
            if (list == null) {
                list = new ArrayList<>();
                map.put(letter, list);
            }
            list.add(brand);
        }
        return map;
    }

    private static char firstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return OTHER;
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : OTHER;
    }
}
