/*
 * Groups a list of gallery items by calendar day in the device's default time zone. addCameraData
 * and setCameraFileList copy the list into fileList and sort it by path, descending. They then
 * rebuild dataMap, which is keyed by each item's local-midnight timestamp, with the newest day
 * first and each day's list in descending path order. Only fileList and dayTime go into the
 * Parcel; the Parcel constructor reads them back in the same order and rebuilds the map with
 * updateSetDataWithRightOrder. Lookups by item or by timestamp normalize to midnight the same way,
 * so the keys match.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalGallerySetData implements Parcelable {
    /**
     * Equals 86,400,000 milliseconds.
     */
    public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    private static final int DAY_COUNT  = 8;
    public static final Creator<LocalGallerySetData> CREATOR = new Creator<LocalGallerySetData>() {
        @Override
        public LocalGallerySetData createFromParcel(Parcel in) {
            return new LocalGallerySetData(in);
        }

        @Override
        public LocalGallerySetData[] newArray(int size) {
            return new LocalGallerySetData[size];
        }
    };

    /**
     * The reversed comparator sorts day keys in descending order, so iteration yields the newest
     * day first.
     */
    public Map<Long, List<LocalGalleryData>> dataMap = new TreeMap<>((o1, o2) -> o2.compareTo(o1));
    public List<LocalGalleryData> fileList = new ArrayList<>();
    /**
     * Zero or less means unset; both rebuild methods then fill it with today's local midnight.
     */
    long dayTime = 0;

    public LocalGallerySetData() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them (list, then long), then rebuilds
     * dataMap, which is not parcelled.
     */
    public LocalGallerySetData(Parcel in) {
        fileList = in.createTypedArrayList(LocalGalleryData.CREATOR);
        dayTime = in.readLong();
        updateSetDataWithRightOrder();
    }

    /**
     * Truncates to 00:00:00.000 of the same day, so 14:35 and 09:02 on one date give the same key.
     */
    private void setDateTimeZero(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Sorts by path string, larger first: "b.jpg" comes before "a.jpg", and equal paths compare as
     * 0.
     */
    private void sortList(List<LocalGalleryData> cameraFileList) {
        Collections.sort(cameraFileList, (o1, o2) -> {
           if (o1.getPath().compareTo(o2.getPath()) == 0) {
               return 0;
           }
           return o1.getPath().compareTo(o2.getPath()) > 0?-1:1;
        });
    }

    /**
     * Replaces rather than appends: fileList and dataMap are cleared and rebuilt from the
     * argument. A null argument returns early and changes nothing.
     */
    public void addCameraData(List<LocalGalleryData> cameraFileList) {

        if (cameraFileList == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        fileList.clear();;
        fileList.addAll(cameraFileList);
        sortList(fileList);

        if (dayTime <= 0) {
            setDateTimeZero(calendar);;
            dayTime = calendar.getTimeInMillis();
        }

        dataMap.clear();

        for (LocalGalleryData localSDCardFileData : fileList) {
            calendar.setTimeInMillis(localSDCardFileData.getTime());
            setDateTimeZero(calendar);
            long time = calendar.getTimeInMillis();
            List<LocalGalleryData> localSDCardFileDataList;
            localSDCardFileDataList = dataMap.get(Long.valueOf(time));
            if (localSDCardFileDataList == null) {
                localSDCardFileDataList = new ArrayList<>();
                dataMap.put(time, localSDCardFileDataList);
            }

            // 确保顺序
            int index = 0;
            // Skips entries whose path is greater than or equal to the new one. Inserting "b" into
            // ["c","a"] stops at index 1 and gives ["c","b","a"].
            while (index < localSDCardFileDataList.size() && localSDCardFileDataList.get(index).getPath().compareTo(localSDCardFileData.getPath()) >= 0) {
                index ++;
            }

            localSDCardFileDataList.add(index, localSDCardFileData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<LocalGalleryData> getCameraFileList() {
        return fileList;
    }

    public Map<Long, List<LocalGalleryData>> getGalleryDataMap() {
        return dataMap;
    }

    /**
     * Returns the live day list from dataMap, or null when no item falls on that day.
     */
    public List<LocalGalleryData> getSameDayList(LocalGalleryData SDCardFileData) {
        return getSameDayListByTimestamp(SDCardFileData.getTime());

    }

    public List<LocalGalleryData> getSameDayListByTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        setDateTimeZero(calendar);

        return dataMap.get(Long.valueOf(calendar.getTimeInMillis()));
    }

    /**
     * Unlike addCameraData, always resets dayTime. It clears both collections before delegating,
     * so a null argument leaves the set empty.
     */
    public void setCameraFileList(List<LocalGalleryData> cameraFileList) {
        Calendar calendar = Calendar.getInstance();
        setDateTimeZero(calendar);
        dayTime = calendar.getTimeInMillis();

        dataMap.clear();
        fileList.clear();
        addCameraData(cameraFileList);
    }

    /**
     * Null installs an empty LinkedHashMap, which then keeps insertion order instead of
     * newest-day-first.
     */
    public void setGalleryDataMap(Map<Long, List<LocalGalleryData>> dataMap) {
        if (dataMap == null) {
            this.dataMap = new LinkedHashMap<>();
        } else {
            this.dataMap = dataMap;
        }
    }

    /**
     * Counts items, not days.
     */
    public int size() {
        if (fileList == null) {
            return 0;
        }
        return fileList.size();
    }

    /**
     * Same bucketing as addCameraData but without sorting fileList first. The insertion step still
     * leaves each day's list in descending path order, whatever order fileList has.
     */
    public void updateSetDataWithRightOrder() {
        if (fileList == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();

        if (dayTime <= 0) {
            setDateTimeZero(calendar);;
            dayTime = calendar.getTimeInMillis();
        }

        dataMap.clear();

        for (LocalGalleryData localSDCardFileData : fileList) {
            calendar.setTimeInMillis(localSDCardFileData.getTime());
            setDateTimeZero(calendar);
            long time = calendar.getTimeInMillis();
            List<LocalGalleryData> localSDCardFileDataList;
            localSDCardFileDataList = dataMap.get(Long.valueOf(time));
            if (localSDCardFileDataList == null) {
                localSDCardFileDataList = new ArrayList<>();
                dataMap.put(time, localSDCardFileDataList);
            }

            // 确保顺序
            int index = 0;
            while (index < localSDCardFileDataList.size() && localSDCardFileDataList.get(index).getPath().compareTo(localSDCardFileData.getPath()) >= 0) {
                index ++;
            }

            localSDCardFileDataList.add(index, localSDCardFileData);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fileList);
        dest.writeLong(dayTime);
    }

    /**
     * Its constructor copies the given items into its own list, while setData keeps the passed
     * reference.
     */
    public static class DayGroup {
        public long time;
        public List<LocalGalleryData> data = new ArrayList<>();

        public DayGroup(long time, List<LocalGalleryData> data) {
            this.time = time;
            this.data.clear();
            this.data.addAll(data);
        }

        public List<LocalGalleryData> getData() {
            return data;
        }

        public long getTime() {
            return time;
        }

        public void setData(List<LocalGalleryData> data) {
            this.data = data;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
