/*
 * Base for player controllers that react to error info; each keeps its player, and the default
 * hooks do nothing and return false so subclasses override only what they need.
 */
package app.playback;

import app.error.ErrorInfo2;

import com.drabevan.module.player.CameraPlayer3;

/**
 * 板块控制器
 */
public abstract class BaseController {
    public CameraPlayer3 player;

    public BaseController(CameraPlayer3 player) {
        this.player = player;
    }

    public void onInit() {
    }

    public void onDestroy() {
    }

    // 需要阻塞时，返回 true
    public boolean isBlocking() {
        return false;
    }

    // 拦截处理
    public boolean onIntercept(ErrorInfo2 info) {
        return false;
    }

    // 监听处理
    public boolean onEvent(ErrorInfo2 info) {
        return false;
    }
}
