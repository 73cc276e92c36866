/*
 * Holds a matched air conditioner's parameter set: a match value, a type and a list of per-mode
 * models. Each model gives its allowed directions, lights, speeds and temperatures plus three
 * disable flags. The fastjson JSONField annotations control how that library maps the fields, and
 * modeName is excluded from serialization. ModelsBean turns its mode code into a localized label
 * through getModeName, and ModelBeanComparator orders models by that code.
 */
package com.drabevan.ir.meldador.p3.entity;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.drabevan.ir.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ACIntervalParamsEntity {

    public static final int REMATCHING_AC_PARAMS = 0;
    public static final int MATCHING_AC_PARAMS = 1;

    public static final int AC_MODE_COOL = 0;
    public static final int AC_MODE_HEAT = 1;
    public static final int AC_MODE_AUTO = 2;
    public static final int AC_MODE_FANS = 3;
    public static final int AC_MODE_DEHUMIDIFICATION = 4;

    private long match;
    private int type;
    private List<ModelsBean> models;

    public long getMatch() {
        return match;
    }

    public void setMatch(long match) {
        this.match = match;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Creates and stores an empty list on first access when none was set, so callers never receive
     * null and anything they add to the result persists.
     */
    public List<ModelsBean> getModels() {
        if(models == null){
            models = new ArrayList<>();
        }
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    @Keep
    public static class ModelsBean {

        private int disD;
        private int disL;
        private int disS;
        private int mode;
        private int type;
        private List<Integer> directs;
        private List<Integer> light;
        private List<Integer> speeds;
        private List<Integer> temps;
        /**
         * Excluded from serialization; it only supplies the label for mode codes outside the five
         * known ones.
         */
        @JSONField(serialize = false)
        private String modeName;

        public List<Integer> getDirects() {
            return directs;
        }

        public void setDirects(List<Integer> directs) {
            this.directs = directs;
        }

        public int getDisD() {
            return disD;
        }

        @JSONField(serialize = true)
        public void setDisD(int disD) {
            this.disD = disD;
        }

        public int getDisL() {
            return disL;
        }

        public void setDisL(int disL) {
            this.disL = disL;
        }

        public int getDisS() {
            return disS;
        }

        public void setDisS(int disS) {
            this.disS = disS;
        }

        public List<Integer> getLight() {
            return light;
        }

        public void setLight(List<Integer> light) {
            this.light = light;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * Maps codes 0 to 4 to localized string resources; any other code returns the stored
         * modeName, which is null unless setModeName was called. For example, mode 3 gives the fan
         * string and mode 9 gives modeName.
         */
        public String getModeName(Context context) {
            switch (mode) {
                case AC_MODE_FANS:
                    return context.getResources().getString(R.string.device_acpartner_status_mode_fan);
                case AC_MODE_DEHUMIDIFICATION:
                    return context.getResources().getString(R.string.device_acpartner_status_mode_dry);
                case AC_MODE_AUTO:
                    return context.getResources().getString(R.string.device_acpartner_status_speed_auto);
                case AC_MODE_HEAT:
                    return context.getResources().getString(R.string.device_acpartner_status_mode_heat);
                case AC_MODE_COOL:
                    return context.getResources().getString(R.string.device_acpartner_status_mode_cool);
                default:
                    return modeName;
            }
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public List<Integer> getSpeeds() {
            return speeds;
        }

        public void setSpeeds(List<Integer> speeds) {
            this.speeds = speeds;
        }

        public List<Integer> getTemps() {
            return temps;
        }

        public void setTemps(List<Integer> temps) {
            this.temps = temps;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Each disable flag hides its feature only when it equals exactly 1; a value of 0 or any
         * other value reports the feature as supported.
         */
        public boolean isSupportDirect() {

            return 1 != disD;
        }

        public boolean isSupportLight() {
            return 1 != disL;
        }

        public boolean isSupportWindSpeed() {
            return 1 != disS;
        }
    }

    /**
     * Sorts models in ascending mode order by subtracting their codes; for example, cool (0) comes
     * before heat (1) because 0 minus 1 is negative.
     */
    public static class ModelBeanComparator implements Comparator<ModelsBean>{

        @Override
        public int compare(ModelsBean o1, ModelsBean o2) {
            return o1.getMode() - o2.getMode();
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }
    }
}
