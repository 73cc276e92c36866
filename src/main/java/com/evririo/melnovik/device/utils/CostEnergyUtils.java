/*
 * Fetches energy-statistics records for one device attribute over a week or a year and turns them
 * into chart-ready entries paired with the period before. fetchWeekTotal and fetchYearTotal each
 * start two fetches, one for the chosen period and one for the period before it, and zip the two
 * lists into a UITotalCostEnergy holding a current list and a last list. Every fetch goes through
 * fetchCostEnergy, which sends a one-device request to DeviceApiManager. It maps the JSON reply
 * through queryEntities: parse, keep records whose start time falls in the window, sort by start
 * time, then scale each value. findMatchingEntity later looks up, for one current entry, the
 * last-list entry exactly one period earlier.
 */
package com.evririo.melnovik.device.utils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.device.bean.CostEnergyEntity;
import com.evririo.melnovik.device.bean.UICostEnergyEntity;
import com.evririo.melnovik.device.bean.UITotalCostEnergy;

import common.BitUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.callback.DeviceApiManager;

public class CostEnergyUtils {

    /**
     * Keys the caller's args map uses; fetchCostEnergy reads DID_KEY and ATTR_KEY from it.
     */
    public static final String DID_KEY = "DID_KEY";
    public static final String MODEL_KEY = "MODEL_KEY";
    public static final String ATTR_KEY = "ATTR_KEY";
    public static final String DEV_NAME_KEY = "DEV_NAME_KEY";
    public static final String TIME_TYPE_KEY = "TIME_TYPE_KEY";

    /**
     * Returns its argument unchanged, so a UI timestamp equals the record's start time exactly,
     * and findMatchingEntity depends on that exact equality.
     */
    public static long normalizeTime(long timeZone) {
        return timeZone;
    }

