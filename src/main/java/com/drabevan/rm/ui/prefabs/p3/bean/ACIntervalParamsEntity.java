/*
 * Holds air-conditioner parameters that fastjson fills: a match value, a type, and a list of
 * per-mode entries. Each entry lists the directions, light settings, speeds and temperatures it
 * allows, plus three disable flags. ModelsBean turns those flags into support checks, and
 * ModelBeanComparator sorts the entries by mode number.
 */
package com.drabevan.rm.ui.prefabs.p3.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Comparator;
import java.util.List;

public class ACIntervalParamsEntity {


    /**
     * match : 2
     * models : [{"directs":[1,2,3,4,5],"disD":0,"disL":0,"disS":0,"light":[1,2],"mode":1,"speeds":[],"temps":[17,18,19,20,21,22,23,24,25,26,27,28,29,30],"type":1},{"directs":[1,2],"disD":0,"disL":1,"disS":0,"light":[1,2],"mode":2,"speeds":[1,2],"temps":[17,18,19,20,21,22,23,24,25,26,27,28,29,30],"type":2}]
     * type : 0
     */

    public static final int AC_MODE_COOL = 0; //0:制冷
    public static final int AC_MODE_HEAT = 1; //1:制热
    public static final int AC_MODE_AUTO = 2; //2:自动
    public static final int AC_MODE_FANS = 3; //3:送风
    public static final int AC_MODE_DEHUMIDIFICATION = 4; //4:除湿


    /**
     * Named values 1 and 0 for matching and rematching AC parameters.
     */
    public static final int MATCHING_AC_PARAMS = 1;
    public static final int REMATCHING_AC_PARAMS = 0;

    /**
     * Kept as a long, although the sample in the comment above holds a small value.
     */
    private long                match;
    private List<ModelsBean> models;
    private int                 type;



    public long getMatch() {
        return match;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public int getType() {
        return type;
    }

    public void setMatch(long match) {
        this.match = match;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class ModelBeanComparator implements Comparator<ModelsBean> {
        @Override
        public int compare(ModelsBean o1, ModelsBean o2) {
            // Subtracting modes sorts ascending. For mode 1 against mode 2 it returns -1, so mode
            // 1 comes first.
            return o1.getMode() - o2.getMode();

        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    @Keep
    public static class ModelsBean {
        /**
         * directs : [1,2,3,4,5]
         * disD : 0
         * disL : 0
         * disS : 0
         * light : [1,2]
         * mode : 1
         * speeds : []
         * temps : [17,18,19,20,21,22,23,24,25,26,27,28,29,30]
         * type : 1
         */

        private List<Integer> directs;
        private int           disD;
        private int           disL;
        private int           disS;
        private List<Integer> light;
        private int           mode;
        /**
         * Excluded from serialized output, so a display name set through setModeName is never
         * written back out to JSON; the class has a setter for it but no getter.
         */
        @JSONField(serialize = false)
        private String        modeName;

        private List<Integer> speeds;
        private List<Integer> temps;
        private int           type;

        public List<Integer> getDirects() {
            return directs;
        }

        public int getDisD() {
            return disD;
        }

        public int getDisL() {
            return disL;
        }

        public int getDisS() {
            return disS;
        }

        public List<Integer> getLight() {
            return light;
        }

        public int getMode() {
            return mode;
        }

        public List<Integer> getSpeeds() {
            return speeds;
        }

        public List<Integer> getTemps() {
            return temps;
        }

        public int getType() {
            return type;
        }

        /**
         * 返回 true 支持
         * disD 0-支持 1-不支持
         */
        public boolean isSupportDirect() {
            // Only the value 1 disables the feature. Any other number counts as supported,
            // including 0 when the field is absent from the JSON.
            return 1 != disD;
        }

        /**
         * 返回 true 支持
         * disL 0-支持 1-不支持
         */
        public boolean isSupportLight() {
            // Same rule as directions: only disL equal to 1 reports the light as unsupported.
            return 1 != disL;
        }

        /**
         * 返回 true 支持
         * disS 0-支持 1-不支持
         */
        public boolean isSupportWindSpeed() {
            // Same rule again: only disS equal to 1 reports wind speed as unsupported.
            return 1 != disS;
        }

        public void setDirects(List<Integer> directs) {
            this.directs = directs;
        }

        /**
         * Explicitly marks disD for serialization through its setter.
         */
        @JSONField(serialize = true)
        public void setDisD(int disD) {
            this.disD = disD;
        }

        public void setDisL(int disL) {
            this.disL = disL;
        }

        public void setDisS(int disS) {
            this.disS = disS;
        }

        public void setLight(List<Integer> light) {
            this.light = light;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setSpeeds(List<Integer> speeds) {
            this.speeds = speeds;
        }

        public void setTemps(List<Integer> temps) {
            this.temps = temps;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
