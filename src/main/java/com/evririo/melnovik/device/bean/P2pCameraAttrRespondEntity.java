/*
 * Holds a camera attribute response that fastjson fills from JSON: the set_video key lands in an
 * int and the tlp key in a nested TlpEntity. The VIDEO_ constants name -1, 0 and 1, but nothing in
 * the class checks setVideo against them.
 */
package com.evririo.melnovik.device.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class P2pCameraAttrRespondEntity {

    public static final int VIDEO_UNKNOW = -1;

    public static final int  VIDEO_OFF = 0;

    public static final int VIDEO_ON = 1;

    /**
     * If the JSON has no set_video key, the int keeps its default 0, which equals VIDEO_OFF rather
     * than VIDEO_UNKNOW.
     */
    @JSONField(name= "set_video")
    private int setVideo;
    @JSONField(name= "tlp")
    private TlpEntity tlp;

    public int getSetVideo() {
        return setVideo;
    }

    public TlpEntity getTlp() {
        return tlp;
    }

    public void setSetVideo(int setVideo) {
        this.setVideo = setVideo;
    }

    public void setTlp(TlpEntity tlp) {
        this.tlp = tlp;
    }

    /**
     * Absent keys leave endtime, starttime and repeat null and enable at 0.
     */
    public static class TlpEntity {
        @JSONField(name = "enable")
        private int enable;
        @JSONField(name = "endtime")
        private String endtime;
        @JSONField(name = "starttime")
        private String starttime;
        @JSONField(name = "repeat")
        private List<Integer> repeat;

        public int getEnable() {
            return enable;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<Integer> getRepeat() {
            return repeat;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setRepeat(List<Integer> repeat) {
            this.repeat = repeat;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
    }
}
