/*
 * Groups the view and presenter interfaces for the profiles, block and action screens, and each
 * presenter interface is generic on its matching view. ActionResultView declares the same four
 * callbacks as ActionView, but ActionPresenter is bound to ActionView.
 */
package app.device;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import java.util.List;

public class DeviceLinkageContracts {
    public interface ProfilesView extends BaseView {

        void onProfilesLoaded(List<ProfilesEntity.DefaultCustomActionsBean> data);
    }

    public interface ProfilesPresenter extends MvpPresenter<ProfilesView> {

        /**
         * maxActions and showAdd are not sent to the server. The implementation uses them only to
         * decide whether to add an "add" entry to the loaded list.
         */
        void requestProfiles(String did, String model, String profilesMode, String channel, int maxActions, boolean showAdd);
    }

    public interface BlockView extends BaseView {
        void onBlockUpdated();
        /**
         * open is the value that was requested, as echoed back by the presenter.
         */
        void onPowerStateSet(boolean open);
        void onBlockDetailLoaded(BlockDetailEntity entity);
        void onBrightnessSet(int value);
    }

    public interface BlockPresenter extends MvpPresenter<BlockView> {
        void updateBlockData(String did, JSONObject params);
        void setBlockBrightness(String did, int value);
        void setPowerState(String did, boolean isToOpen);
        void requestBlockDetail(String did);

    }

    public interface ActionView extends BaseView {

        /**
         * Called after updateDeviceData succeeds, and after createCustomAction succeeds with
         * preview 1.
         */
        void onActionSuccess();

        /**
         * Called after setBrightness or requestDeviceDetail succeeds.
         */
        void onActionComplete();

        /**
         * Called after createCustomAction succeeds with any preview other than 1, and given the
         * server's result string.
         */
        void onActionFailure(String msg);

        /**
         * Called after bindSceneMode succeeds.
         */
        void onActionDone();
    }

    public interface ActionResultView extends BaseView {

        void onActionSuccess();

        void onActionComplete();

        void onActionFailure(String msg);

        void onActionDone();
    }

    public interface ActionPresenter extends MvpPresenter<ActionView> {

        void setBrightness(String did, int value);

        void updateDeviceData(String did, JSONObject params);

        void bindSceneMode(String customDid, String sceneModeName);

        void createCustomAction(
                String did,
                String model,
                String actionType,
                String customName,
                String iconName,
                String customActionId,
                String actionId,
                String value,
                String subType,
                int preview,
                String channel
                );
        void requestDeviceDetail(String did);
    }
}
