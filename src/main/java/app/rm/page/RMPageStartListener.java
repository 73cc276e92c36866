/*
 * Callback that receives a page name and a URL when another RM page is to be started.
 */
package app.rm.page;

public interface RMPageStartListener {
    void onStartRMPage(String pageName, String url);
}
