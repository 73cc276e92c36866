/*
 * Callback pair reporting whether SDK initialization finished or failed.
 */
package app.sdk.config;

public interface InitCallback {

    /**
     * 初始化完毕
     */
    void onInitComplete();

    /**
     * 初始化失败
     */
    void onFail(int errorCode, String errorMsg);
}
