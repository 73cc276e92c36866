/*
 * Holds one list entry with a name or title, a count, a nesting level and two independent flags,
 * checked and enabled. Each constructor fills a different subset of these fields and leaves the
 * rest at their defaults.
 */
package model;

public class ItemInfo {
    public String name;
    public String title;
    /**
     * Both flags start false unless a constructor sets them.
     */
    public boolean checked = false;
    public boolean enabled = false;
    public int count;
    public int level = 0;

    public ItemInfo(String title){
        this.title = title;
    }
    public ItemInfo(String name,int count,boolean checked){
        this.name = name;
        this.count = count;
        this.checked = checked;
    }

    /**
     * The boolean argument is stored in enabled, not in checked, despite its name.
     */
    public ItemInfo(String name, boolean checked, int level) {
        this.name = name;
        this.enabled = checked;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
