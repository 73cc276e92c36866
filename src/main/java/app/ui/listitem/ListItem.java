/*
 * Holds one row of a list as mutable display state: a title, an index, a text color and a click
 * flag set by the constructor, plus three flags for the top line, bottom line and top padding. The
 * fields are public, and the getters and setters read and write those same fields.
 */
package app.ui.listitem;

public class ListItem {
    public String title;
    public int nameIndex;
    public int textColor;
    public boolean clickable;
    /**
     * These three flags are not constructor arguments, so they start false until their setters
     * run.
     */
    public boolean showTopLine;
    public boolean showBottomLine;
    public boolean showTopPadding;

    public ListItem(String title, int nameIndex, int textColor, boolean clickable) {
        this.title = title;
        this.nameIndex = nameIndex;
        this.textColor = textColor;
        this.clickable = clickable;
    }

    public int getNameIndex() {
        return this.nameIndex;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    public boolean getShowBottomLine() {
        return this.showBottomLine;
    }

    public boolean getShowTopLine() {
        return this.showTopLine;
    }

    public boolean getShowTopPadding() {
        return this.showTopPadding;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setNameIndex(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }

    public void setShowTopPadding(boolean showTopPadding) {
        this.showTopPadding = showTopPadding;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
