// Stand-in for the cloud's endpoints of the pairing pages beyond the catalogue and the join (app/v1.0/lumi/...), which
// can't be had: the firmware of a protocol that a multi-protocol device switches to, answered from the state a test
// puts here, and the firmware files themselves.
package cloud.standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * State and endpoints:
 * <ul>
 * <li>{@link #putFirmware}: a protocol's firmware for a product, by its magic-pair product id (the Zigbee firmware) or
 *     its Matter vendor and product ids. GET app/v1.0/lumi/ota/query/firmware/multi/module?modelId | matterPid&amp;matterVid
 *     answers its version, size, CRC-32 and download URL, or code 404 when there is none; GET standin/access/firmware/NAME
 *     serves the file.</li>
 * </ul>
 */
public final class AccessAddHandler implements CloudStandIn.Handler {

    private static final String FILES = "/standin/access/firmware/";
    private final Map<String, JsonObject> firmware = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    /** The firmware of a product: key "modelId" for the magic-pair product id, or "matterVid:matterPid". */
    public synchronized void putFirmware(String key, String version, byte[] image) {
        String name = key.replace(':', '-') + "-" + version + ".bin";
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(image);
        JsonObject f = new JsonObject();
        f.addProperty("downloadUrl", name);
        f.addProperty("fileSize", String.valueOf(image.length));
        f.addProperty("firmwareCRC32", Long.toHexString(crc.getValue()));
        f.addProperty("firmwareMD5", "");
        f.addProperty("firmwareVersion", version);
        f.addProperty("intVersion", 0);
        f.addProperty("isNecessary", 0);
        f.addProperty("part", "");
        f.addProperty("releaseDate", "");
        f.addProperty("state", 0);
        f.addProperty("updateLog", "");
        f.addProperty("upgradeTakesTime", 0);
        f.addProperty("isForce", false);
        firmware.put(key, f);
        files.put(name, image);
    }

    @Override
    public synchronized MockResponse answer(CloudStandIn cloud, CloudStandIn.Received r) {
        if (r.path.startsWith(FILES) && files.containsKey(r.path.substring(FILES.length()))) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(files.get(r.path.substring(FILES.length()))));
        }
        if (r.path.equals(CloudStandIn.LUMI + "ota/query/firmware/multi/module")) {
            HttpUrl u = r.url;
            String key = u.queryParameter("modelId") != null ? u.queryParameter("modelId")
                    : u.queryParameter("matterVid") + ":" + u.queryParameter("matterPid");
            JsonObject f = firmware.get(key);
            if (f == null) return cloud.envelope(200, 404, "no firmware for " + key, null, r);
            JsonObject out = f.deepCopy();
            out.addProperty("downloadUrl", cloud.baseUrl() + FILES + f.get("downloadUrl").getAsString());
            return cloud.ok(out, r);
        }
        return null;
    }
}
