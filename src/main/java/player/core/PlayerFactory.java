package player.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabevan.module.player.CameraPlayer3;

/**
 * Player工厂接口
 */
public interface PlayerFactory {
    /**
     * 创建Player
     *
     * @param context   当前Activity
     * @param name      Player名称
     * @param renderMode 渲染模式
     */
    @Nullable
    CameraPlayer3 createPlayer(Context context, String name, int renderMode);
}
