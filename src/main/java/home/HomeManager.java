package home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.ISupportPosition;
import com.evririo.melnovik.service.bean.HomeEntity;

/**
 * The current home and position, read from the ISupportPosition provider. The provider is looked
 * up through ARouter on every call, so later changes are seen.
 */
public class HomeManager {

    private static final HomeManager INSTANCE = new HomeManager();

    public static HomeManager getInstance() {
        return INSTANCE;
    }

    private ISupportPosition getPositionApi() {
        return ARouter.getInstance().navigation(ISupportPosition.class);
    }

    /**
     * Only the admin of the current home may manage it. False when no provider is registered.
     */
    public boolean hasManagePermission() {
        ISupportPosition positionApi = getPositionApi();
        return positionApi != null && positionApi.isCurrentHomeAdmin();
    }

    /**
     * Null when no provider is registered or no position is selected.
     */
    public String getCurrentPosition() {
        ISupportPosition positionApi = getPositionApi();
        return positionApi == null ? null : positionApi.getCurrentPosition().getValue();
    }

    /**
     * Null when no provider is registered or no home is selected.
     */
    public String getCurrentHomeId() {
        ISupportPosition positionApi = getPositionApi();
        return positionApi == null ? null : positionApi.getCurrentHomeId().getValue();
    }

    /**
     * The current home; an empty one (no id, name or time zone) when no provider is registered or
     * no home is selected.
     */
    public HomeEntity getCurrentHome() {
        ISupportPosition positionApi = getPositionApi();
        HomeEntity home = positionApi == null ? null : positionApi.getCurrentHome();
        return home == null ? new HomeEntity() : home;
    }

    /**
     * The current home's time zone; null when no provider is registered.
     */
    public String getTimeZone() {
        ISupportPosition positionApi = getPositionApi();
        return positionApi == null ? null : positionApi.getCurrentHomeTimeZone();
    }
}
