/*
 * Holds the look and state of one action row. This covers its flags, size, text, spacing arrays
 * and an indicator. Items come from several constructors, from createSelected, or from the nested
 * Builder, whose chained setters collect values that build() copies field by field into a new
 * item. Every path starts margins and padding as four zeros and iconSize as 48. Fields left unset
 * stay at zero, false or empty text. After creation, the plain setters change fields with no
 * checks.
 */
package app.ifttt.item;

import androidx.annotation.Dimension;

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;

public class ActionItem extends RecycleActionBean {
    public boolean enabled;
    /**
     * Among the ways to create an item, only createSelected and the Builder can start it as true.
     */
    public boolean selected = false;
    public boolean clickable;
    public int height;
    /**
     * Holds four ints. Every default is four zeros, and the Builder refuses any other length.
     */
    public int[] margins;
    public int[] padding;
    public int iconSize;
    /**
     * Starts as an empty string, so getText returns non-null text unless a caller passes null.
     */
    public CharSequence text = "";
    public int textSize;
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorColor;
    public int indicatorPosition;

    /**
     * Leaves enabled, clickable and selected false, and height, text size and every indicator
     * value at 0.
     */
    public ActionItem() {
        margins = new int[]{0, 0, 0, 0};
        padding = new int[]{0, 0, 0, 0};
        iconSize = 48;
    }

    public ActionItem(boolean enabled, boolean clickable) {
        margins = new int[]{0, 0, 0, 0};
        padding = new int[]{0, 0, 0, 0};
        iconSize = 48;
        this.enabled = enabled;
        this.clickable = clickable;
    }

    public ActionItem(boolean enabled, boolean clickable, int height) {
        margins = new int[]{0, 0, 0, 0};
        padding = new int[]{0, 0, 0, 0};
        iconSize = 48;
        this.enabled = enabled;
        this.clickable = clickable;
        this.height = height;
    }

    public ActionItem(boolean enabled, boolean clickable, CharSequence text) {
        margins = new int[]{0, 0, 0, 0};
        padding = new int[]{0, 0, 0, 0};
        iconSize = 48;
        this.enabled = enabled;
        this.clickable = clickable;
        this.text = text;
    }

    public ActionItem(boolean enabled, boolean clickable, int height, CharSequence text) {
        margins = new int[]{0, 0, 0, 0};
        padding = new int[]{0, 0, 0, 0};
        iconSize = 48;
        this.enabled = enabled;
        this.clickable = clickable;
        this.height = height;
        this.text = text;
    }

    /**
     * This is the only constructor that sets an indicator value. Text keeps its empty default and
     * the other indicator fields stay 0.
     */
    public ActionItem(boolean enabled, boolean clickable, int height, int indicatorColor) {
        this.padding = new int[]{0, 0, 0, 0};
        this.iconSize = 48;
        this.margins = new int[]{0, 0, 0, 0};
        this.enabled = enabled;
        this.clickable = clickable;
        this.height = height;
        this.indicatorColor = indicatorColor;
    }

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * The defaults written first are all overwritten by the Builder's values below, so the result
     * comes entirely from the Builder. Margins and padding are taken by reference, so the item and
     * the Builder share the same array objects.
     */
    public ActionItem(Builder builder) {
        this.margins = new int[]{0, 0, 0, 0};
        this.padding = new int[]{0, 0, 0, 0};
        this.iconSize = 48;
        this.selected = builder.selected;
        this.enabled = builder.enabled;
        this.clickable = builder.clickable;
        this.height = builder.height;
        this.text = builder.text;
        this.indicatorWidth = builder.indicatorWidth;
        this.indicatorColor = builder.indicatorColor;
        this.indicatorHeight = builder.indicatorHeight;
        this.indicatorPosition = builder.indicatorPosition;
        this.margins = builder.margins;
        this.padding = builder.padding;
        this.textSize = builder.textSize;
        this.iconSize = builder.iconSize;

    }

    /**
     * Starts from the no-argument defaults and marks the item selected. For example,
     * createSelected(true, false) gives a selected, enabled, non-clickable item with height 0 and
     * icon size 48.
     */
    public static ActionItem createSelected(boolean enabled, boolean clickable) {
        ActionItem actionItem = new ActionItem();
        actionItem.selected = true;
        actionItem.enabled = enabled;
        actionItem.clickable = clickable;
        return actionItem;
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this item's padding.
     */
    public int[] getPadding() {
        return this.padding;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public int getIndicatorPosition() {
        return this.indicatorPosition;
    }

    public int getHeight() {
        return this.height;
    }

    public int getIndicatorWidth() {
        return this.indicatorWidth;
    }

    public int getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public int getIconSize() {
        return this.iconSize;
    }

    /**
     * As with getPadding, the live array is returned rather than a copy.
     */
    public int[] getMargins() {
        return this.margins;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * Unlike Builder.setPadding, this accepts any array, including null or one of another length.
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setIndicatorPosition(@Dimension int indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorHeight(@Dimension int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * Like setPadding, this stores the given array without checking it.
     */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    /**
     * Collects values through chained setters, each returning this, until build() is called. One
     * Builder can build several items, but those items then share its margins and padding arrays.
     */
    public static class Builder{

        public boolean enabled;
        public boolean selected;
        public boolean clickable;
        public int height;
        public int indicatorWidth;
        public int indicatorHeight;
        public int indicatorPosition;
        public int indicatorColor;
        public boolean dismissible;
        public CharSequence text;
        public int textSize;
        public int[] margins;
        public int[] padding;
        public int iconSize;

        /**
         * Seeds the same defaults as ActionItem: empty text, zeroed four-value margins and
         * padding, and icon size 48.
         */
        public Builder() {
            this.text = "";
            this.margins = new int[]{0, 0, 0, 0};
            this.padding = new int[]{0, 0, 0, 0};
            this.iconSize = 48;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setIndicatorPosition(int indicatorPosition) {
            this.indicatorPosition = indicatorPosition;
            return this;
        }

        public Builder setIndicatorWidth(int indicatorWidth) {
            this.indicatorWidth = indicatorWidth;
            return this;
        }

        public Builder setIndicatorHeight(int indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
            return this;
        }

        public Builder setPadding(int[] padding) {
            // Throws IllegalArgumentException for null or any length other than 4. For example,
            // new int[]{8, 8} fails, while new int[]{8, 0, 8, 0} is kept as given.
            if(padding != null && padding.length == 4) {
                this.padding = padding;
                return this;
            } else {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
        }

        public Builder setMargins(int[] margins) {
            // Same check as setPadding: only a non-null four-element array is accepted, and
            // anything else throws IllegalArgumentException.
            if(margins != null && margins.length == 4) {
                this.margins = margins;
                return this;
            } else {
                throw new IllegalArgumentException("Please pass valid margins params!");
            }
        }

        public Builder setIndicatorColor(int indicatorColor) {
            this.indicatorColor = indicatorColor;
            return this;
        }

        /**
         * Each call makes a new item from the Builder's current values, so later Builder changes
         * do not reach items already built, apart from shared array contents.
         */
        public ActionItem build() {
            return new ActionItem(this);
        }
    }
}
