/*
 * Host listener told when IR SDK initialisation finishes or fails.
 */
package app.core;

/**
 * IR 初始化监听。
 */
public interface IrInitListener {

    void onInitComplete();

    void onFail(int code, String message);
}
