// Stand-in for the cloud's device-log and statistics endpoints (the chart pages' history), which can't be had:
// answers them from the logs it keeps (what a device reported is what the pages read back), in the app's envelope.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Endpoints under app/v1.0/lumi/res/:
 * <ul>
 * <li>POST history/log {subjectId, resourceIds, startTime, endTime, paddingResourceIds, size, scanId}: the logs of
 *     those resources in the range, newest first, {@code size} a page (scanId is the offset of the next page, ""
 *     on the last), and for each padding resource its last log before the range, marked isPadding.</li>
 * <li>POST statistics/log {data: [{did, resourceIds, aggrTypes}], dimension, startTime, endTime}: per period of
 *     the dimension (30m ... 12h, 1d, month; UTC) with logs, each aggregate of them: 0 difference (last value
 *     less the last one before the period), 1 min, 2 max, 3 average, 4 count, 6 sum.</li>
 * <li>POST query {data: [{subjectId, options}]}: each option's last value, [{subjectId, attr, value, timeStamp}].</li>
 * </ul>
 */
public final class ChartVoiceHandler implements CloudStandIn.Handler {
    private static final String RES = CloudStandIn.LUMI + "res/";

    /** did/resourceId -> logs in time order. */
    private final Map<String, List<Long>> times = new LinkedHashMap<>();
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    /** A device's report of a resource's value at a time (ms). */
    public synchronized ChartVoiceHandler putLog(String did, String resourceId, long timeStamp, String value) {
        String key = did + "/" + resourceId;
        List<Long> t = times.computeIfAbsent(key, k -> new ArrayList<>());
        List<String> v = values.computeIfAbsent(key, k -> new ArrayList<>());
        int i = t.size();
        while (i > 0 && t.get(i - 1) > timeStamp) i--;
        t.add(i, timeStamp);
        v.add(i, value);
        return this;
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        if (!"POST".equals(r.method)) return null;
        switch (r.path) {
            case RES + "history/log":
                return cloud.ok(history(JsonParser.parseString(r.body).getAsJsonObject()), r);
            case RES + "statistics/log":
                return cloud.ok(statistics(JsonParser.parseString(r.body).getAsJsonObject()), r);
            case RES + "query":
                return cloud.ok(query(JsonParser.parseString(r.body).getAsJsonObject()), r);
            default:
                return null;
        }
    }

    private JsonObject history(JsonObject body) {
        String did = body.get("subjectId").getAsString();
        long start = body.get("startTime").getAsLong(), end = body.get("endTime").getAsLong();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("resourceIds")) {
            String key = did + "/" + id.getAsString();
            List<Long> t = times.getOrDefault(key, new ArrayList<>());
            for (int i = 0; i < t.size(); i++) {
                long ts = t.get(i);
                if (ts >= start && ts <= end) all.add(log(did, id.getAsString(), ts, values.get(key).get(i), false));
            }
        }
        all.sort((a, b) -> Long.compare(b.get("timeStamp").getAsLong(), a.get("timeStamp").getAsLong()));
        int size = body.has("size") ? body.get("size").getAsInt() : 300;
        String scan = body.has("scanId") && !body.get("scanId").isJsonNull() ? body.get("scanId").getAsString() : "";
        int from = scan.isEmpty() ? 0 : Integer.parseInt(scan);
        int to = Math.min(all.size(), from + Math.max(1, size));
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        if (to >= all.size() && body.has("paddingResourceIds")) {
            for (JsonElement id : body.getAsJsonArray("paddingResourceIds")) {
                String key = did + "/" + id.getAsString();
                List<Long> t = times.getOrDefault(key, new ArrayList<>());
                for (int i = t.size() - 1; i >= 0; i--) {
                    if (t.get(i) < start) {
                        data.add(log(did, id.getAsString(), t.get(i), values.get(key).get(i), true));
                        break;
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("scanId", to < all.size() ? String.valueOf(to) : "");
        return result;
    }

    private static JsonObject log(String did, String resourceId, long ts, String value, boolean padding) {
        JsonObject o = new JsonObject();
        o.addProperty("subjectId", did);
        o.addProperty("resourceId", resourceId);
        o.addProperty("attr", resourceId);
        o.addProperty("timeStamp", ts);
        o.addProperty("value", value);
        o.addProperty("isPadding", padding);
        return o;
    }

    private JsonObject statistics(JsonObject body) {
        String dimension = body.get("dimension").getAsString();
        long start = body.get("startTime").getAsLong(), end = body.get("endTime").getAsLong();
        JsonArray data = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String did = item.get("did").getAsString();
            for (JsonElement id : item.getAsJsonArray("resourceIds")) {
                String key = did + "/" + id.getAsString();
                List<Long> t = times.getOrDefault(key, new ArrayList<>());
                List<String> v = values.getOrDefault(key, new ArrayList<>());
                for (long from = periodStart(start, dimension); from <= end; from = next(from, dimension)) {
                    long to = next(from, dimension);
                    List<Double> in = new ArrayList<>();
                    Double before = null;
                    for (int i = 0; i < t.size(); i++) {
                        long ts = t.get(i);
                        if (ts < from) before = Double.valueOf(v.get(i));
                        else if (ts < to) in.add(Double.valueOf(v.get(i)));
                    }
                    if (in.isEmpty()) continue;
                    for (JsonElement aggr : item.getAsJsonArray("aggrTypes")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("did", did);
                        o.addProperty("attr", id.getAsString());
                        o.addProperty("aggrType", aggr.getAsInt());
                        o.addProperty("startTimeZone", from);
                        o.addProperty("endTimeZone", to);
                        o.addProperty("timeStamp", from);
                        o.addProperty("value", format(aggregate(aggr.getAsInt(), in, before)));
                        data.add(o);
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("scanId", "");
        return result;
    }

    private static double aggregate(int type, List<Double> in, Double before) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        for (double d : in) {
            min = Math.min(min, d);
            max = Math.max(max, d);
            sum += d;
        }
        switch (type) {
            case 0: return in.get(in.size() - 1) - (before != null ? before : in.get(0));
            case 1: return min;
            case 2: return max;
            case 3: return sum / in.size();
            case 4: return in.size();
            case 6: return sum;
            default: throw new IllegalArgumentException("aggrType " + type);
        }
    }

    private static String format(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static long periodStart(long ms, String dimension) {
        ZonedDateTime t = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC);
        if ("month".equals(dimension)) return t.withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long step = step(dimension);
        return ms - Math.floorMod(ms, step);
    }

    private static long next(long from, String dimension) {
        if ("month".equals(dimension)) return Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).plusMonths(1).toInstant().toEpochMilli();
        return from + step(dimension);
    }

    private static long step(String dimension) {
        String d = dimension.toLowerCase();
        long n = Long.parseLong(d.substring(0, d.length() - 1));
        switch (d.charAt(d.length() - 1)) {
            case 'm': return n * 60_000L;
            case 'h': return n * 3_600_000L;
            case 'd': return n * 86_400_000L;
            default: throw new IllegalArgumentException("dimension " + dimension);
        }
    }

    private JsonArray query(JsonObject body) {
        JsonArray result = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String did = item.get("subjectId").getAsString();
            for (JsonElement option : item.getAsJsonArray("options")) {
                String key = did + "/" + option.getAsString();
                List<Long> t = times.get(key);
                if (t == null || t.isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("subjectId", did);
                o.addProperty("attr", option.getAsString());
                o.addProperty("value", values.get(key).get(t.size() - 1));
                o.addProperty("timeStamp", t.get(t.size() - 1));
                result.add(o);
            }
        }
        return result;
    }
}
