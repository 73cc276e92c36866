/*
 * Holds one volume row's title, progress and an index. VolumeItemViewBinder shows the title, shows
 * the progress as percent text and as the seek-bar position, and hands the bean back with the new
 * value when the user releases the bar.
 */
package com.drabevan.module.camera.ui.cell.volume;

public class VolumeBean {

    private String title;
    private int progress;
    private int nameIndex;
    public VolumeBean(String title,  int progress, int nameIndex) {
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
