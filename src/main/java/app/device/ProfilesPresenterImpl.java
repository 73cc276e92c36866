/*
 * Loads a device's custom actions through CloudApi.queryCustomAction. The callback parses the
 * reply JSON into a ProfilesEntity with fastjson and emits it into an RxJava Single that delivers
 * on the main thread. The success handler builds one list with the default actions first and the
 * user actions after them. When asked, and while there is room under maxActions, it appends a
 * placeholder entry with a localized "add" label and a plus icon. Only ApiException2 failures are
 * shown, through showErrorInfo.
 */
package app.device;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import cloud.ellazo.CloudApi;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import schedulers.AppSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ProfilesPresenterImpl extends BasePresenter<DeviceLinkageContracts.ProfilesView> implements DeviceLinkageContracts.ProfilesPresenter {

    @Override
    public void requestProfiles(String did, String model, String profilesMode, String channel, int maxActions, boolean showAdd) {
        // Calls the private five-argument overload. showAdd and maxActions skip the request and
        // are captured for the success handler.
        disposables.add(Single.<ProfilesEntity>create(emitter -> requestProfiles(did, model, profilesMode, channel, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(entity -> onProfilesLoaded(showAdd, maxActions, entity), this::onProfilesError));
    }

    private void onProfilesError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void requestProfiles(String did, String model, String profilesMode, String channel, SingleEmitter emitter) throws Exception {
        CloudApi.queryCustomAction(did, model, profilesMode, channel, new ProfilesCallback(emitter));
    }

    private void onProfilesLoaded(boolean showAdd, int maxActions, ProfilesEntity entity) throws Exception {
        // If parsing gives null, nothing reaches the view.
        if (entity == null) {
            return;
        }

        List<ProfilesEntity.DefaultCustomActionsBean> defaults = new ArrayList<>();
        defaults.addAll(entity.getDefaultCustomActions());
        defaults.addAll(entity.getUserCustomActions());
        // The placeholder is added only below the limit. With maxActions 6, four defaults and one
        // user action (5 entries) get a sixth entry as the placeholder, while six entries get
        // none.
        if (showAdd && defaults.size() < maxActions) {
            // The placeholder has only a name and an icon set. Its other fields keep the bean's
            // defaults.
            ProfilesEntity.DefaultCustomActionsBean bean = new ProfilesEntity.DefaultCustomActionsBean();
            bean.setCustomName(getContext().getResources().getString(R.string.device_acpartner_control_add));
            bean.setIcon("full_screen_plus_icon");
            defaults.add(bean);
        }
        // The list is built before this check, so a detached view means the work done above is
        // discarded.
        if (viewRef.get() == null) {
            return;
        }

        viewRef.get().onProfilesLoaded(defaults);
    }

    class ProfilesCallback extends MainThreadCallback<String> {

        final SingleEmitter emitter;

        ProfilesCallback(final SingleEmitter
                emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponseSuccess(String result) {
            // The raw String reply is turned into a ProfilesEntity here, so the Single emits the
            // parsed object and not the text.
            ProfilesEntity profilesEntity = JSON.parseObject(result, ProfilesEntity.class);
            emitter.onSuccess(profilesEntity);
        }

        @Override
        public void onResponseFail(int errorCode, String message) {
            emitter.onError(new ApiException2(errorCode, message));
        }
    }
}
