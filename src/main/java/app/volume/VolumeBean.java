/*
 * Holds one volume row's title, the progress that VolumeAdapter shows as both seek bar position
 * and percent label, and a nameIndex the adapter never reads.
 */
package app.volume;

public class VolumeBean {
    public String title;
    public int nameIndex;
    public int progress;

    /**
     * Arguments come in the order title, progress, nameIndex, which differs from the field order,
     * so check call sites when passing the two ints.
     */
    public VolumeBean(String title, int progress, int nameIndex) {
        this.title = title;
        this.nameIndex = nameIndex;
        this.progress = progress;
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public int getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public void setNameIndex(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
