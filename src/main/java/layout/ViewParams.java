/*
 * Holds a view's display settings (size, offsets, text and icon sizes, margins, paddings, gravity,
 * and the enabled, focusable and visible flags) as public fields with plain getters and setters.
 * Instances come from the no-argument or short convenience constructors, from create, or from
 * ViewParamsBuilder. The builder's build passes the builder to a constructor that copies each
 * setting through the builder's static accessors. The margin and padding arrays are shared by
 * reference between the builder, the params and callers of the getters.
 */
package layout;

import android.view.Gravity;

import androidx.annotation.Dimension;

/**
 * Extends ParamsBase, so instances also carry its name, data, payload and state flags.
 */
public class ViewParams extends ParamsBase {

    // 控件的水平偏移
    public int           offsetX;
    // 控件的垂直偏移
    public int           offsetY;
    // 是否启用，默认为false
    public boolean       enabled  = false;
    // 是否可获得焦点
    public boolean       focusable;
    // 控件宽度
    public int           width;
    // 控件高度
    public int           height;
    // 是否可见
    public boolean       visible;
    // 控件文本
    public CharSequence  text     = "";
    // 文本大小
    @Dimension public int textSize;
    // 图片大小
    @Dimension public int iconSize;
    // 外边距
    public int[]         margins  = new int[] { 0, 0, 0, 0 };
    // 内边距
    public int[]         paddings = new int[] { 0, 0, 0, 0 };
    // 重心
    public int           gravity  = Gravity.TOP;

    /**
     * Leaves every field at its declared default: disabled, empty text, zero sizes and offsets,
     * all-zero margins and paddings, and gravity TOP.
     */
    public ViewParams() {
    }

    /**
     * Copies every builder setting except clipToBounds, which this class has no field for. Margins
     * and paddings are the builder's own array objects, so later writes into the builder's arrays
     * show up here.
     */
    public ViewParams(ViewParamsBuilder builder) {
        this.enabled   = ViewParamsBuilder.isEnabled(builder);
        this.focusable = ViewParamsBuilder.isFocusable(builder);
        this.visible   = ViewParamsBuilder.isVisible(builder);
        this.width     = ViewParamsBuilder.getWidth(builder);
        this.text      = ViewParamsBuilder.getText(builder);
        this.height    = ViewParamsBuilder.getHeight(builder);
        this.offsetX   = ViewParamsBuilder.getOffsetX(builder);
        this.textSize  = ViewParamsBuilder.getTextSize(builder);
        this.iconSize  = ViewParamsBuilder.getIconSize(builder);
        this.margins   = ViewParamsBuilder.getMargins(builder);
        this.paddings  = ViewParamsBuilder.getPaddings(builder);
        this.offsetY   = ViewParamsBuilder.getOffsetY(builder);
        this.gravity   = ViewParamsBuilder.getGravity(builder);
    }

    /**
     * These short constructors set only the named fields; enabled stays false, unlike create,
     * which sets it true.
     */
    public ViewParams(boolean focusable, boolean visible) {
        this.focusable = focusable;
        this.visible = visible;
    }

    public ViewParams(boolean focusable, boolean visible, CharSequence text) {
        this.focusable = focusable;
        this.visible = visible;
        this.text = text;
    }

    /**
     * Width-only overloads leave text as the empty-string default and height at zero.
     */
    public ViewParams(boolean focusable, boolean visible, int width) {
        this.focusable = focusable;
        this.visible = visible;
        this.width = width;
    }

    public ViewParams(boolean focusable, boolean visible, int width, CharSequence text) {
        this.focusable = focusable;
        this.visible = visible;
        this.width = width;
        this.text = text;
    }

    /**
     * Both trailing ints are positional: the first is width, the second offsetX.
     */
    public ViewParams(boolean focusable, boolean visible, int width, int offsetX) {
        this.focusable = focusable;
        this.visible = visible;
        this.width = width;
        this.offsetX = offsetX;
    }

    /**
     * Each call returns a fresh builder with its own default margin and padding arrays.
     */
    public static ViewParamsBuilder builder() {
        return new ViewParamsBuilder();
    }

