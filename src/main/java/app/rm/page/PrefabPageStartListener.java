/*
 * Callback that receives a prefab name and a URL when a prefab page is to be started.
 */
package app.rm.page;

public interface PrefabPageStartListener {
    void onStartPrefabPage(String prefabName, String url);
}
