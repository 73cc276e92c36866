/*
 * Holds one row's display text and checked flag, which the dialog and the binder read and flip.
 */
package dialog;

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
