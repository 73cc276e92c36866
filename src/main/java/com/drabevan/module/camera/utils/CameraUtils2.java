/*
 * Static helpers for the camera screens: byte-size formatting, "H:mm" minute differences, id
 * suffixes, image tinting, weekday-set labels, fragment-tree lookups and a page debounce. The
 * fragment lookups walk up getParentFragment from a child; getRootFragment and
 * getViewModelStoreOwner both return findRootFragment's result, so they give the same fragment for
 * a given child. isDuplicatePage keeps the last tag hash and time in static fields shared by every
 * caller. It is synchronized so that each read-and-update of those fields happens as one step.
 * formatSize takes its number text from DecimalUtils.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabevan.external.utils.CommonUtils;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.RootCheckable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraUtils2 {
    public static final int UNIT_B = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;
    public static final int UNIT_TB = 5;
    /**
     * Debounce window for isDuplicatePage; it is volatile and non-final, so it can be changed at
     * runtime.
     */
    public static volatile long PAGE_DEBOUNCE_MS = 500;
    /**
     * Hash of the last tag seen by isDuplicatePage; it stays null until the first call with a
     * non-null tag.
     */
    public static volatile Integer lastPageHash;
    /** 记录上一次的点击时间 */
    public static volatile long lastPageTime;

    /**
     * Moves up one unit per call while the value is strictly above 1024, so 1024 B stays
     * "1024.00B". Example: 1,536,000 B becomes 1,500 KB, then about 1.46 MB, printed as "1.46MB".
     * TB is the top unit and never divides further; an unknown unit returns the raw float text,
     * such as "12.0".
     */
    public static String formatSize(float value, int unit) {
        switch (unit) {
            case UNIT_B:
                if (value > 1024) {
                    return formatSize(value / 1024, UNIT_KB);
                } else {
                    return DecimalUtils.formatTwoDecimals(value) + "B";
                }
            case UNIT_KB:
                if (value > 1024) {
                    return formatSize(value / 1024, UNIT_MB);
                } else {
                    return DecimalUtils.formatTwoDecimals(value) + "KB";
                }
            case UNIT_MB:
                if (value > 1024) {
                    return formatSize(value / 1024, UNIT_GB);
                } else {
                    return DecimalUtils.formatTwoDecimals(value) + "MB";
                }
            case UNIT_GB:
                if (value > 1024) {
                    return formatSize(value / 1024, UNIT_TB);
                } else {
                    return DecimalUtils.formatTwoDecimals(value) + "GB";
                }
            case UNIT_TB:
                return DecimalUtils.formatTwoDecimals(value) + "TB";
            default:
                return value + "";
        }
    }

    public static String digitsOnly(String finfo) {
        //定义正则表达式，非数字的都匹配
        Pattern p = Pattern.compile("[^0-9]");
        //定义matcher类
        Matcher m = p.matcher(finfo);
        //将源字符串finfo中的非数字全部替换成""
        return m.replaceAll("").trim();
    }


    /**
     * Example: "08:30" to "10:15" gives 615 - 510 = 105. Only the hour parts have their non-digits
     * stripped. A minute part with other text, a missing ":" part or an empty hour makes parsing
     * throw, and the result is 0, as for null input. An earlier after-time gives a negative
     * result, with no wrap past midnight.
     */
    public static int timeDiffMinutes(String hourBefore, String hourAfter) {
        if (hourBefore == null || hourAfter == null) {
            return 0;
        }
        String[] hhmm0 = hourBefore.split(":");
        String[] hhmm1 = hourAfter.split(":");
        try {
            hhmm1[0] = digitsOnly(hhmm1[0]);
            int after = Integer.valueOf(hhmm1[0]) * 60 + Integer.valueOf(hhmm1[1]);
            int before = Integer.valueOf(digitsOnly(hhmm0[0])) * 60 + Integer.valueOf(hhmm0[1]);
            int diff = after - before;
            return diff;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the text after the last dot: "a.b.c" gives "c". A string with no dot comes back
     * unchanged, a trailing dot gives "", and null or empty input is returned as is.
     */
    public static String getSimpleId(String triggerId) {
        String tmp = triggerId;
        if (!TextUtils.isEmpty(triggerId)) {
            int index = triggerId.lastIndexOf(".");
            if (index < 0) {
                tmp = triggerId;
            } else {
                tmp = triggerId.substring(index + 1);
            }
        }
        return tmp;
    }

    /**
     * mutate() gives this view its own drawable state, so the filter does not reach other
     * drawables loaded from the same resource. A view with no drawable throws here.
     */
    public static void tintImage(ImageView imageView, int colorNumber) {
        Drawable img = imageView.getDrawable();
        img = img.mutate();
        img.setColorFilter(colorNumber, PorterDuff.Mode.SRC_ATOP);
        imageView.setImageDrawable(img);
    }

    /**
     * 将每天的开关（下标 0 为周日）按位拼成十进制数，识别常见组合后返回显示文本
     */
    public static String formatWeekDays(Context context, int[] originDay) {
        if ((originDay == null) || (originDay.length != 7)) {
            return "";
        }
        int wd = 0;
        Resources resources = context.getResources();
        for (int i = 0; i < originDay.length; i++) {
            // Each flag adds flag × 10^i, so index i becomes the i-th decimal digit. Monday to
            // Friday, [0,1,1,1,1,1,0], gives 10 + 100 + 1,000 + 10,000 + 100,000 = 111110, and
            // Sunday plus Saturday gives 1000001. The compound assignment narrows the double back
            // to int.
            wd += ((double) originDay[i] * Math.pow(10, (double) i));
        }

        if (wd == 0) {
            return context.getString(R.string.common_never);
        }

        if (wd == 111110) {
            return context.getString(R.string.common_time_work_day);
        }

        if (wd == 1000001) {
            return resources.getString(R.string.common_time_weekend);
        }

        if (wd == 1111111) {
            return context.getString(R.string.common_time_everyday);
        }

        int[] days = new int[]{
                R.string.common_time_week_sun,
                R.string.common_time_week_mon,
                R.string.common_time_week_tue,
                R.string.common_time_week_wed,
                R.string.common_time_week_thu,
                R.string.common_time_week_fri,
                R.string.common_time_week_sat
        };
        StringBuilder stringBuilder = new StringBuilder();
        // Monday to Saturday are listed first and Sunday is appended last, so Sunday plus Monday
        // prints Monday's text before Sunday's. Only entries equal to exactly 1 are listed.
        for (int i = 1; i < originDay.length; i++) {
            if (originDay[i] == 1) {
                stringBuilder.append(context.getString(days[i]));
                stringBuilder.append(" ");
            }
        }
        if (originDay[0] == 1) {
            stringBuilder.append(context.getString(days[0]));
            stringBuilder.append(" ");
        }
        // Drops the one trailing space. A non-zero sum with no entry equal to 1, such as a lone 2,
        // falls through every preset and returns "".
        if (stringBuilder.toString().endsWith(" ")) {
            return stringBuilder.substring(0, stringBuilder.toString().length() - 1);
        } else {
            return stringBuilder.toString();
        }
    }


    /**
     * Returns the first fragment, starting with child and going upward, that is RootCheckable and
     * reports isRoot(). If none does, it returns the topmost fragment, which is child itself when
     * it has no parent.
     */
    @NonNull
    public static Fragment findRootFragment(@NonNull Fragment child) {
        if (child instanceof RootCheckable && ((RootCheckable) child).isRoot()) {
            return child;
        }
        Fragment top = child;
        Fragment parent;
        while ((parent = top.getParentFragment()) != null) {
            if (parent instanceof RootCheckable && ((RootCheckable) parent).isRoot()) {
                return parent;
            }
            top = parent;
        }
        return top;
    }

    /**
     * The page that the camera's view models are shared in: the nearest root page above the
     * fragment (see {@link #findRootFragment}).
     */
    @NonNull
    public static Fragment getRootFragment(@NonNull Fragment child) {
        return findRootFragment(child);
    }

    /**
     * Returns the same fragment as getRootFragment, typed as the owner whose ViewModelStore scopes
     * the view models.
     */
    @NonNull
    public static ViewModelStoreOwner getViewModelStoreOwner(@NonNull Fragment child) {
        return findRootFragment(child);
    }

    /**
     * Walks up like findRootFragment. A fragment matches when its runtime class equals clazz or is
     * a supertype of clazz, because isAssignableFrom is called on the fragment's class. With no
     * match it returns the topmost fragment, not null.
     */
    @NonNull
    public static Fragment findAncestorFragment(Class clazz, @NonNull Fragment child) {
        if (child.getClass().isAssignableFrom(clazz)) {
            return child;
        }
        Fragment top = child;
        Fragment parent;
        while ((parent = top.getParentFragment()) != null) {
            if (parent.getClass().isAssignableFrom(clazz)) {
                return parent;
            }
            top = parent;
        }
        return top;
    }

    /**
     * 防重复 page
     *
     * @param tag 页面标识
     */
    public static synchronized boolean isDuplicatePage(Object tag) {
        // A null tag is never a duplicate and leaves the stored hash and time untouched.
        if (tag == null) {
            return false;
        }
        long time = System.currentTimeMillis();
        if (lastPageHash == null) {
            lastPageHash = tag.hashCode();
            lastPageTime = time;
            return false;
        }
        boolean dup = false;
        // Tags are compared by hashCode only, so distinct tags with equal hashes count as one
        // page. Example with a 500 ms window: calls at 1,000, 1,300 and 1,600 return false, true,
        // false. The duplicate at 1,300 does not move lastPageTime, and 1,600 - 1,000 = 600 > 500.
        if (lastPageHash.equals(tag.hashCode())) {
            dup = (time - lastPageTime) <= PAGE_DEBOUNCE_MS;
            if (!dup)
                lastPageTime = time;
        } else {
            lastPageTime = time;
        }
        lastPageHash = tag.hashCode();
        return dup;
    }

    public static void showToast(String toastInfo) {
        CommonUtils.Companion.showInfoByToast(toastInfo);
    }
}
