/*
 * Models one step of a light queue. It holds brightness, duration and interval as millisecond
 * strings, and colour as an xy value, an rgb int, or a colour temperature given either as a 0–100
 * percent or in kelvins. Getters turn the millisecond strings into "mm:ss.t" text and convert
 * between percent and kelvins over a device range. That range falls back to 2700–6500 when a bound
 * is 0. Colour resolves from xy first, then rgb, then a fixed default. Only five fields travel
 * through a Parcel, so rgb, kelvins and the two flags return to their defaults after a round trip.
 */
package com.drabevan.sdk.rm.extra.prefab.light.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.DateUtils2;

public class LightQueueEntity implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor, and to
     * size arrays of them.
     */
    public static final Creator<LightQueueEntity> CREATOR = new Creator<LightQueueEntity>() {
        @Override
        public LightQueueEntity createFromParcel(Parcel in) {
            return new LightQueueEntity(in);
        }

        @Override
        public LightQueueEntity[] newArray(int size) {
            return new LightQueueEntity[size];
        }
    };
    //默认rgb
    public static final int DEFAULT_RGB = Color.parseColor("#289CF6");

    public static final int DEFAULT_TEMP_PERCENT = 50;

    public final static int MIN_KELVINS = 2700;
    public final static int MAX_KELVINS = 6500;
    private boolean isOpen;
    private boolean isShowBottomLine;
    /**
     * 亮度
     */
    private String light_level;
    /**
     * 持续时间（单位毫秒）
     */
    private String duration;
    /**
     * 间隔时间（单位毫秒）
     */
    private String transition_time;

    /**
     * 1.LED 颜色-取色值色环
     * 2.LED 颜色-取色值面板
     */
    private long xy = -1;
    /**
     * Integer.MIN_VALUE marks rgb as never set, just as -1 does for xy; getRgbByXy checks both
     * sentinels.
     */
    private int rgb = Integer.MIN_VALUE;

    /**
     *色温，0-100
     */
    private int colorTemperature;

    /**
     * 0 means no kelvin value was set, and getKelvins then derives one from colorTemperature.
     */
    private int kelvins;


    public LightQueueEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. rgb, kelvins, isOpen and
     * isShowBottomLine are not in the Parcel and keep their field defaults.
     */
    public LightQueueEntity(Parcel in) {
        light_level = in.readString();
        duration = in.readString();
        transition_time = in.readString();
        colorTemperature = in.readInt();
        xy = in.readLong();
    }

    /**
     * Splits milliseconds into minutes, seconds and a single tenths digit. For example, 83456
     * gives ms 456, totalSeconds 83, second 23 and minute 1, so the text ends in ".4". Minutes do
     * not wrap at 60, and 3600000 gives minute 60.
     */
    private String time2mmss_sss(int duration){
        int ms = duration % 1000;

        int totalSeconds = duration / 1000;
        int second = totalSeconds % 60;
        int minute = totalSeconds / 60;
        String minuteStr = DateUtils2.padTwoDigits(minute);
        String secondStr = DateUtils2.padTwoDigits(second);
        String result = minuteStr + ":" + secondStr + "." + ms/100;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * 色温
     * @return 色温
     */
    public int getColorTemperature(int min,int max) {
        // A zero bound falls back to 2700 or 6500 kelvins. With those defaults, kelvins 4600 gives
        // (4600-2700)/3800*100 = 50. An unset kelvins of 0 gives (0-2700)/3800*100, which
        // truncates to -71.
        if (min == 0) {
            min = MIN_KELVINS;
        }
        if (max == 0) {
            max = MAX_KELVINS;
        }
        return (int)((kelvins - min) *1.0f/(max - min) * 100);
    }

    public String getDuration() {
        return duration;
    }

    /**
     * A null or non-numeric duration makes Integer.valueOf throw, and the catch leaves len at 0,
     * so the text is formatted from zero milliseconds.
     */
    public String getDurationStr(){
        int len = 0;
        try{
            len = Integer.valueOf(duration);
        }catch (Exception e){

        }
        return time2mmss_sss(len);
    }

    /**
     * Same parsing and zero fallback as getDurationStr, applied to transition_time.
     */
    public String getIntervalStr(){
        int len = 0;
        try{
            len = Integer.valueOf(transition_time);
        }catch (Exception e){

        }
        return time2mmss_sss(len);
    }


    /**
     * 色温
     */
    public  int getKelvins(int min,int max) {
        if (min == 0) {
            min = MIN_KELVINS;
        }
        if (max == 0) {
            max = MAX_KELVINS;
        }
        // Only when kelvins is unset is a value interpolated from the percent. For example,
        // colorTemperature 50 over the defaults gives 2700 + 3800*0.5 = 4600. Because
        // colorTemperature itself defaults to 0, an entity with neither set yields min. A negative
        // percent skips this branch and returns 0.
        if (kelvins == 0 && colorTemperature >= 0) {
            return (int)(min + (max - min) * (colorTemperature / 100f));
        }
        return kelvins;
    }


    public String getLight_level() {
        return light_level;
    }

    public int getRgb() {
        return this.rgb;
    }

    /**
     * 获取rgb值
     */
    public int getRgbByXy() {
        // Any non-negative xy wins over rgb. It is converted with ArgbUtils.xyToRgb, and rgb and
        // DEFAULT_RGB are checked only after that.
        if (xy >= 0) {
            return (ArgbUtils.xyToRgb(xy, 1.0F));
        }

        //判读是否设置过rgb值
        if (rgb > Integer.MIN_VALUE) {
            return rgb;
        }

        return DEFAULT_RGB;
    }

    public String getTransition_time() {
        return transition_time;
    }

    public long getXy() {
        return xy;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    public void setColorTemperature(int colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setKelvins(int kelvins) {

            this.kelvins = kelvins;
    }

    public void setLight_level(String light_level) {
        this.light_level = light_level;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        isShowBottomLine = showBottomLine;
    }

    public void setTransition_time(String transition_time) {
        this.transition_time = transition_time;
    }

    public void setXy(long xy) {
        this.xy = xy;
    }

    /**
     * Writes five fields, and their order must match the Parcel constructor, since Parcel data is
     * positional.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(light_level);
        dest.writeString(duration);
        dest.writeString(transition_time);
        dest.writeInt(colorTemperature);
        dest.writeLong(xy);
    }
}
