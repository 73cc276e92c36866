/*
 * Receives one parsed result of type T, or an error code: an HTTP status, or 20101/20102 from
 * HttpClient.
 */
package app.net;

public interface ResultCallback<T> {

    void onFail(int errorCode);

    void onSuccess(T result);

}
