/*
 * Callback that receives a page's changed configuration as a JSON string.
 */
package app.rm.page;

public interface PageConfigListener {
    void onPageConfigChanged(String configJson);
}