    /**
     * 创建默认参数
     *
     * @param focusable 是否可获取焦点
     * @param visible 是否可见
     * @return 返回参数
     */
    public static ViewParams create(boolean focusable, boolean visible) {
        // Differs from the two-argument constructor only by enabling the view.
        ViewParams viewParams = new ViewParams();
        viewParams.setEnabled(true);
        viewParams.setFocusable(focusable);
        viewParams.setVisible(visible);
        return viewParams;
    }

    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Returns the stored array itself, so writing into it changes these params.
     */
    public int[] getPaddings() {
        return paddings;
    }

    public int getWidth() {
        return width;
    }

    public CharSequence getText() {
        return text;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getHeight() {
        return height;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Same live array as held in the field; no copy is made.
     */
    public int[] getMargins() {
        return margins;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFocusable() {
        return focusable;
    }

    /**
     * Setters store the value as given with no range check, so negative offsets and sizes are
     * accepted.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Unlike the builder's setter, this accepts null or any length without checking.
     */
    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setIconSize(@Dimension int iconSize) {
        this.iconSize = iconSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextSize(@Dimension int textSize) {
        this.textSize = textSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    /**
     * Mutable builder with public fields; its chained setters return the same instance, so one
     * builder can be reused and built more than once.
     */
    public static class ViewParamsBuilder {
        public boolean      enabled;
        public boolean      focusable;
        public int          iconSize;
        public int          width;
        public CharSequence text     = "";
        public int          height;
        public boolean      visible;
        public int          offsetX;
        @Dimension
        public int          textSize;
        public boolean      clipToBounds;
        /**
         * Default arrays are allocated per builder, so separate builders never share these
         * defaults.
         */
        public int[]        margins  = new int[] { 0, 0, 0, 0 };
        public int[]        paddings = new int[] { 0, 0, 0, 0 };
        public int          gravity  = Gravity.TOP;
        public int          offsetY;

        /**
         * Every ViewParams built from this builder shares its margins and paddings arrays.
         */
        public ViewParams build() {
            return new ViewParams(this);
        }

        /**
         * Static accessors that take the builder as an argument; ViewParams(ViewParamsBuilder)
         * reads every copied field through them.
         */
        public static boolean isEnabled(ViewParamsBuilder params) {
            return params.enabled;
        }

        public static boolean isFocusable(ViewParamsBuilder params) {
            return params.focusable;
        }

        public static int getWidth(ViewParamsBuilder params) {
            return params.width;
        }

        public static CharSequence getText(ViewParamsBuilder params) {
            return params.text;
        }

        public static int getHeight(ViewParamsBuilder params) {
            return params.height;
        }

        public static boolean isVisible(ViewParamsBuilder params) {
            return params.visible;
        }

        public static int getOffsetX(ViewParamsBuilder params) {
            return params.offsetX;
        }

        @Dimension
        public static int getTextSize(ViewParamsBuilder params) {
            return params.textSize;
        }

        public static int getIconSize(ViewParamsBuilder params) {
            return params.iconSize;
        }

        public static int[] getMargins(ViewParamsBuilder params) {
            return params.margins;
        }

        public static int[] getPaddings(ViewParamsBuilder params) {
            return params.paddings;
        }

        public static int getGravity(ViewParamsBuilder params) {
            return params.gravity;
        }

        public static int getOffsetY(ViewParamsBuilder params) {
            return params.offsetY;
        }

        /**
         * Setters only store values; apart from margins and paddings, none validates its argument.
         */
        public ViewParamsBuilder setTextSize(@Dimension int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * 设置边距
         * @param margins 长度为 4 的数组
         * @return builder
         */
        public ViewParamsBuilder setMargins(int[] margins) {
            // Rejects null and any length other than four before storing, so arrays set through
            // here always have four elements.
            if (margins == null || margins.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.margins = margins;
            return this;
        }

        public ViewParamsBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        /**
         * 设置内边距
         *
         * @param paddings 长度为 4 的数组
         * @return builder
         */
        public ViewParamsBuilder setPaddings(int[] paddings) {
            // Same null and length check as setMargins.
            if (paddings == null || paddings.length != 4) {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
            this.paddings = paddings;
            return this;
        }

        public ViewParamsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ViewParamsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Stored on the builder only; the ViewParams constructor does not read it.
         */
        public ViewParamsBuilder setClipToBounds(boolean clipToBounds) {
            this.clipToBounds = clipToBounds;
            return this;
        }

        public ViewParamsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ViewParamsBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public ViewParamsBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ViewParamsBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ViewParamsBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ViewParamsBuilder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public ViewParamsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
