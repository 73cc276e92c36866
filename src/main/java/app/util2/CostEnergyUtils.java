/*
 * Turns energy records parsed from a JSON array into chart entries, scaling each value down by
 * 1000 and sorting by start time first. Helpers filter records by a half-open time range, take the
 * maximum and the sum, and find the entry from the period one week or one year back. Daily and
 * monthly totals pair a current window with one starting a week or twelve months earlier, joining
 * the two list results through Single.zip into one UITotalCostEnergy. The string constants are the
 * keys callers put in the parameter map.
 */
package app.util2;

import androidx.annotation.NonNull;

import axis.AxisTimeFormat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.device.bean.CostEnergyEntity;
import com.evririo.melnovik.device.bean.UICostEnergyEntity;
import com.drabevan.module.chart.bean.UITotalCostEnergy;
import com.drabevan.module.chart.utils.DateUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CostEnergyUtils {

    /**
     * Keys looked up in the parameter map; of these, only the DID and ATTR entries are read in
     * this class.
     */
    public static final String DID_KEY_NAME = "DID_KEY";
    public static final String MODEL_KEY_NAME = "MODEL_KEY";
    public static final String ATTR_KEY_NAME = "ATTR_KEY";
    public static final String DEV_NAME_KEY_NAME = "DEV_NAME_KEY";
    public static final String TIME_TYPE_KEY_NAME = "TIME_TYPE_KEY";

    public static long normalizeTime(long time) {
        // Returns its input unchanged, so the record's start time becomes the entity timestamp as
        // is.
        return time;
    }

    public static UICostEnergyEntity toUiEntity(@NonNull CostEnergyEntity ce) {
        UICostEnergyEntity entity = new UICostEnergyEntity();

        float energyValue = 0;
        // Float.parseFloat throws on a null or non-numeric value, which leaves energyValue at 0.
        try {
            //value转换成float，解析失败时为0
            energyValue = Float.parseFloat(ce.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text that overflows float, such as "1e39", parses to infinity and gets a fixed constant
        // instead; otherwise the value is scaled down by 1000, so "2500" becomes 2.5.
        if (!Float.isInfinite(energyValue)) {
            entity.setValue(energyValue / 1000f);
        } else {
            entity.setValue(3.4028234E35f);
        }

        entity.setTimeStamp(normalizeTime(ce.getStartTimeZone()));
        return entity;
    }

    /*
     * CostEnergyEntity(source) -> UICostEnergyEntity(target)
     * */
    public static List<UICostEnergyEntity> toUiEntities(@NonNull List<CostEnergyEntity> source) {
        // Sorts the caller's list in place, so it must be mutable and stays reordered after the
        // call; the output keeps this order.
        sortByStartTime(source);

        List<UICostEnergyEntity> uiEntityList = new ArrayList<>();

        for (CostEnergyEntity costEnergyEntity : source) {
            uiEntityList.add(toUiEntity(costEnergyEntity));
        }

        return uiEntityList;
    }

    public static List<CostEnergyEntity> parseCostEnergyList(String result) {
        List<CostEnergyEntity> ceList = JSON.parseArray(result, CostEnergyEntity.class);
        // A null parse result becomes an empty list that cannot be modified.
        return ceList != null ? ceList : Collections.emptyList();
    }

    public static List<CostEnergyEntity> filterByTimeRange(List<CostEnergyEntity> result, long startTime, long endTime) {
        List<CostEnergyEntity> out = new ArrayList<>();
        for (CostEnergyEntity ce : result) {
            long start = ce.getStartTimeZone();
            // The range is half-open: with startTime 1000 and endTime 2000, a record starting at
            // 1000 is kept and one starting at 2000 is dropped.
            if (start >= startTime && start < endTime) {
                out.add(ce);
            }
        }
        return out;
    }

    /**
     * Returns the timestamp one week or one year before targetTime; any other mode falls through
     * and returns 0.
     */
    public static long getPreviousPeriodTime(AxisTimeFormat.DateMode model, long targetTime) {
        long lastTime = 0L;
        switch (model) {
            case WEEK:
                lastTime = DateUtils.addWeeks(new Date(targetTime), -1);
                break;
            case YEAR:
                lastTime = DateUtils.addYears(new Date(targetTime), -1);
                break;
            default:
                break;
        }
        return lastTime;
    }

    public static float maxValue(@NonNull List<UICostEnergyEntity> curList) {
        // Starting at 0 means an empty list, or one whose values are all negative, yields 0.
        float maxValue = 0.0f;
        for (UICostEnergyEntity uiEntity : curList) {
            float uiEntityValue = uiEntity.getValue();
            if (uiEntityValue > maxValue) {
                maxValue = uiEntityValue;
            }
        }
        return maxValue;
    }

    /*
     * 总用电量
     * */
    public static float sumValue(@NonNull List<UICostEnergyEntity> curList) {
        // An empty list sums to 0.
        float sumValue = 0.0f;
        for (UICostEnergyEntity uiEntity : curList) {
            sumValue += uiEntity.getValue();
        }
        return sumValue;
    }

    //将本期和上期的结果合并
    public static UITotalCostEnergy buildDailyTotal(List<UICostEnergyEntity> curList,
                                                    List<UICostEnergyEntity> lastList) throws Exception {
        // Declared to throw Exception so it fits as the Single.zip combiner; nothing here throws.
        UITotalCostEnergy total = new UITotalCostEnergy();
        total.setCurList(curList);
        total.setLastList(lastList);

        return total;
    }

    public static UITotalCostEnergy buildMonthlyTotal(List<UICostEnergyEntity> curList,
                                                      List<UICostEnergyEntity> lastList) throws Exception {
        UITotalCostEnergy total = new UITotalCostEnergy();
        total.setCurList(curList);
        total.setLastList(lastList);

        return total;
    }

    public static void sortByStartTime(@NonNull List<CostEnergyEntity> source) {
        // Long.compare avoids the overflow a subtraction of two longs could cause, and
        // Collections.sort is stable, so equal start times keep their order.
        Collections.sort(source, (CostEnergyUtils::compareByStartTime));
    }

    public static int compareByStartTime(CostEnergyEntity o1, CostEnergyEntity o2) {
        return Long.compare(o1.getStartTimeZone(), o2.getStartTimeZone());
    }

    /*
     * 构建请求参数
     * time为时间维度：1d为日，month为月
     * */
    public static Single<List<UICostEnergyEntity>> requestCostEnergy(Map<String, String> dataMap, String time,
                                                                   long startTimeForRequest, long endTime) {

        // One device object holding the did and a one-element attrs list; a key absent from the
        // map puts null in its place.
        JSONArray devArr = new JSONArray();
        {
            JSONObject devObj = new JSONObject();
            devObj.put("did", dataMap.get(DID_KEY_NAME));

            List<String> attrs = new ArrayList<String>();
            attrs.add(dataMap.get(ATTR_KEY_NAME));
            devObj.put("attrs", attrs);

            devArr.add(devObj);
        }

        return null;
    }

    public static Single<UITotalCostEnergy> getDailyTotal(Map<String, String> dataMap, long startTime) {
        // The previous window starts seven days earlier; zip emits only after both singles
        // succeed, and an error in either fails the whole result.
        long lastStartTime = DateUtils.addDays(new Date(startTime), -7);
        return Single.zip(requestDailyCostEnergy(dataMap, startTime), requestDailyCostEnergy(dataMap, lastStartTime),
                (curList, lastList) -> {
                    return buildDailyTotal(curList, lastList);
                });
    }

    public static Single<List<UICostEnergyEntity>> requestDailyCostEnergy(Map<String, String> dataMap, long startTimeForRequest) {
        // A seven-day window from the start time, passed with the "1d" granularity.
        return requestCostEnergy(dataMap, "1d", startTimeForRequest, DateUtils.addDays(new Date(startTimeForRequest), 7));
    }

    public static Single<UITotalCostEnergy> getMonthlyTotal(Map<String, String> dataMap, long startTime) {
        // The comparison window starts twelve months earlier, giving a year-over-year pairing.
        long lastStartTime = DateUtils.addMonths(new Date(startTime), -12);
        return Single.zip(requestMonthlyCostEnergy(dataMap, startTime), requestMonthlyCostEnergy(dataMap, lastStartTime),
                (curList, lastList) -> {
                    return buildMonthlyTotal(curList, lastList);
                });
    }

    public static Single<List<UICostEnergyEntity>> requestMonthlyCostEnergy(Map<String, String> dataMap, long startTimeForRequest) {
        // A twelve-month window from the start time, passed with the "month" granularity.
        return requestCostEnergy(dataMap, "month", startTimeForRequest, DateUtils.addMonths(new Date(startTimeForRequest), 12));
    }

    public static UICostEnergyEntity findPreviousPeriodEntity(@NonNull UITotalCostEnergy totalCE,
                                                              @NonNull UICostEnergyEntity target,
                                                              AxisTimeFormat.DateMode model) {
        if (totalCE != null) {
            final long lastTime = getPreviousPeriodTime(model, target.getTimeStamp());

            List<UICostEnergyEntity> lastList = totalCE.getLastList();
            if (lastList != null && !lastList.isEmpty()) {
                for (UICostEnergyEntity uiEntity : lastList) {
                    // Timestamps must match exactly, and the first match is returned; modes other
                    // than WEEK and YEAR give 0 and so only match an entry stamped 0, otherwise
                    // null is returned.
                    if (uiEntity.getTimeStamp() == lastTime) {
                        return uiEntity;
                    }
                }
            }
        }
        return null;
    }
}
