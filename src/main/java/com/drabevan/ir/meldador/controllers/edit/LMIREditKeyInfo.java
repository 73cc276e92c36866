/*
 * Holds the pending edit for one IR key: its id and name, its IR code and length, an optional new
 * name, and flags for a newly added key, a key to delete and a key learned again. All fields are
 * plain values set through setters with no checks between them. isRenameIrKey is the only derived
 * value and compares the stored name with the rename.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * @Desc: 按键编辑相关信息
 */
@Keep
public final class LMIREditKeyInfo
{
    //IR key ID
    private String keyId;

    //IR keyName
    private String keyName;

    //IR key code
    private String ircode;

    //IR key len
    private int len;

    //IR key rename
    private String renameKeyName;

    //是否为新增的ir键
    private boolean isNewIrKey;

    //是否需要删除IR键
    private boolean isNeedDelete;

    //是否是重新学习的按键
    private boolean isStudyAgain;

    /**
     * ircode and len are stored as given, and nothing here checks one against the other.
     */
    public String getIrcode() {
        return ircode;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getLen() {
        return len;
    }

    public String getRenameKeyName() {
        return renameKeyName;
    }

    public boolean isNeedDelete() {
        return isNeedDelete;
    }

    public boolean isNewIrKey() {
        return isNewIrKey;
    }

    /**
     * A rename counts only when renameKeyName is non-empty and differs from keyName. For example,
     * keyName "Power" with rename "Power" gives false, rename "Heat" gives true, and a null or ""
     * rename gives false. TextUtils.equals accepts nulls, so a null keyName with rename "Heat"
     * gives true.
     */
    public boolean isRenameIrKey()
    {
        return (!TextUtils.isEmpty(renameKeyName) && !TextUtils.equals(keyName,renameKeyName));
    }

    public boolean isStudyAgain() {
        return isStudyAgain;
    }

    public void setIrcode(String ircode) {
        this.ircode = ircode;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setNeedDelete(boolean needDelete) {
        isNeedDelete = needDelete;
    }

    public void setNewIrKey(boolean newIrKey) {
        isNewIrKey = newIrKey;
    }

    public void setRenameKeyName(String renameKeyName) {
        this.renameKeyName = renameKeyName;
    }

    public void setStudyAgain(boolean studyAgain) {
        isStudyAgain = studyAgain;
    }

    /**
     * Lists every field except isStudyAgain, with the string fields in quotes; a null field prints
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "LMIREditKeyInfo{" +
                "keyId='" + keyId + '\'' +
                ", keyName='" + keyName + '\'' +
                ", ircode='" + ircode + '\'' +
                ", len=" + len +
                ", renameKeyName='" + renameKeyName + '\'' +
                ", isNewIrKey=" + isNewIrKey +
                ", isNeedDelete=" + isNeedDelete +
                '}';
    }
}
