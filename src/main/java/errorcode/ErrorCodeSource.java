package errorcode;

/**
 * What the IR network client reads from its host: the API address (and full URLs built on it), the
 * user's area, the code reported when a request fails before any response arrives and the one
 * for a page that cannot load because the network is down.
 */
public interface ErrorCodeSource {

    String getBaseUrl();

    String getUrl(String path);

    String getArea();

    int getErrorCode();

    int getDisconnectedErrorCode();
}
