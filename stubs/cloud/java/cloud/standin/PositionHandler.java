// Stand-in for the cloud's position endpoints (homes, rooms, wallpapers), which can't be had: answers them
// from the state it keeps (what the app set is what it reads back), in the app's envelope.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Endpoints under app/v1.0/lumi/app/:
 * <ul>
 * <li>GET background/list: the wallpapers {picUrl} given to {@link #putWallpaper}.</li>
 * <li>GET background/query?positionId: {positionId, backPicUrl} of a home or room.</li>
 * <li>POST background/set {positionId, backPicUrl} and background/set/batch [{positionId, backPicUrl}]:
 *     set them.</li>
 * </ul>
 */
public final class PositionHandler implements CloudStandIn.Handler {
    private static final String APP = CloudStandIn.LUMI + "app/";

    private final List<String> wallpapers = new ArrayList<>();
    private final Map<String, String> backgrounds = new LinkedHashMap<>();

    public synchronized PositionHandler putWallpaper(String picUrl) {
        wallpapers.add(picUrl);
        return this;
    }

    public synchronized String background(String positionId) {
        return backgrounds.get(positionId);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        boolean get = "GET".equals(r.method);
        switch (get ? r.path : r.method + " " + r.path) {
            case APP + "background/list": {
                JsonArray result = new JsonArray();
                for (String url : wallpapers) {
                    JsonObject o = new JsonObject();
                    o.addProperty("picUrl", url);
                    result.add(o);
                }
                return cloud.ok(result, r);
            }
            case APP + "background/query": {
                String positionId = r.url.queryParameter("positionId");
                JsonObject result = new JsonObject();
                result.addProperty("positionId", positionId);
                result.addProperty("backPicUrl", backgrounds.getOrDefault(positionId, ""));
                return cloud.ok(result, r);
            }
            case "POST " + APP + "background/set":
                setBackground(JsonParser.parseString(r.body).getAsJsonObject());
                return cloud.ok(null, r);
            case "POST " + APP + "background/set/batch":
                for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) setBackground(e.getAsJsonObject());
                return cloud.ok(null, r);
            default:
                return null;
        }
    }

    private void setBackground(JsonObject body) {
        if (!body.has("positionId") || !body.has("backPicUrl")) throw new IllegalArgumentException("positionId and backPicUrl are needed");
        backgrounds.put(body.get("positionId").getAsString(), body.get("backPicUrl").getAsString());
    }
}
