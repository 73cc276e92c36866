package errorcode;

/**
 * What the IR network client reads from its host: the API address (and full URLs built on it), the
 * user's area and the code reported when a request fails before any response arrives.
 */
public interface ErrorCodeSource {

    String getBaseUrl();

    String getUrl(String path);

    String getArea();

    int getErrorCode();
}
