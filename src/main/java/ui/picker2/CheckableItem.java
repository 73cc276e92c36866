/*
 * Mutable row model for CheckableDialog: the text shown for one choice and whether it is currently
 * checked.
 */
package ui.picker2;

public class CheckableItem {

    public boolean checked;
    public String content;

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
