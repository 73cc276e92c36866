/*
 * Turns a list of device log records into bar-chart data. buildChartData picks the bar widths
 * (levels) from a time unit and service type, then aggregateLogs fills fixed-width bars or
 * aggregateMonthLogs fills calendar-month bars. Both return a map from each bar width to its list
 * of BarChartDataEntity, in the order the levels were added. Both count only logs whose attr
 * equals the style's online resource id.
 */
package com.drabevan.module.chart.bean;

import com.drabevan.module.chart.database.DeviceLogEntity;
import com.drabevan.module.chart.router.api.BarChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BarChartDataFactory {
    public static final int UNIT_HOUR = 1;
    public static final int UNIT_SIX_HOURS = 2;
    public static final int UNIT_DAY = 3;
    public static final int UNIT_MONTH = 4;

    // 常量：毫秒数
    public static final long FIVE_MINUTES_MS = 5 * 60 * 1000;
    public static final long FIFTEEN_MINUTES_MS = 15 * 60 * 1000;
    public static final long THIRTY_MINUTES_MS = 30 * 60 * 1000;
    public static final long ONE_HOUR_MS = 60 * 60 * 1000;
    public static final long THREE_HOURS_MS = 3 * 60 * 60 * 1000;
    public static final long SIX_HOURS_MS = 6 * 60 * 60 * 1000;
    public static final long TWELVE_HOURS_MS = 12 * 60 * 60 * 1000;
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    public static final long ONE_WEEK_MS = 7 * 24 * 60 * 60 * 1000;
    /**
     * The L suffix keeps this product in long arithmetic; 2,592,000,000 would overflow int, unlike
     * the smaller constants above.
     */
    public static final long THIRTY_DAYS_MS = 30 * 24 * 60 * 60 * 1000L;

    public static Map<Long, List<BarChartDataEntity>> aggregateLogs(String serviceType, List<DeviceLogEntity> logEntityList, long startTime, BarChartStyle barChartStyle, List<Long> levelList, long queryWindowDuration) {
        LinkedHashMap<Long, List<BarChartDataEntity>> map = new LinkedHashMap<>();
        // 分桶
        Map<String, StatusTypeV2> statusTypeMap = barChartStyle.getStatusTypeMap();
        // Every level gets statusTypeMap.size() value slots per bar, and duration / level bars
        // starting at startTime, so each matching log is counted once per bar width.
        for (Long level : levelList) {
            map.put(level, createEmptyBars(statusTypeMap.size(), startTime, level.longValue(), queryWindowDuration));
        }
        // 填充数据
        Map<String, Integer> eventKeyToIndexMap = barChartStyle.getEventKeyToIndexMap();
        for (int i = 0;  i < logEntityList.size(); i++) {
            DeviceLogEntity entry = logEntityList.get(i);
            if (entry.getAttr().equals(barChartStyle.getOnlineResId())) {
                // The bar index is relativeTs / level; e.g. a log 40 minutes after startTime at
                // the 15-minute level gives 2,400,000 / 900,000 = 2, the bar starting at 30
                // minutes.
                long relativeTs = entry.getTimestamp() - startTime;
                for (Map.Entry<Long, List<BarChartDataEntity>> chartEntry : map.entrySet()) {
                    Integer resIndex = null;
                    switch (serviceType) {
                        case "S_SENSOR_STATICS_HUMAN_COUNT":
                        case "S_SENSOR_MOVING_DISTANCE":
                            try {
                                if (entry.getValue() != null) {
                                    String strValue = entry.getValue();
                                    // Values without a dot are summed as int and the rest as
                                    // float; zero values are skipped, and both cases write only to
                                    // slot 0.
                                    if (!entry.getValue().contains(".")) {
                                        if (Integer.parseInt(strValue) != 0) {
                                            chartEntry.getValue().get((int) (relativeTs / chartEntry.getKey())).incrementEntity(0, Integer.parseInt(strValue));
                                        }
                                        break;
                                    }
                                    if (Float.parseFloat(strValue) != 0.0f) {
                                        chartEntry.getValue().get((int) (relativeTs / chartEntry.getKey())).incrementEntity(0, Float.parseFloat(strValue));
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure or a bar index outside the list lands here, so
                                // that log is skipped for this level only.
                                e.printStackTrace();
                                break;
                            }
                            break;
                        default:
                            // Each event key may hold several comma-separated values; a log
                            // matches when its value equals any trimmed part, and when several
                            // keys match, the last one iterated wins.
                            for (String key : eventKeyToIndexMap.keySet()) {
                                String[] keyParts = key.split(",");
                                for (String part : keyParts) {
                                    if (part.trim().equals(entry.getValue())) {
                                        resIndex = eventKeyToIndexMap.get(key);
                                    }
                                }
                            }
                            if (resIndex != null) {
                                // Precondition: the log's timestamp must fall within the bucketed
                                // window here, since an out-of-range index throws
                                // IndexOutOfBoundsException out of the method.
                                chartEntry.getValue().get((int) (relativeTs / chartEntry.getKey())).incrementEntity(resIndex.intValue());
                            }
                            break;
                    }
                }
            }
        }
        // Copies entries into a fresh LinkedHashMap in the same level order; the bar lists
        // themselves are shared, not duplicated.
        LinkedHashMap<Long, List<BarChartDataEntity>> result = new LinkedHashMap<>();
        for (Map.Entry<Long, List<BarChartDataEntity>> bucket : map.entrySet()) {
            result.put(bucket.getKey(), bucket.getValue());
        }
        return result;
    }

    /**
     * Fills calendar-month bars per level starting at startTs; serviceType plays no part here, and
     * the bar count is always twelve whatever duration is.
     */
    public static Map<Long, List<BarChartDataEntity>> aggregateMonthLogs(List<DeviceLogEntity> logEntityList, long startTs, BarChartStyle barChartStyle, List<Long> levelList, long duration) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTs);
        ArrayList monthStarts = new ArrayList();
        // Collects 13 month boundaries so that bar i spans monthStarts[i] up to monthStarts[i +
        // 1].
        for (int i = 0; i <= 12; i++) {
            monthStarts.add(Long.valueOf(calendar.getTimeInMillis()));
            // Field 2 is Calendar.MONTH; starting on a day such as the 31st clamps to a shorter
            // month's last day, and later months keep that clamped day.
            calendar.add(2, 1);
        }
        Map<String, StatusTypeV2> statusTypeMap = barChartStyle.getStatusTypeMap();
        LinkedHashMap<Long, List<BarChartDataEntity>> map = new LinkedHashMap<>();
        Iterator<Long> it = levelList.iterator();
        while (it.hasNext()) {
            long longValue = it.next().longValue();
            ArrayList bars = new ArrayList();
            for (int month = 0; month <= 11; month++) {
                // Each bar's intervalTs is the level value, not the real month length.
                bars.add(new BarChartDataEntity(longValue, ((Long) monthStarts.get(month)).longValue(), statusTypeMap.size()));
            }
            map.put(Long.valueOf(longValue), bars);
        }
        Map<String, Integer> eventKeyToIndexMap = barChartStyle.getEventKeyToIndexMap();
        for (int i = 0;  i < logEntityList.size(); i++) {
            DeviceLogEntity deviceLogEntity = logEntityList.get(i);
            if (deviceLogEntity.getAttr().equals(barChartStyle.getOnlineResId())) {
                long timestamp = deviceLogEntity.getTimestamp();

                for (Map.Entry<Long, List<BarChartDataEntity>> entry : map.entrySet()) {
                    // Looks the log value up as an exact key, without the comma splitting done in
                    // aggregateLogs; values that are not keys are not counted.
                    Integer idx = eventKeyToIndexMap.get(deviceLogEntity.getValue());
                    if (idx != null) {
                        int timeIndex = -1;
                        // Linear search for the month holding the timestamp; e.g. with startTs on
                        // 1 January, a log on 15 March matches index 2. Timestamps before startTs
                        // or past the twelfth month leave timeIndex at -1 and are dropped.
                        for (int index = 0; index < monthStarts.size() - 1; index++) {
                            long monthStart = ((Long) monthStarts.get(index)).longValue();
                            long nextMonthStart = ((Long) monthStarts.get(index + 1)).longValue();
                            if (monthStart <= timestamp && timestamp < nextMonthStart) {
                                timeIndex = index;
                                break;
                            }
                        }
                        if (timeIndex != -1) {
                            entry.getValue().get(timeIndex).incrementEntity(idx.intValue());
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * The total window is endTs - startTs plus one unit of the chosen timeUnit, so the unit that
     * starts at endTs is included.
     */
    public static Map<Long, List<BarChartDataEntity>> buildChartData(String serviceType, int timeUnit, List<DeviceLogEntity> logs, long startTs, long endTs, BarChartStyle style) {
        List<Long> levels = new ArrayList<>();
        long totalDuration = endTs - startTs;

        // An unrecognised timeUnit adds no levels, so aggregateLogs returns an empty map.
        switch (timeUnit) {
            case UNIT_HOUR:
                // 每小时
                totalDuration += ONE_HOUR_MS;
                switch (serviceType) {
                    case "S_SENSOR_MOVING_DISTANCE":
                    case "S_SENSOR_STATICS_HUMAN_COUNT":
                        levels.add(ONE_HOUR_MS);
                        break;
                    // Other services get four nested widths; e.g. a 23-hour span plus one hour
                    // gives 24 hours, which createEmptyBars splits into 288, 96, 48 and 24 bars.
                    default:
                        levels.add(FIVE_MINUTES_MS);
                        levels.add(FIFTEEN_MINUTES_MS);
                        levels.add(THIRTY_MINUTES_MS);
                        levels.add(ONE_HOUR_MS);
                        break;
                }
                break;
            case UNIT_SIX_HOURS:
                // 每 6 小时
                totalDuration += SIX_HOURS_MS;
                levels.add(ONE_HOUR_MS);
                levels.add(THREE_HOURS_MS);
                levels.add(SIX_HOURS_MS);
                break;
            case UNIT_DAY:
                // 每天
                totalDuration += ONE_DAY_MS;
                switch (serviceType) {
                    case "S_SENSOR_MOVING_DISTANCE":
                    case "S_SENSOR_AVG_REMAIN_TIME":
                    case "S_SENSOR_STATICS_HUMAN_COUNT":
                        levels.add(ONE_DAY_MS);
                        break;
                    default:
                        levels.add(SIX_HOURS_MS);
                        levels.add(TWELVE_HOURS_MS);
                        levels.add(ONE_DAY_MS);
                        break;
                }
                break;
            case UNIT_MONTH:
                // 每月
                totalDuration += THIRTY_DAYS_MS;
                levels.add(THIRTY_DAYS_MS);
                break;
        }

        return timeUnit == UNIT_MONTH // 月特殊处理
                ? aggregateMonthLogs(logs, startTs, style, levels, totalDuration)
                : aggregateLogs(serviceType, logs, startTs, style, levels, totalDuration);
    }

    /**
     * Creates duration / level empty bars and drops any remainder; bar i starts at startTs + i *
     * level. A level of zero throws ArithmeticException, and a duration shorter than level yields
     * an empty list.
     */
    public static List<BarChartDataEntity> createEmptyBars(int valueSlotSize, long startTs, long level, long duration) {
        ArrayList<BarChartDataEntity> result = new ArrayList<>();
        long count = duration / level;
        for (int i = 0; i < count; i++) {
            result.add(new BarChartDataEntity(level, (i * level) + startTs, valueSlotSize));
        }
        return result;
    }
}
