/*
 * Holds a device setting as fields and converts it to and from a bracketed, comma-separated text
 * form. The constructor stores the text and parses it at once. serialize rebuilds the text from
 * the current fields, so setter changes reach the text only after serialize or buildOriginData
 * runs. The setters keep enabled and mode in step: disabling forces TYPE_DISABLED, and most modes
 * switch enabled on.
 */
package app.cytebex;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * @ClassName DeviceConfig.java
 */
public class DeviceConfig {
    public final static long IR_CODE_PRIMARY = 287314945L;
    public final static long IR_CODE_SECONDARY = 270540289L;
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_CUSTOM = 1;
    public final static int TYPE_FIXED_A = 2;
    public final static int TYPE_FIXED_B = 3;
    public final static int TYPE_DISABLED = 4;
    public final static int MAX_MODE = 10;

    public boolean enabled = false;
    public int mode = TYPE_DISABLED;
    public long irCode = IR_CODE_PRIMARY;
    public String htDid = "";
    public String originData = "";

    /**
     * Fields are set to disabled defaults before parsing, so empty or short input leaves a
     * disabled config that carries the primary code.
     */
    public DeviceConfig(String originData) {
        this.originData = originData;
        enabled = false;
        mode = TYPE_DISABLED;
        irCode = IR_CODE_PRIMARY;
        parseOriginData();
    }

    public static int getDefaultLimit(){
        return MAX_MODE;
    }

    public final void parseOriginData(){
        if(TextUtils.isEmpty(originData)){
            return ;
        }

        try {
            String [] values = null;
            // Drops the first and last character, which are the brackets, and splits on commas.
            // Example: [1,3,10,123,""] gives five values: enabled is true and mode is 3, but htDid
            // is empty so mode falls to TYPE_DISABLED, and irCode is 123. values[2] is never read.
            values = originData.substring(1, originData.length() - 1).split(",");
            if(values.length >= 5){
                enabled = "1".equals(values[0]);
                mode = Integer.parseInt(values[1]);
                // Taking the last field lets both the five-field and the six-field forms written
                // by buildOriginData yield htDid.
                htDid = values[values.length - 1].replace("\"", "");
                if(TextUtils.isEmpty(htDid) && mode == TYPE_FIXED_B){
                    mode = TYPE_DISABLED;
                }

                if(enabled == false){
                   mode = TYPE_DISABLED;
                }

                irCode = Long.parseLong(values[3]);
            }
        } catch (Exception e){
            e.printStackTrace();
            reset();
        }
    }

    public final void buildOriginData(){
        // The fields are written in this order: enabled as 1 or 0, mode, MAX_MODE, then irCode (or
        // both constant codes for TYPE_FIXED_A and TYPE_FIXED_B), then htDid quoted by fastjson.
        // Example: enabled, mode 1, irCode 123 and htDid x give [1,1,10,123,"x"].
        originData = "[" + (enabled ? 1 : 0) + "," + mode + "," + MAX_MODE + ","
                + (mode == TYPE_FIXED_B || mode == TYPE_FIXED_A ? IR_CODE_PRIMARY + "," + IR_CODE_SECONDARY : irCode)
                + "," + JSON.toJSONString(htDid) + "]";
    }

    public String getHtDid() {
        return htDid;
    }

    public long getIrCode() {
        return irCode;
    }

    public String serialize(){
        buildOriginData();
        return originData;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void reset(){
        enabled = false;
        mode = TYPE_DISABLED;
        irCode = IR_CODE_PRIMARY;
        htDid = "";
    }

    /**
     * Turning on does not change mode, so a config disabled earlier stays TYPE_DISABLED until
     * setMode is called.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled){
            mode = TYPE_DISABLED;
        }
    }

    public void setHtDid(String htDid) {
        this.htDid = htDid;
    }

    public void setIrCode(long irCode) {
        this.irCode = irCode;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * Modes outside the five constants are stored but leave enabled and irCode unchanged.
     * TYPE_FIXED_A and TYPE_FIXED_B keep the current irCode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode){
            case DeviceConfig.TYPE_DISABLED:
                enabled = false;
                break;
            case DeviceConfig.TYPE_DEFAULT:
                enabled = true;
                irCode = DeviceConfig.IR_CODE_PRIMARY;
                break;
            case DeviceConfig.TYPE_FIXED_B:
                enabled = true;
                break;
            case DeviceConfig.TYPE_FIXED_A:
                enabled = true;
                break;
            case DeviceConfig.TYPE_CUSTOM:
                enabled = true;
                irCode = DeviceConfig.IR_CODE_SECONDARY;
                break;
        }
    }
}