    /**
     * The string value is parsed as a float, and any parse failure is logged and treated as 0. The
     * result is then divided by 1000, so "2500" becomes 2.5. An infinite parse result is not
     * divided but replaced by the fixed constant 3.4028234E35F.
     */
    @NonNull
    public static UICostEnergyEntity toUiEntity(@NonNull CostEnergyEntity entity) {
        UICostEnergyEntity uiEntity = new UICostEnergyEntity();
        float value;
        try {
            value = Float.parseFloat(entity.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
        if (!Float.isInfinite(value)) {
            uiEntity.setValue(value / 1000);
        } else {
            uiEntity.setValue(3.4028234E35F);
        }
        uiEntity.setTimeStamp(normalizeTime(entity.getStartTimeZone()));
        return uiEntity;
    }

    /**
     * Sorts the given list in place by start time before converting, so the caller's list is
     * reordered and must be mutable; the output keeps that ascending order.
     */
    @NonNull
    public static List<UICostEnergyEntity> toUiEntities(@NonNull List<CostEnergyEntity> list) {
        sortByStartTime(list);
        List<UICostEnergyEntity> uiEntities = new ArrayList<>();
        for (CostEnergyEntity entity : list) {
            UICostEnergyEntity uiEntity = toUiEntity(entity);
            uiEntities.add(uiEntity);
        }
        return uiEntities;
    }

    /**
     * When the parser returns null, an immutable empty list is returned instead, so callers never
     * get null but must not sort this list directly.
     */
    @NonNull
    public static List<CostEnergyEntity> parseEntities(String res) {
        List<CostEnergyEntity> entities = JSON.parseArray(res, CostEnergyEntity.class);
        return entities != null ? entities : Collections.emptyList();
    }

    /**
     * Keeps records whose start time is in the half-open window [startTime, endTime): with start
     * 100 and end 200, a record at 100 is kept and one at 200 is dropped. It returns a new
     * ArrayList, which is why queryEntities filters before sorting.
     */
    public static List<CostEnergyEntity> filterByTime(List<CostEnergyEntity> entities, long startTime, long endTime) {
        List<CostEnergyEntity> filteredEntities = new ArrayList<>();
        for (CostEnergyEntity entity : entities) {
            long entityStartTime = entity.getStartTimeZone();
            if (entityStartTime >= startTime && entityStartTime < endTime) {
                filteredEntities.add(entity);
            }
        }
        return filteredEntities;
    }

    /**
     * Returns the time one week earlier for WEEK or one year earlier for YEAR, computed by
     * DateTimeUtils; any other HexCodec value leaves the result at 0.
     */
    public static long getPreviousPeriodTime(BitUtil.HexCodec TIME_TYPE_WEEK, long time) {
        long last = 0;
        switch (TIME_TYPE_WEEK) {
            case WEEK:
                last = DateTimeUtils.getWeekOffsetMillis(new Date(time), -1);
                break;
            case YEAR:
                last = DateTimeUtils.getYearOffsetMillis(new Date(time), -1);
                break;
        }
        return last;
    }

    /**
     * Shifts the entry's timestamp back one period and scans the last list for an entry with
     * exactly that timestamp. Returns null when the total is null, the last list is null or empty,
     * or nothing matches.
     */
    public static UICostEnergyEntity findMatchingEntity(@NonNull UITotalCostEnergy totalCE, @NonNull UICostEnergyEntity uiCE, BitUtil.HexCodec type) {
        if (totalCE == null) return null;
        long last;
        last = getPreviousPeriodTime(type, uiCE.getTimeStamp());
        List<UICostEnergyEntity> lastWeek = totalCE.getLastList();
        if (lastWeek == null || lastWeek.isEmpty()) return null;
        for (UICostEnergyEntity uiCostEnergyEntity : lastWeek) {
            if (uiCostEnergyEntity.getTimeStamp() == last) {
                return uiCostEnergyEntity;
            }
        }
        return null;
    }

    /**
     * Starts from 0, so an empty list or a list of only negative values returns 0.
     */
    public static float findMaxValue(@NonNull List<UICostEnergyEntity> list) {
        float max = 0;
        for (UICostEnergyEntity entity : list) {
            float value = entity.getValue();
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Plain float sum of all values; an empty list gives 0.
     */
    public static float sumValues(@NonNull List<UICostEnergyEntity> list) {
        float sum = 0;
        for (UICostEnergyEntity entity : list) {
            sum += entity.getValue();
        }
        return sum;
    }

    /**
     * Reply pipeline for fetchCostEnergy: filtering yields a fresh ArrayList, so the in-place sort
     * inside toUiEntities never touches the parser's list. The raw List returned holds
     * UICostEnergyEntity items.
     */
    public static List queryEntities(long startTime, long endTime, String res) throws Exception {
        List<CostEnergyEntity> entities = parseEntities(res);
        entities = filterByTime(entities, startTime, endTime);
        List<UICostEnergyEntity> uiEntities = toUiEntities(entities);
        return uiEntities;
    }

    /**
     * Stores the current-period list first and the previous-period list second, the order
     * fetchWeekTotal passes them in.
     */
    public static UITotalCostEnergy buildWeekTotal(List list, List list2) throws Exception {
        UITotalCostEnergy totalCostEnergy = new UITotalCostEnergy();
        totalCostEnergy.setCurList(list);
        totalCostEnergy.setLastList(list2);
        return totalCostEnergy;
    }

    /**
     * Same wrapping as buildWeekTotal, used by fetchYearTotal with the current twelve months
     * first.
     */
    public static UITotalCostEnergy buildYearTotal(List list, List list2) throws Exception {
        UITotalCostEnergy totalCostEnergy = new UITotalCostEnergy();
        totalCostEnergy.setCurList(list);
        totalCostEnergy.setLastList(list2);
        return totalCostEnergy;
    }

    /**
     * Ascending order on start time; Long.compare avoids the overflow a subtraction of two longs
     * could cause.
     */
    public static int compareByStartTime(CostEnergyEntity o1, CostEnergyEntity o2) {
        return Long.compare(o1.getStartTimeZone(), o2.getStartTimeZone());
    }

    public static void sortByStartTime(@NonNull List<CostEnergyEntity> list) {
        Collections.sort(list, (o1, o2) -> compareByStartTime(o1, o2));
    }

    /**
     * Builds a request array holding one object with the did and a one-element attrs list taken
     * from args, then asks DeviceApiManager for statistics at the given granularity. The reply is
     * filtered again with the same window, so records outside [weekStartTime, weekEndTime) are
     * dropped whatever the server returns.
     */
    public static Single<List<UICostEnergyEntity>> fetchCostEnergy(Map<String, String> args, String timeType, long weekStartTime, long weekEndTime) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", args.get(DID_KEY));
        List<String> attrs = new ArrayList<>();
        attrs.add(args.get(ATTR_KEY));
        jsonObject.put("attrs", attrs);
        jsonArray.add(jsonObject);
        return DeviceApiManager.getInstance().queryStatistics(jsonArray, timeType, weekStartTime, weekEndTime)
                .map(res -> queryEntities(weekStartTime, weekEndTime, res));
    }

    /**
     * Zips the week starting at weekStartTime with the week starting seven days earlier; the total
     * is emitted only after both fetches succeed, and an error in either fails the whole Single.
     */
    public static Single<UITotalCostEnergy> fetchWeekTotal(Map<String, String> args, long weekStartTime) {
        long lastDay = DateTimeUtils.getDayOffsetMillis(new Date(weekStartTime), -7);
        return Single.zip(fetchWeekEntities(args, weekStartTime), fetchWeekEntities(args, lastDay), (curList, lastList) -> CostEnergyUtils.buildWeekTotal(curList, lastList));
    }

    /**
     * Daily granularity ("1d") over a window ending seven days after the start.
     */
    public static Single<List<UICostEnergyEntity>> fetchWeekEntities(Map<String, String> args, long weekStartTime) {
        long weekEndTime = DateTimeUtils.getDayOffsetMillis(new Date(weekStartTime), 7);
        return fetchCostEnergy(args, "1d", weekStartTime, weekEndTime);
    }

    /**
     * Yearly counterpart of fetchWeekTotal: the previous period starts twelve months before the
     * given start, and both halves are zipped the same way.
     */
    public static Single<UITotalCostEnergy> fetchYearTotal(Map<String, String> args, long weekStartTime) {
        long lastDay = DateTimeUtils.getMonthOffsetMillis(new Date(weekStartTime), -12);
        return Single.zip(fetchYearEntities(args, weekStartTime), fetchYearEntities(args, lastDay), (curList, lastList) -> CostEnergyUtils.buildYearTotal(curList, lastList));
    }

    /**
     * Monthly granularity ("month") over a window ending twelve months after startTime.
     */
    public static Single<List<UICostEnergyEntity>> fetchYearEntities(Map<String, String> args, long startTime) {
        long endTime = DateTimeUtils.getMonthOffsetMillis(new Date(startTime), 12);
        return fetchCostEnergy(args, "month", startTime, endTime);
    }
}
