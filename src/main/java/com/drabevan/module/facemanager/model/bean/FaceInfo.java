package com.drabevan.module.facemanager.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 人脸：家庭或设备下的一张人脸（faceUrl 为加密图片，encryKey 为其密钥）。
 * type 0 为未命名（陌生人）人脸；state 为下发到设备的状态：0 下发中，1 已导入，2 导入失败，3 待删除。
 */
@Keep
public class FaceInfo implements Serializable {
    private long faceId;
    private String faceName;
    private String faceUrl;
    private String encryKey;
    private int type;
    private int state;
    private boolean selectState;
    /** Why the device could not import the face. */
    private String failMsg;

    public long getFaceId() {
        return faceId;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getEncryKey() {
        return encryKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    /** The device imported the face. */
    public boolean isSuccess() {
        return state == 1;
    }

    public boolean isImport() {
        return state == 1;
    }

    public boolean syncFailed() {
        return state == 2;
    }

    public boolean isWaitingDelete() {
        return state == 3;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public boolean getSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    /** The same face, whichever answer the copy came from: faces are told apart by their id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FaceInfo && ((FaceInfo) o).faceId == faceId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(faceId);
    }
}
