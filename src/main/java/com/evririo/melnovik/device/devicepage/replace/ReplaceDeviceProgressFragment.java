/*
 * Runs the replacement of the device oldDid by newDid and shows its progress and outcome on one
 * page. If the "type" argument is missing, startReplace subscribes both ids to
 * "device_replace_progress". ReplaceProgressCallback and ReplaceResultCallback then chain a
 * "device_replace_result" subscription and the replace call, which may be preceded by a rebind. On
 * success a main-thread timer moves the round bar and periodically refreshes the old device, and a
 * refresh failure with code 706 counts as success. A "type" of 0 or 1 only renders the success or
 * fail page; the finished and resultShown flags steer the timer and how the page is left.
 */
package com.evririo.melnovik.device.devicepage.replace;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.ClosePageEvent;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.event.ReplaceDeviceEvent;
import com.evririo.melnovik.device.utils.DeviceIconHelper;
import com.evririo.pad.base.BaseActFragment;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.DeviceListChangedEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;

import schedulers.AppSchedulers;

@Route(path = "/device/replace_device_progress/fragment")
public class ReplaceDeviceProgressFragment extends BaseActFragment {

    public TitleBar titleBar;
    public ImageView succIcon;
    public ImageView failIcon;
    public TextView replaceResultText;
    public TextView replaceHintText;
    public TextView clickText;


    /**
     * Set by the success and fail pages and cleared by resetToReplacing; while it is true
     * advanceProgress reports done, so the timer is disposed on its next tick.
     */
    public boolean finished = false;

    public RoundProgressBar progressBar;
    public String oldDid;
    public String newDid;
    public String parentDeviceId;

    /**
     * Kept so unRegister can dispose the timer, both when a tick reports done and when the view is
     * destroyed.
     */
    public Disposable progressTimer;

    public static final int RESULT_NONE = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    /**
     * Read from the "type" argument in onViewCreated; RESULT_NONE starts a live replacement, while
     * RESULT_SUCCESS or RESULT_FAIL only renders that result page.
     */
    public int resultType;

    public static final int CODE_631 = 631;
    public static final int CODE_632 = 632;
    public static final int CODE_633 = 633;

    public boolean fromAddDevice = false;

    /**
     * Set to 6 by startProgress and increased by one per tick; it is drawn only while it exceeds
     * the bar's current value and stays at most 80.
     */
    public int progressValue = 3;
    /**
     * Set only by showSuccessPage; onCloseClicked and onBackPressedSupport use it to choose how
     * the page is left.
     */
    public boolean resultShown = false;

    /**
     * Request code passed with the intent in startForResult.
     */
    public static final int REQUEST_CODE=18803;


    private void initView(View v) {

        titleBar = v.findViewById(R.id.title_bar);
        succIcon = v.findViewById(R.id.iv_succ_icon);
        failIcon = v.findViewById(R.id.iv_fail_icon);
        replaceResultText = v.findViewById(R.id.tv_replace_result);
        replaceHintText = v.findViewById(R.id.tv_replace_hint);
        clickText = v.findViewById(R.id.tv_click);
        progressBar = v.findViewById(R.id.replace_progress);
        DeviceIconHelper.getModelDisplayName(getActivity(), getArguments().getString("model"));
        titleBar.setTextCenter(getString(R.string.device_replace));
    }

    /**
     * Reached only when a result type was passed in; a failure also needs the "code" argument
     * (default 0) and "errorMessage" from the same bundle.
     */
    public final void initResult() {
        switch (resultType) {
            case RESULT_SUCCESS:
                showSuccessPage();
                break;
            case RESULT_FAIL:
                int code = getArguments().getInt("code", 0);
                String errorMessage = getArguments().getString("errorMessage");
                showFailPage(code, errorMessage);
                break;
        }
    }

    /**
     * Must run before startReplace, which reads oldDid and newDid from these fields;
     * "isFormAddDevice" defaults to false.
     */
    public final void readArguments() {
        oldDid = getArguments().getString("oldDid");
        newDid = getArguments().getString("newDid");
        parentDeviceId = getArguments().getString("parentDeviceId");
        fromAddDevice = getArguments().getBoolean("isFormAddDevice", false);
    }

    public final void closePage() {
        getActivity().finish();
    }

    private void showSuccessPage() {
        // Posts ClosePageEvent to subscribers before this page switches to its success state.
        EventBus.getDefault().post(new ClosePageEvent());
        finished = true;
        resultShown = true;
        progressBar.setVisibility(View.INVISIBLE);
        replaceHintText.setVisibility(View.INVISIBLE);
        titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
        // After success the right title button simply finishes the hosting activity.
        titleBar.setOnRightClickListener(()-> closePage());
        succIcon.setVisibility(View.VISIBLE);
        replaceResultText.setText(R.string.device_replace_device_success_hint);
    }

