package app.util;

import android.text.TextUtils;

import com.drabevan.ir.meldador.bean.BrandsItem;
import com.drabevan.ir.meldador.bean.LocationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The index initials of brand lists, A to Z then '#', and how a brand matches one outside
 * Chinese: by the first letter of its name, ignoring case.
 */
public final class InitialHelper {

    public static final List<Character> initials = Arrays.asList('A', 'B', 'C', 'D', 'E', 'F', 'G',
            'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
            'Z', '#');

    private InitialHelper() {
    }

    /**
     * Groups the set-top box regions under the initial of their name, upper-cased; a name that
     * starts with anything but a Latin letter goes under '#'. Only initials that occur are keys.
     */
    public static Map<Character, List<LocationInfo>> groupByInitial(List<LocationInfo> locations) {
        Map<Character, List<LocationInfo>> groups = new HashMap<>();
        for (LocationInfo location : locations) {
            String name = location.getName();
            char first = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
            Character key = first >= 'A' && first <= 'Z' ? first : '#';
            List<LocationInfo> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(location);
        }
        return groups;
    }

    public static boolean matches(Character ch, BrandsItem brandsItem) {
        String name = brandsItem.getName();
        return !TextUtils.isEmpty(name) && Character.toLowerCase(name.charAt(0)) == Character.toLowerCase(ch);
    }
}
