/*
 * Holds one learned key as parsed by fastjson from the "keys" array, plus an isSelected flag that
 * lives only on the client. Two keys are equal when their keyId values match or are both null, and
 * hashCode uses only keyId, so list lookups such as items.indexOf find a key by its id. @Keep
 * stops code shrinking from removing the members that the JSON parser sets through reflection.
 */
package com.drabevan.ir.meldador.learn.p3;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class KeyInfo {

    String codeId;
    String freq;
    String irKeyId;
    String ircode;
    String keyId;
    String keyName;
    String parentDeviceName;

    Integer len;
    /**
     * 临时勾选状态
     */
    boolean isSelected;

    public String getCodeId() {
        return codeId;
    }

    public String getFreq() {
        return freq;
    }

    public String getIrKeyId() {
        return irKeyId;
    }

    public String getIrcode() {
        return ircode;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public Integer getLen() {
        return len;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        // Setting codeId also overwrites ircode. If a payload has both fields, the final ircode
        // depends on which setter the parser calls last.
        this.ircode = codeId;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setIrKeyId(String irKeyId) {
        this.irKeyId = irKeyId;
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

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int hashCode() {
        // Only keyId feeds the hash, which keeps it consistent with equals. A null keyId gives 17,
        // and otherwise the result is 17 * 31 + keyId.hashCode().
        int hashCode = 17;
        if (keyId != null) {
            hashCode = hashCode * 31 + keyId.hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj instanceof KeyInfo) {
            String otherKeyId = ((KeyInfo) obj).keyId;
            // Two keys whose keyId is null count as equal.
            if (otherKeyId == null) {
                return keyId == null;
            } else {
                if (otherKeyId.equals(keyId)) {
                    return true;
                }
            }
        }
        // When the ids differ this falls back to identity, and identity was already checked above,
        // so the result here is false.
        return super.equals(obj);
    }
}
