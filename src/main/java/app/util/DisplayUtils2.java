/*
 * Converts between dp, sp and pixels using the system display metrics rather than an app Context,
 * measures a view before layout, and reports the screen size in pixels.
 */
package app.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class DisplayUtils2 {
    public static int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: at density 2.75, 10
        // dp gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getViewWidth(View view) {
        return measureView(view)[0];
    }

    public static int getViewHeight(View view) {
        return measureView(view)[1];
    }

    public static int[] measureView(View view) {
        int widthMeasureSpec;
        int heightMeasureSpec;
        ViewGroup.LayoutParams LayoutParams = view.getLayoutParams();
        if (LayoutParams == null) {
            // A view without layout params is measured as MATCH_PARENT (-1) wide and WRAP_CONTENT
            // (-2) high.
            LayoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // The parent spec is unspecified with size 0 and there is no padding, so a positive width
        // becomes exact, while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int mWidth = ViewGroup.getChildMeasureSpec(0, 0, LayoutParams.width);
        int lpHeight = LayoutParams.height;
        if (lpHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            // Non-positive heights are measured unconstrained, which gives the view's natural
            // height.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(mWidth, heightMeasureSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
