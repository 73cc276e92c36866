package app.util;

import android.text.TextUtils;

import com.drabevan.ir.meldador.bean.BrandsItem;

import java.util.Arrays;
import java.util.List;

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

    public static boolean matches(Character ch, BrandsItem brandsItem) {
        String name = brandsItem.getName();
        return !TextUtils.isEmpty(name) && Character.toLowerCase(name.charAt(0)) == Character.toLowerCase(ch);
    }
}
