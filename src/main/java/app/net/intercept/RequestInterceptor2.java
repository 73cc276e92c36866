/*
 * Contract for turning a Request into a rewritten Request before it is sent.
 */
package app.net.intercept;

import okhttp3.Request;

public interface RequestInterceptor2 {

    Request intercept(Request request);

}
