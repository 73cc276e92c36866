/*
 * Maps a sensor service type, and for log rows a LogEntity, to the colors, legend entries, labels
 * and descriptions used by the state charts. Colors and strings come from the application
 * Resources obtained through AppManager. getServiceTypeForModel turns a device model into one of
 * the service type keys that the other methods switch on; unknown models yield an empty string,
 * which falls to each switch's default branch. In the log methods, offline records detected by
 * DeviceChartUtils.isOfflineLog are handled before any value-based branch. All methods are static
 * and keep no state.
 */
package chart.statechart;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;

import app.util2.ChartUtils2;
import app.util5.DateUtils2;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import axis.AxisTimeFormat;

public class StateChartHelper {
    public static final String OFFLINE_STATUS_KEY = "device_offline_status";


    /**
     * Any orientation other than portrait, including undefined, gets the landscape width.
     */
    public static float getLineWidth() {
        Application app = AppManager.getInstance().getApp();
        Resources resources = app.getResources();

        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return AxisTimeFormat.portraitLineWidth;
        } else {
            return AxisTimeFormat.landscapeLineWidth;
        }
    }

    /**
     * For the two sensor types, state 0 is the idle color, 1 the active color, and 2 and 3 share
     * the offline color. A known type with any other state keeps the initial color_F4F2FD; for
     * example, S_SENSOR_WLEAK with state 5 gives color_F4F2FD. An unknown type, including the
     * empty string from getServiceTypeForModel, gets color_89909B whatever the state. serviceType
     * must be non-null, since a switch on a null String throws NullPointerException.
     */
    public static int getStatusColor(String serviceType, int state) {
        int color = R.color.color_F4F2FD;

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                switch (state) {
                    case 0:
                        color = R.color.color_EBF2FF;
                        break;
                    case 1:
                        color = R.color.color_6C98FD;
                        break;
                    case 2:
                    case 3:
                        color = R.color.color_89909B;
                        break;
                }
                break;
            case "S_SENSOR_MAGNET":

                switch (state) {
                    case 0:
                        color = R.color.color_F4F2FD;
                        break;
                    case 1:
                        color = R.color.color_967EF5;
                        break;
                    case 2:
                    case 3:
                        color = R.color.color_797880;
                        break;
                }
                break;

            default:
                color = R.color.color_89909B;

        }
        // Resources.getColor(int) resolves the resource id, so the value returned is the color
        // itself, not the id.
        return AppManager.getInstance().getApp().getResources().getColor(color);

    }

    /**
     * The result depends only on serviceType and never reads state; unmatched types fall back to
     * white.
     */
    public static int getStatusIconColor(String serviceType, int state) {
        int color = R.color.white;

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                color = R.color.color_6C98FD;
                break;
            case "S_SENSOR_MAGNET":
                color = R.color.color_967EF5;
                break;
        }
        return AppManager.getInstance().getApp().getResources().getColor(color);
    }

    // 0 = day, 1 = week, 2 = month, 3 = year; anything else gives null
    public static AxisTimeFormat.DateMode getDateMode(int type) {
        // The enum constants below are reached through this null variable, which Java allows for
        // static members, so no NullPointerException occurs here.
        AxisTimeFormat.DateMode mode = null;

        switch (type) {
            case 0:
                mode = mode.DAY;
                break;
            case 1:
                mode = mode.WEEK;
                break;
            case 2:
                mode = mode.MONTH;
                break;
            case 3:
                mode = mode.YEAR;
                break;
        }

        return mode;
    }

    /**
     * Builds three circle entries of size 8 for each known sensor type, in the order idle, active,
     * offline. Their colors match getStatusColor for states 0, 1 and 2 or 3. Unknown types return
     * an empty list rather than null.
     */
    public static List<LegendEntry> buildCurveLegend(String serviceType) {
        List<LegendEntry> legend = new ArrayList<LegendEntry>();

        Resources resource = AppManager.getInstance().getApp().getResources();

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                // The arguments after the label are the form, form size, form line width 0, no
                // dash effect, and the fill color.
                legend.add(new LegendEntry(resource.getString(R.string.common_normal),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_EBF2FF)));

                legend.add(new LegendEntry(resource.getString(R.string.device_weak),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_6C98FD)));

                legend.add(new LegendEntry(resource.getString(R.string.curve_offline),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_89909B)));

                break;

            case "S_SENSOR_MAGNET":
                legend.add(new LegendEntry(resource.getString(R.string.curve_close),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_F4F2FD)));

                legend.add(new LegendEntry(resource.getString(R.string.curve_open),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_967EF5)));

                legend.add(new LegendEntry(resource.getString(R.string.curve_offline),
                        Legend.LegendForm.CIRCLE, 8f, 0, null,
                        resource.getColor(R.color.color_797880)));
                break;

            default:
                break;
        }

        return legend;
    }

    /**
     * Picks the period heading from the service type and date mode; an unknown type returns the
     * empty string. For the two known types, mode must be non-null, because switching on a null
     * enum throws NullPointerException. getDateMode returns null for a type outside 0 to 3.
     */
    public static String getCurveLabel(String serviceType, AxisTimeFormat.DateMode mode) {
        Resources resource = AppManager.getInstance().getApp().getResources();
        String desc = "";

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                switch (mode) {
                    case DAY:
                        desc = resource.getString(R.string.curve_weak_time_today);
                        break;
                    case WEEK:
                        desc = resource.getString(R.string.curve_weak_time_week);
                        break;
                    case MONTH:
                        desc = resource.getString(R.string.curve_weak_time_month);
                        break;
                    case YEAR:
                        desc = resource.getString(R.string.curve_weak_time_year);
                        break;
                }

                break;
            case "S_SENSOR_MAGNET":
                switch (mode) {
                    case DAY:
                        desc = resource.getString(R.string.curve_open_times_today);

                        break;
                    case WEEK:
                        desc = resource.getString(R.string.curve_open_times_thisweek);

                        break;
                    case MONTH:
                        desc = resource.getString(R.string.curve_open_times_thismonth);

                        break;
                    case YEAR:
                        desc = resource.getString(R.string.curve_open_times_thisyear);

                        break;
                }
                break;

            default:

                break;
        }
        return desc;
    }


    /**
     * Several model strings map to each service type; any unlisted model returns "", and model
     * must be non-null.
     */
    public static String getServiceTypeForModel(String model) {
        switch (model) {
            case "lumi.sensor_magnet.aq2":
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.magnet.agl02":
            case "lumi.magnet.akr01":
            case "lumi.sensor_magnet.es2":
                return "S_SENSOR_MAGNET";

            case "lumi.sensor_wleak.v1":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
            case "lumi.flood.agl02":
                return "S_SENSOR_WLEAK";

            default:
                return "";

        }
    }

    /**
     * Offline records return before serviceType is read, so they get the online or offline text
     * whatever the type.
     */
    public static String getStatusText(String serviceType, LogEntity entity) {
        Resources resources = AppManager.getInstance().getApp().getResources();

        String desc = entity.getSupplementEntityValue();

        // Online/offline records: state 3 means the device came back online
        if (DeviceChartUtils.getInstance().isOfflineLog(entity)) {
            return resources.getString(entity.getState() == 3 ? R.string.curve_device_online : R.string.device_offline);
        }

        // A supplement value, when present, overrides the plain value
        int value = entity.getValueInt();
        // When the supplement is non-empty, its parsed value replaces getValueInt. For example, an
        // S_SENSOR_WLEAK record with value 0 and a supplement parsing to 1 maps to
        // curve_weak_detect rather than curve_weak_recover.
        if (!TextUtils.isEmpty(desc)) {
            value = ChartUtils2.toInt(entity.getSupplementEntityValue());
        }

        switch (serviceType) {
            case "S_SENSOR_WLEAK":
                return resources.getString(value == 0 ? R.string.curve_weak_recover : R.string.curve_weak_detect);
            case "S_SENSOR_MAGNET":
                return resources.getString(value == 0 ? R.string.curve_detect_close : R.string.curve_detect_open);

            case "S_SENSOR_FALL":
                // Values other than 0, 1 and 2, such as 5 or -1, fall back to the same normal text
                // as 0.
                if (value == 0)
                    return resources.getString(R.string.common_normal);
                else if (value == 1)
                    return resources.getString(R.string.curve_someone_fall);
                else if (value == 2)
                    return resources.getString(R.string.app_device_suspected_decline);
                else {
                    return resources.getString(R.string.common_normal);
                }

            case "S_SENSOR_OCCUPANCY":
            case "S_SENSOR_MOTION":
                return resources.getString(value == 0 ? R.string.device_person_no_exist : R.string.device_person_exist);

            default:
                return "";

        }
    }

    /**
     * Unlike getStatusText, this reads only getValueInt and ignores the supplement value. Unknown
     * types, as well as occupancy and motion, all give the normal label, and a null entity returns
     * "".
     */
    public static String getStatusLabel(String serviceType, LogEntity entity) {
        if (entity == null) {
            return "";
        }
        
        Resources resources = AppManager.getInstance().getApp().getResources();

        if (DeviceChartUtils.getInstance().isOfflineLog(entity)) {
            return resources.getString(entity.getState() == 3 ? R.string.curve_online : R.string.curve_offline);
        }

        switch (serviceType) {
            case "S_SENSOR_OCCUPANCY":
            case "S_SENSOR_MOTION":
            default:
                return resources.getString(R.string.common_normal);

            case "S_SENSOR_WLEAK":
                return resources.getString(entity.getValueInt() == 0 ? R.string.common_normal : R.string.device_weak);

            case "S_SENSOR_MAGNET":
                return resources.getString(entity.getValueInt() == 0 ? R.string.curve_close : R.string.curve_open);
        }
    }

    /**
     * Same mapping as getStatusLabel, applied to a raw value, with no offline check.
     */
    public static String getStatusLabelByValue(String serviceType, int value) {
        Resources resources = AppManager.getInstance().getApp().getResources();


        switch (serviceType) {
            case "S_SENSOR_OCCUPANCY":
            case "S_SENSOR_MOTION":
            default:
                return resources.getString(R.string.common_normal);

            case "S_SENSOR_WLEAK":
                return resources.getString(value == 0 ? R.string.common_normal : R.string.device_weak);

            case "S_SENSOR_MAGNET":
                return resources.getString(value == 0 ? R.string.curve_close : R.string.curve_open);
        }
    }

    /**
     * The lint suppression covers the String.format calls on resource strings below.
     */
    @SuppressLint("StringFormatInvalid")
    public static String getLogDescription(String serviceType, LogEntity entity) {
        Resources resources = AppManager.getInstance().getApp().getResources();

        if (DeviceChartUtils.getInstance().isOfflineLog(entity)) {
            // Offline records show only the time stamp, with no duration appended.
            return DateUtils2.formatTime(entity.getTimeStamp(), "MM/dd HH:mm:ss");
        }

        StringBuilder stringBuffer = new StringBuilder();

        stringBuffer.append(DateUtils2.formatTime(entity.getTimeStamp(), "MM/dd HH:mm:ss"));

        // Active states get the duration of the record appended
        switch (serviceType) {
            case "S_SENSOR_OCCUPANCY":
            case "S_SENSOR_MOTION":
                if (entity.getValueInt() == 1) {

                    stringBuffer.append(" ");
                    // The duration is the end time stamp minus the start time stamp, formatted by
                    // DateUtils2.formatDuration and substituted into the resource format string.
                    // For example, a record spanning t to t+90000 passes 90000, in whatever unit
                    // the time stamps use.
                    stringBuffer.append(String.format(resources.getString(R.string.curve_someone_continue),
                            DateUtils2.formatDuration(AppManager.getInstance().getApp(), entity.getEndTimeStamp() - entity.getTimeStamp())));
                }
                break;
            case "S_SENSOR_WLEAK":
                if (entity.getValueInt() == 1) {

                    stringBuffer.append(" ");
                    stringBuffer.append(String.format(resources.getString(R.string.curve_weak_continue_time_1),
                            DateUtils2.formatDuration(AppManager.getInstance().getApp(), entity.getEndTimeStamp() - entity.getTimeStamp())));
                }
                break;
            // Both value 1 and value 2 get a duration, each with its own format string; any other
            // value leaves only the time stamp.
            case "S_SENSOR_FALL":
                if (entity.getValueInt() == 1) {

                    stringBuffer.append(" ");
                    stringBuffer.append(String.format(resources.getString(R.string.curve_someone_fall_continue),
                            DateUtils2.formatDuration(AppManager.getInstance().getApp(), entity.getEndTimeStamp() - entity.getTimeStamp())));
                } else if (entity.getValueInt() == 2) {
                    stringBuffer.append(" ");
                    stringBuffer.append(String.format(resources.getString(R.string.app_device_suspected_decline_time),
                            DateUtils2.formatDuration(AppManager.getInstance().getApp(), entity.getEndTimeStamp() - entity.getTimeStamp())));
                }
                break;

            case "S_SENSOR_MAGNET":
                if (entity.getValueInt() == 1) {

                    stringBuffer.append(" ");
                    stringBuffer.append(String.format(resources.getString(R.string.curve_opening_continue_1),
                            DateUtils2.formatDuration(AppManager.getInstance().getApp(), entity.getEndTimeStamp() - entity.getTimeStamp())));

                }
                break;

            default:

                break;
        }

        // The result starts with month/day and 24-hour time to the second. A space and the
        // duration text follow only for the active states matched above.
        return stringBuffer.toString();
    }
}
