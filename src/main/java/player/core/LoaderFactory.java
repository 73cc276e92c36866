package player.core;

import com.drabevan.module.player.internal.loader.PlayerLoader;

/**
 * 工厂接口
 */
public interface LoaderFactory {

    /**
     * 创建Loader
     */
    PlayerLoader createLoader(String url);

}