    /**
     * Shows the error text above its code in brackets; for example, message "busy" with code 631
     * gives "busy" and then "[631]" on the next line. A null message is concatenated as the text
     * null. resultShown stays false here, so the close button takes the other branch in
     * onCloseClicked.
     */
    public final void showFailPage(int code, String errorMessage) {
        finished = true;
        progressBar.setVisibility(View.INVISIBLE);
        replaceHintText.setVisibility(View.VISIBLE);
        failIcon.setVisibility(View.VISIBLE);
        titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
        titleBar.setOnRightClickListener(()-> onCloseClicked());
        replaceResultText.setText(R.string.device_replace_device_fail);
        replaceHintText.setText(errorMessage + "\n[" + code+"]");
    }

    /**
     * Called from the timer tick; the fragment is held weakly, so a pending refresh does not keep
     * it reachable, and a cleared reference ends the callback. A successful refresh is ignored.
     */
    public static void queryReplaceStatus(ReplaceDeviceProgressFragment activity, BaseDeviceEntity baseDeviceEntity) {

        final WeakReference<ReplaceDeviceProgressFragment> activityRef = new WeakReference<>(activity);
        DeviceApiManager.getInstance().refreshDevice(baseDeviceEntity, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String deviceResponse) {
            }

            @Override
            public void onResponseFail(int code, String error) {
                // Only error code 706 is acted on: it posts DeviceListChangedEvent so device lists
                // reload, then shows the success page if the fragment still exists. Every other
                // failure is ignored, and polling continues.
                if(code == 706) {
                    EventBus.getDefault().post(new DeviceListChangedEvent());
                    if (activityRef.get() == null) {
                        return;
                    }
                    showSuccessFor(activityRef.get());
                }
            }
        });
    }

    /**
     * Returns the views to the in-progress state and the bar to 0, and clears finished so
     * advanceProgress counts ticks again.
     */
    public final void resetToReplacing() {

        finished = false;
        titleBar.setTextViewRight("");
        succIcon.setVisibility(View.INVISIBLE);
        failIcon.setVisibility(View.INVISIBLE);
        replaceHintText.setVisibility(View.GONE);
        replaceResultText.setText(R.string.device_replacing_hint);
        clickText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    public static void startForResult(Fragment fragment, String oldDid, String newDid, String parentId, String model) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The extras use the keys readArguments reads, with "isFormAddDevice" always true here.
        Intent intent = new Intent(fragment.getActivity(), ReplaceDeviceProgressFragment.class);
        intent.putExtra("oldDid", oldDid);
        intent.putExtra("newDid", newDid);
        intent.putExtra("parentDeviceId", parentId);
        intent.putExtra("isFormAddDevice", true);
        intent.putExtra("model", model);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * On success the loading indicator is hidden and the progress timer starts; on failure the
     * fail page shows the server code and message. Nothing runs once the fragment is gone.
     */
    public static void replaceDevice(String oldDid, String didToReplace, WeakReference<ReplaceDeviceProgressFragment> activityRef) {
        DeviceApiManager.getInstance().replaceDevice(oldDid, didToReplace, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String response) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().dismissLoading();
                startProgressFor(activityRef.get());
            }

            @Override
            public void onResponseFail(int code, String error) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().dismissLoading();
                notifyFail(activityRef.get(), code, error);
            }
        });
    }

    /**
     * notifyFail, getParentDeviceId, startProgressFor and showSuccessFor give the static callbacks
     * in this file and the two callback classes access to instance members.
     */
    public static void notifyFail(ReplaceDeviceProgressFragment activity, int code, String error) {
        activity.showFailPage(code, error);
    }

    public static String getParentDeviceId(ReplaceDeviceProgressFragment activity) {
        return activity.parentDeviceId;
    }

    /**
     * First rebinds oldDid, then runs replaceDevice only if that succeeds; ReplaceResultCallback
     * picks this path when parentDeviceId is empty. A rebind failure goes straight to the fail
     * page.
     */
    public static void fetchDeviceAndReplace(String oldDid, String didToReplace, WeakReference<ReplaceDeviceProgressFragment> activityRef) {
        DeviceApiManager.getInstance().rebindDevice(oldDid, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String response) {
                if (activityRef.get() == null) {
                    return;
                }
                retryReplace(oldDid, didToReplace, activityRef);
            }

            @Override
            public void onResponseFail(int code, String error) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().dismissLoading();
                notifyFail(activityRef.get(), code, error);
            }
        });
    }

    /**
     * Thin entry points used by ReplaceResultCallback for its two branches.
     */
    public static void retryReplace(String oldDid, String didToReplace, WeakReference<ReplaceDeviceProgressFragment> activityRef) {
        replaceDevice(oldDid, didToReplace, activityRef);
    }

    public static void retryFetchAndReplace(String oldDid, String didToReplace, WeakReference<ReplaceDeviceProgressFragment> activityRef) {
        fetchDeviceAndReplace(oldDid, didToReplace, activityRef);
    }

    public static void startProgressFor(ReplaceDeviceProgressFragment activity) {
        activity.startProgress();
    }

    public final void startProgress() {
        progressValue = 6;
        progressBar.setProgress(progressValue);
        // The first tick arrives after 1000 ms and later ticks every 50 ms, each carrying a
        // counter from 0 upward. Each tick's Boolean from onProgressTick goes to onProgressDone,
        // and errors go to onProgressError.
        progressTimer = Flowable.interval(1000L, 50L, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .map(this::onProgressTick)
                .onTerminateDetach()
                .subscribe(this::onProgressDone, this::onProgressError);
    }

    public final Boolean onProgressTick(Long integer) throws Exception {
        return advanceProgress(integer);
    }

    /**
     * Only a true value, which advanceProgress returns once finished is set, stops the timer;
     * false ticks keep it running.
     */
    public final void onProgressDone(Boolean aBoolean) throws Exception {
        if(aBoolean)
        unRegister();
    }

    public final void unRegister() {
        // Guarded so repeated calls, and calls before any timer exists, do nothing.
        if (progressTimer != null && !progressTimer.isDisposed()) progressTimer.dispose();
    }

    /**
     * Any error in the tick chain stops the timer and shows the fail page with code 400 and a
     * generic message.
     */
    public final void onProgressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        unRegister();
        showFailPage(400, getString(R.string.other_empty_unknown_failed));
    }

    /**
     * Worked example: the first tick (times 0) raises progressValue from 6 to 7 and draws it. The
     * bar reaches 80 at times 73, about 4.65 s after start, and further ticks no longer move it.
     * Returning false keeps the timer alive.
     */
    public final boolean advanceProgress(long times) {
        if (finished) {
            return true;
        }
        progressValue++;
        if (progressValue > progressBar.getProgress() && progressValue <= 80) {
            progressBar.setProgress(progressValue);
        }

        // poll the old device's state every five ticks
        if (times > 2 && times % 5 == 0) {
            BaseDeviceEntity baseDeviceEntity = new BaseDeviceEntity();
            baseDeviceEntity.setDid(oldDid);
            queryReplaceStatus(this, baseDeviceEntity);
        }
        return false;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.activity_replace_device_progress,container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Teardown stops event delivery and the timer, then unsubscribes both channels for both
        // ids, so no callbacks target the released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unRegister();

        clearReplaceRecords(oldDid, newDid);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(ReplaceDeviceEvent replaceEvent) {
        if (finished) {
            if (replaceEvent.getReplaceResult() > 0) {
                return;
            }
            if (replaceEvent.getProgress() < 100 && replaceEvent.getReplaceResult() != 0) {
                if (replaceEvent.getProgress() > progressBar.getProgress()) {
                    progressBar.setProgress(replaceEvent.getProgress());
                }
            } else {
                EventBus.getDefault().post(new DeviceListChangedEvent());
                showSuccessPage();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because both branches below touch the views it looks up.
        initView(view);
        resultType = getArguments().getInt("type", RESULT_NONE);
        if (resultType == RESULT_NONE) {
            readArguments();
            startReplace(this, oldDid, newDid);
        } else {
            initResult();
        }

    }

    /**
     * Subscribes both ids to "device_replace_progress"; ReplaceProgressCallback holds the weak
     * reference and ids to continue the chain.
     */
    public static void startReplace(ReplaceDeviceProgressFragment avtivity, String oldDid, String newDid) {
        WeakReference<ReplaceDeviceProgressFragment> activityRef = new WeakReference<>(avtivity);
        List<String> propParams = new ArrayList<>();
        propParams.add(oldDid);
        propParams.add(newDid);
        DeviceApiManager.getInstance().subscribePropForDevices("device_replace_progress", propParams
                , new ReplaceProgressCallback(activityRef, propParams, oldDid, newDid));
    }

    /**
     * Both unsubscribe calls ignore success and failure alike, since this runs during view
     * teardown.
     */
    public static void clearReplaceRecords(String oldDid, String newDid) {
        // clear records
        List<String> propParams = new ArrayList<>();
        propParams.add(oldDid);
        propParams.add(newDid);
        DeviceApiManager.getInstance().unsubscribePropForDevices("device_replace_result", propParams,
                new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String response) {
                    }

                    @Override
                    public void onResponseFail(int code, String error) {
                    }
                }
        );
        DeviceApiManager.getInstance().unsubscribePropForDevices("device_replace_progress", propParams,
                new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String response) {
                    }

                    @Override
                    public void onResponseFail(int code, String error) {
                    }
                }
        );
    }

    /**
     * Wired only as the fail page's right button. With resultShown set, an add-device flow goes
     * back and any other flow finishes the activity; otherwise back is delegated to
     * get_mActivity().
     */
    public final void onCloseClicked() {
        if (resultShown) {
            if (fromAddDevice) {
                getActivity().onBackPressed();
            } else {
                getActivity().finish();
            }
        } else {
            get_mActivity().onBackPressed();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // After success the back press is consumed and leaves the page the same way as
        // onCloseClicked; before that, normal back handling applies.
        if (resultShown) {
            if (fromAddDevice) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } else {
                getActivity().finish();
            }
            return true;
        }
        return super.onBackPressedSupport();
    }

    public static void showSuccessFor(ReplaceDeviceProgressFragment activity) {
        activity.showSuccessPage();
    }


}
