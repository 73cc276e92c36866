package player.core;

import android.net.Uri;

import com.drabevan.module.player.internal.loader.LockP2pMediaSourceLoader;
import com.drabevan.module.player.internal.loader.P2pMediaSourceLoader;
import com.drabevan.module.player.internal.loader.PlayerLoader;
import com.drabevan.module.player.internal.loader.RtspMediaSourceLoader;

import java.util.Map;

/**
 * 工厂
 */
public class UriLoaderFactory implements LoaderFactory {

    public static final String SCHEME_LOCK_P2P = "lock-p2p";

    public static final String SCHEME_P2P = "p2p";

    public static final String SCHEME_RTSP = "rtsp";

    @Override
    public PlayerLoader createLoader(String uri) {
        Uri parsedUri = Uri.parse(uri);
        PlayerLoader loader = null;
        // A missing or unrecognised scheme leaves loader null, so the caller gets null rather than
        // an exception.
        if (parsedUri != null && parsedUri.getScheme() != null) {
            switch (parsedUri.getScheme()) {
                case SCHEME_P2P:
                    loader = new P2pMediaSourceLoader(parsedUri.getAuthority(), parsedUri.getQueryParameter("pwd"));
                    break;
                case SCHEME_RTSP:
                    // The RTSP loader gets the whole URI with its stream URLs, while the P2P
                    // loaders get only the authority and password.
                    loader = new RtspMediaSourceLoader(parsedUri);
                    break;
                case SCHEME_LOCK_P2P:
                    loader = new LockP2pMediaSourceLoader(parsedUri.getAuthority(), parsedUri.getQueryParameter("pwd"));
                    break;
            }
        }
        return loader;
    }


    /**
     * 根据独立视频门锁的did和password封装lock-p2p scheme uri
     *
     * @param did      门锁设备的did
     * @param password 门锁设备的密码
     * @return lock-p2p scheme
     */
    public String buildLockP2pUri(String did, String password) {
        // A null password becomes an empty pwd value, so the parameter is always present;
        // Uri.Builder percent-encodes the id and password.
        return new Uri.Builder().scheme(SCHEME_LOCK_P2P).authority(did).appendQueryParameter("pwd", password == null ? "" : password).build().toString();
    }

    /**
     * 根据摄像机的did和password封装p2p scheme uri
     *
     * @param did      摄像机设备的did
     * @param password 摄像机设备的密码
     * @return p2p scheme
     */
    public String buildP2pUri(String did, String password) {
        return new Uri.Builder().scheme(SCHEME_P2P).authority(did).appendQueryParameter("pwd", password == null ? "" : password).build().toString();
    }

    /**
     * 根据rtsp的did和password封装rtsp scheme uri
     *
     * @param did      摄像机设备的did
     * @param password 摄像机设备的密码
     * @return rtsp scheme
     */
    public String buildRtspUri(String did, String password, Map<Integer, String> map, String ip) {
        // A null id becomes an empty authority instead of failing.
        if (did == null) {
            did = "";
        }

        String url2 = "";
        String url3 = "";
        String url5 = "";
        // Map keys choose the stream URLs: key 2 feeds rtsp-url-sd, key 1 rtsp-url-hd and key 0
        // rtsp-url-fhd; with no map all three stay empty strings.
        if (map != null) {
            url2 = map.get(2);
            url3 = map.get(1);
            url5 = map.get(0);
        }

        return new Uri.Builder()
                .scheme(SCHEME_RTSP)
                .authority(did)
                .appendQueryParameter("rtsp-url-sd", url2)
                .appendQueryParameter("rtsp-url-hd", url3)
                .appendQueryParameter("rtsp-url-fhd", url5)
                .appendQueryParameter("lan-ip", ip)
                .appendQueryParameter("pwd", password == null ? "" : password).build().toString();
    }
}
