/*
 * Lists the integer message types of the device command channel and maps a number back to its
 * constant name. Requests use even codes from 0x1000, and each paired response is the request code
 * plus one. toString finds a name by scanning the public int fields through reflection.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import androidx.annotation.Keep;

import java.lang.reflect.Field;

/**
 * Keeps the class and its fields from being stripped at build time, because toString reads the
 * field names at run time.
 */
@Keep
public class PpcsIotType {
    public static int PPCS_IOTYPE_AUTH_REQ = 0x1000;
    public static int PPCS_IOTYPE_AUTH_RESP = 0x1001;
    public static int PPCS_IOTYPE_STREAM_START_REQ = 0x1002;
    public static int PPCS_IOTYPE_STREAM_START_RESP = 0x1003;
    public static int PPCS_IOTYPE_STREAM_STOP_REQ = 0x1004;
    public static int PPCS_IOTYPE_STREAM_STOP_RESP = 0x1005;
    public static int PPCS_IOTYPE_AUDIO_START_REQ = 0x1006;
    public static int PPCS_IOTYPE_AUDIO_START_RESP = 0x1007;
    public static int PPCS_IOTYPE_AUDIO_STOP_REQ = 0x1008;
    public static int PPCS_IOTYPE_AUDIO_STOP_RESP = 0x1009;
    public static int PPCS_IOTYPE_SPEAKER_START_REQ = 0x100a;
    public static int PPCS_IOTYPE_SPEAKER_START_RESP = 0x100b;
    public static int PPCS_IOTYPE_SPEAKER_STOP_REQ = 0x100c;
    public static int PPCS_IOTYPE_SPEAKER_STOP_RESP = 0x100d;
    public static int PPCS_IOTYPE_SET_STREAM_INFO_REQ = 0x100e;
    public static int PPCS_IOTYPE_SET_STREAM_INFO_RESP = 0x100f;
    public static int PPCS_IOTYPE_PLAYRBACK_START_REQ = 0x1010;
    public static int PPCS_IOTYPE_PLAYRBACK_START_RESP = 0x1011;
    public static int PPCS_IOTYPE_PLAYRBACK_STOP_REQ = 0x1012;
    public static int PPCS_IOTYPE_PLAYRBACK_STOP_RESP = 0x1013;
    public static int PPCS_IOTYPE_PLAYRBACK_PAUSE_REQ = 0x1014;
    public static int PPCS_IOTYPE_PLAYRBACK_PAUSE_RESP = 0x1015;
    public static int PPCS_IOTYPE_SET_VIDEOSPEED_REQ = 0x1016;
    public static int PPCS_IOTYPE_SET_VIDEOSPEED_RESP = 0x1017;
    public static int PPCS_IOTYPE_GET_FRAME_REQ = 0x1018;
    public static int PPCS_IOTYPE_GET_FRAME_RESP = 0x1019;
    public static int PPCS_IOTYPE_AEC_KEY_REQ = 0x101a;
    public static int PPCS_IOTYPE_AEC_KEY_RESP = 0x101b;
    public static int PPCS_IOTYPE_GET_RECORDLIST_REQ = 0x101c;
    public static int PPCS_IOTYPE_GET_RECORDLIST_RESP = 0x101d;
    public static int PPCS_IOTYPE_CTRL_PTZ_REQ = 0x101e;
    public static int PPCS_IOTYPE_CTRL_PTZ_RESP = 0x101f;
    public static int PPCS_IOTYPE_PTZ_POSITION_REQ = 0x1020;
    public static int PPCS_IOTYPE_PTZ_POSITION_RESP = 0x1021;
    public static int PPCS_IOTYPE_ZOOM_REQ = 0x1022;
    public static int PPCS_IOTYPE_ZOOM_RESP = 0x1023;
    public static int PPCS_IOTYPE_IMAGE_REQ_MSG = 0x1024;
    public static int PPCS_IOTYPE_IMAGE_RESP_MSG = 0x1025;
    public static int PPCS_IOTYPE_SET_PLAYBACK_CH_REQ = 0x1026;
    public static int PPCS_IOTYPE_SET_PLAYBACK_CH_RESP = 0x1027;
    /**
     * A standalone message with no request pair; no constant holds 0x1028, so toString(0x1028)
     * returns an empty string.
     */
    public static int PPCS_IOTYPE_PLAYBACK_END_MSG = 0x1029;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_START_REQ = 0x102a;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_START_RESP = 0x102b;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_STOP_REQ = 0x102c;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_STOP_RESP = 0x102d;
    /**
     * Zero marks no valid type and lies outside the 0x1000 range used by all the other codes.
     */
    public static int PPCS_IOTYPE_INVALID = 0;

    /**
     * Returns the name of the public int field whose value equals iotType, so 0x1003 gives
     * "PPCS_IOTYPE_STREAM_START_RESP".
     */
    public static String toString(int iotType){
        for (Field field:PpcsIotType.class.getFields()){
            if (field.getType() == int.class) {
                try {
                    // The fields are static, so the object passed to getInt is ignored.
                    if (field.getInt(PpcsIotType.class) == iotType) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unlisted codes give an empty string, never null.
        return "";
    }
}
