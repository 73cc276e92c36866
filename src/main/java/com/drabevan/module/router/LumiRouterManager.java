package com.drabevan.module.router;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * App-wide routing state: the path of the container page currently hosting pages (set by the pad
 * containers) and whether the device is a tablet, so callers pick pad or phone pages.
 */
public final class LumiRouterManager {
    public static final LumiRouterManager instance = new LumiRouterManager();

    private volatile String path = "";

    private LumiRouterManager() {
    }

    public static LumiRouterManager getInstance() {
        return instance;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A tablet is a screen whose smallest side is at least 600dp.
     */
    public boolean isTablet() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}
