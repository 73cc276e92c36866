/*
 * Holds one storage usage entry for a recycler list: total, free, other and used space as floats,
 * plus a unit code that the Text getters pass to NumberUtils.formatSize for display. The
 * five-argument constructor derives used space from the other three, while setUnit turns a unit
 * name into the code. The setters write each field on its own, so the used-space sum is not kept
 * in step.
 */
package app.storage.usage;

import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;

public class StorageUsageItem extends RecycleActionBean {

    public String unit;
    public String title;
    public float totalSpace;
    public float freeSpace;
    public float otherSpace;
    public float usedSpace;
    /**
     * Unit code from 1 for B to 5 for TB as set by setUnit; it stays 0 until a constructor or
     * setUnit assigns it.
     */
    public int unitCode;
    public int nameIndex;

    public StorageUsageItem() {

    }

    public StorageUsageItem(float total, float free, float other, int unit, int nameIndex) {
        this.totalSpace = total;
        this.freeSpace = free;
        this.otherSpace = other;
        // Used space is what remains: total 32, free 20 and other 4 give 8. The setters below
        // never recompute it.
        this.usedSpace = total - free - other;
        this.unitCode = unit;
        this.nameIndex = nameIndex;
    }

    public float getFreeSpace() {
        return freeSpace;
    }

    public String getFreeSpaceText() {
        return NumberUtils.formatSize(freeSpace, unitCode);
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public float getOtherSpace() {
        return otherSpace;
    }

    public String getOtherSpaceText() {
        return NumberUtils.formatSize(otherSpace, unitCode);
    }

    public float getTotalSpace() {
        return totalSpace;
    }

    public String getTotalSpaceText() {
        return NumberUtils.formatSize(totalSpace, unitCode);
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public float getUsedSpace() {
        return usedSpace;
    }

    public String getUsedSpaceText() {
        return NumberUtils.formatSize(usedSpace, unitCode);
    }

    public void setFreeSpace(float freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setNameIndex(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    public void setOtherSpace(float otherSpace) {
        this.otherSpace = otherSpace;
    }

    public void setTotalSpace(float totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        // Matching is exact and case-sensitive, so other text such as "mb" falls to the default
        // code 3, and a null unit throws NullPointerException.
        switch (unit) {
            case "MB":
                unitCode = 3;
                break;
            case "KB":
                unitCode = 2;
                break;
            case "B":
                unitCode = 1;
                break;
            case "GB":
                unitCode = 4;
                break;
            case "TB":
                unitCode = 5;
                break;
            default:
                unitCode = 3;
                break;
        }
    }

    public void setUsedSpace(float usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
