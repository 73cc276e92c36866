package home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.ISupportPosition;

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
}
