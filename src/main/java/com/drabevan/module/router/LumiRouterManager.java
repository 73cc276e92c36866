package com.drabevan.module.router;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * App-wide routing state: the path of the container page currently hosting pages (set by the pad
 * containers) and whether the device is a tablet, so callers pick pad or phone pages.
 */
public final class LumiRouterManager {
    public static final LumiRouterManager instance = new LumiRouterManager();

    private volatile String path = "";

    private volatile Application app;

    /**
     * The app's tablet mode as given to init; null until then.
     */
    private volatile Boolean tablet;

    private LumiRouterManager() {
    }

    public static LumiRouterManager getInstance() {
        return instance;
    }

    /**
     * Called once at start with the app, whether it runs in tablet mode and the path of its main
     * container page, which is the current path until a container sets another.
     */
    public void init(Application app, boolean isTablet, String mainPath) {
        this.app = app;
        this.tablet = isTablet;
        this.path = mainPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The tablet mode given to init; before init, a tablet is a screen whose smallest side is at
     * least 600dp.
     */
    public boolean isTablet() {
        Boolean tablet = this.tablet;
        if (tablet != null) {
            return tablet;
        }
        Resources resources = app != null ? app.getResources() : Resources.getSystem();
        Configuration configuration = resources.getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }
}
