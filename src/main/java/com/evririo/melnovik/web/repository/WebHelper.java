/*
 * Builds hash-routed curve page URLs for the web view and picks a curve type from the service type
 * and the device model. It also holds a query object that lists a service's attributes with a day,
 * week or month range. buildCurveUrl calls resolveCurveType, then replaces the result for certain
 * models, and formats the URL from the static baseUrl, the default locale language and the full
 * screen flag. getInstance returns a single instance through a holder class.
 */
package com.evririo.melnovik.web.repository;

import android.content.Context;

import androidx.annotation.Keep;

import com.evririo.melnovik.device.repository.ModelConfigHelper;
import com.evririo.melnovik.service.bean.BlockDetailAttrsEntity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 生成 web 曲线页面的 url，并提供服务日志查询参数
 */
public class WebHelper {
    /**
     * UpdateDateType compares against these range codes; any value other than the day or week code
     * maps to month.
     */
    public static int dateRangeDay =  0;
    public static int dateRangeWeek =  1;
    public static int dateRangeMonth =  2;
    /**
     * resolveCurveType maps this service type to multiCurve; it is final so it can serve as a case
     * label.
     */
    public static final String serviceMixType = "S_SERVICE_MIX";

    /**
     * Prefix for every curve URL; while it stays empty, URLs begin with #/curve/.
     */
    public static String baseUrl = "";





    /**
     * The JVM initialises the holder on its first access from getInstance, and that creates the
     * instance lazily.
     */
    public static class SingletonHolder2 {
        public static final WebHelper instance = new WebHelper();
    }

    public static WebHelper getInstance() {
        return WebHelper.SingletonHolder2.instance;
    }

    /**
     * model must be non-null because contains is called on it, and a null serviceType throws in
     * resolveCurveType's string switch.
     */
    public String buildCurveUrl(Context context,String serviceType,String model,int isFullScreen){
        String baseUrl = WebHelper.baseUrl;
        String language = Locale.getDefault().getLanguage();
        String curveType = resolveCurveType(serviceType,model);
        if(context != null){
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Model checks override the service-based type: a model containing lumi.switch.b2 gives
        // multichannel for any service type, and lumi.sensor_86sw2 gives multiPulse.
        if(model.contains("lumi.ctrl_dimmer3")||model.contains("lumi.dimmer.c3egl01")||model.contains("lumi.ctrl_ln2")||model.contains("lumi.switch.b2")
                ||model.contains("lumi.switch.l2")||model.contains("lumi.ctrl_dualchn")||model.contains("lumi.ctrl_neutral2"))
        {
            curveType = "multichannel";
        }else if(model.contains("lumi.sensor_86sw2")){
            curveType = "multiPulse";
        }

        // Temperature-humidity or weather models also get temperatureUnit, which is 0 for the
        // default unit and 1 otherwise.
        if(ModelConfigHelper.isHtOrWeatherModel(model)){
            // For baseUrl B, type line, language en, full screen 1, the default unit, model m and
            // S_SENSOR_HT, this gives
            // B#/curve/line?language=en&isFullScreen=1&temperatureUnit=0&model=m&serviceType=S_SENSOR_HT.
            String url = String.format("%s#/curve/%s?language=%s&isFullScreen=%d&temperatureUnit=%d&model=%s&serviceType=%s",
                    baseUrl,curveType,language,isFullScreen, preference.TemperatureUnitConfig.getInstance().isDefaultUnit()?0:1,model,serviceType);
            return url;
        }
        else {
            String url = String.format("%s#/curve/%s?language=%s&isFullScreen=%d&model=%s&serviceType=%s",
                    baseUrl,curveType,language,isFullScreen,model,serviceType);
            return url;
        }

    }

    public String resolveCurveType(String serviceType, String model){
        switch (serviceType) {

            case "S_SENSOR_CUBE":
            case "S_SENSOR_VIBRATION":
            case "S_MELNOVIK_LOCK":
                return  "multiple";
            case "S_SENSOR_NATGAS":
            case "S_SENSOR_HT":
            case "S_SENSOR_HTP":
            case "S_SENSOR_TEMPERATURE":
            case "S_SENSOR_HUMIDITY":
            case "S_SENSOR_PRESSURE":
            case "S_SENSOR_ILLUMINATION":
            case "S_SENSOR_SMOKE":
                return "line";

            case "S_SENSOR_MI":
                return "sensor";

            case "S_SENSOR_SWITCH":
                // Of the switch models, those containing lumi.sensor_86sw1 or lumi.sensor_86sw2
                // give pulse, or multiMultiple if they also contain lumi.remote.b186a or
                // lumi.remote.b286a; other switch models give multiple.
                if (model.contains("lumi.sensor_86sw1") || model.contains("lumi.sensor_86sw2")) {
                    if (model.contains("lumi.remote.b186a") || model.contains("lumi.remote.b286a")) {
                        return "multiMultiple";
                    } else {
                        return "pulse";
                    }
                }
                return "multiple";
            case "S_SENSOR_MOTION":
                return  "pulse";
            case serviceMixType:
                return "multiCurve";
                // Any service type not listed gives stepLine.
                default:
                    return "stepLine";
        }
    }


    @Keep
    public static class ServiceLogQuery{
        public String sid;
        public List<String> attrs;
        public String dataRange;//取值：day、week、month

        /**
         * serviceInfo and its attrs list must be non-null. Lights keep only on_off, curtains only
         * curtain_level and locks only lock_open_uid; other types keep every attr in order,
         * duplicates included.
         */
        public ServiceLogQuery(BlockDetailEntity serviceInfo,int dateRangeSetting){
            sid = serviceInfo.getServiceId();
            attrs = new ArrayList<>();
            switch (serviceInfo.getServiceType()){
                case "S_DIMMER":
                case "S_CT_LIGHT":
                case "S_ARGB_LIGHT":
                for(BlockDetailAttrsEntity item:serviceInfo.getAttrs()){
                    // equals is called on each attr name, so a null name throws
                    // NullPointerException.
                    if(item.getAttr().equals("on_off")){
                        attrs.add(item.getAttr());
                    }
                }
                break;
                case "S_CURTAIN":
                    for(BlockDetailAttrsEntity item:serviceInfo.getAttrs()){
                        if(item.getAttr().equals("curtain_level")){
                            attrs.add(item.getAttr());
                        }
                    }
                    break;
                case "S_MELNOVIK_LOCK":{
                    for(BlockDetailAttrsEntity item:serviceInfo.getAttrs()){
                        if(item.getAttr().equals("lock_open_uid")){
                            attrs.add(item.getAttr());
                        }
                    }
                }
                break;
                default:
                    for(BlockDetailAttrsEntity item:serviceInfo.getAttrs()){
                        attrs.add(item.getAttr());
                    }
                    break;
            }
            UpdateDateType(dateRangeSetting);

        }


        public String getSid() {
            return sid;
        }

        public List<String> getAttrs() {
            return attrs;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setAttrs(List<String> attrs) {
            this.attrs = attrs;
        }

        public void UpdateDateType(int dateRangeSetting){
            // 0 gives day, 1 gives week, and 2 or any other value, negatives included, gives
            // month.
            this.dataRange = dateRangeSetting == dateRangeDay?"day":dateRangeSetting==dateRangeWeek?"week":"month";
        }
    }

}
