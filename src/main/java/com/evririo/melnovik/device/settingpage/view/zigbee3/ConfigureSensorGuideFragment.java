/*
 * Waits for a device to report a new attribute value and shows a countdown ring in the meantime.
 * onViewCreated reads did, model, the attribute name, its expected value and the old value from
 * its arguments. It then obtains a shared DeviceViewModel, subscribes to the device view and the
 * attribute, and builds the page. A one-second interval redraws the ring downward from 20 and
 * sends the attribute map to the device at two fixed ticks. A matching DevicePropChangeEvent ends
 * the wait as a success. Running out of countdown restores the old value, posts a failed
 * ConfigResultEvent and leaves the page. EventBus registration in onCreateView is paired with
 * unregistration in onDestroyView.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.external.utils.CommonUtils;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.utils.DeviceIconHelper;
import com.evririo.melnovik.utils.RouterHelper;
import com.evririo.pad.base.BaseActFragment;

import cloud.ellazo.DeviceCloudApi;

import app.callback.DeviceApiManager;

import events.AttrChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.network2.MainThreadHandler;

@Route(path = "/device/config_sensor_guide/fragment")
public class ConfigureSensorGuideFragment extends BaseActFragment {

    /**
     * Both the ring's maximum and the countdown's start. The countdown shows 20 down to 0 over 21
     * ticks and fails on the 22nd, about 22 seconds after the timer starts.
     */
    public static final int PROGRESS_MAX = 20;
    public String did;
    public String model;
    public TitleBar titleBar;
    public TextView tipsText;
    public ImageView tipsIcon;
    public RoundProgressBar progressBar;
    public int countdown = PROGRESS_MAX;
    /**
     * Name of the attribute being configured; it is also the argument key that holds its expected
     * value.
     */
    public String attr;
    /**
     * Value written back through the view model when the countdown runs out; it is skipped when
     * empty.
     */
    public String oldAttr;

    /**
     * Holds a single entry, attr mapped to its expected value; it is both the payload sent by
     * queryAttrs and the reference that incoming events are compared with.
     */
    public HashMap<String, String> attrValues = new HashMap<>();
    public List<String> attrList = new ArrayList<>();

    /**
     * Stays null when no source activity is available; loadDeviceDetail, advanceCountdown and
     * onDestroyView each check for that.
     */
    public DeviceViewModel viewModel = null;

    /**
     * 初始化view
     *
     * @param view 根视图
     */
    private void initView(View view) {
        titleBar = view.findViewById(R.id.titleBar);
        ((TitleBar) titleBar).setmShowShadowLine(true);
        tipsText = view.findViewById(R.id.tv_tips);
        tipsIcon = view.findViewById(R.id.iv_tips);
        progressBar = view.findViewById(R.id.progress_bar);
        // Title and tips fall back to built-in strings when the arguments are missing or empty.
        String text = getArguments().getString("title");
        String iconUrl = getArguments().getString("iconName");
        if (!TextUtils.isEmpty(text)) {
            ((TitleBar) titleBar).setTextCenter(text);
        } else {
            ((TitleBar) titleBar).setTextCenter(getString(R.string.device_sense_time_interval));
        }
        String tips = getArguments().getString("tips");
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setText(tips);
        } else {
            tipsText.setText(R.string.device_motion_setting_guide);
        }
        tipsText.setGravity(Gravity.CENTER);
        progressBar.setMax(PROGRESS_MAX);
        // The ring starts full and empties as advanceCountdown lowers it.
        progressBar.setProgress(PROGRESS_MAX);
        if (TextUtils.isEmpty(iconUrl)) { // 没有icon名字时，按型号播放本地引导动画
            playGuideAnimation(DeviceIconHelper.getModelIconResIds(model));
        } else {
            DeviceIconHelper.loadIconOrGif(tipsIcon, iconUrl, null);
        }
        // Starts last, so progressBar is bound before the first tick reaches advanceCountdown.
        startCountdown();
    }

    private void subscribe() {
        // Subscribes to changes of the attributes in attrList (just attr) for this device; both
        // callbacks ignore the outcome.
        DeviceApiManager.getInstance().subscribeDeviceProps(did, attrList, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {}
            @Override
            public void onFailed(int code, String msg) {}
        });
    }


    public final void queryAttrs() {
        // Sends the attr-to-value map to the device again; it is called from onTimerTick, and the
        // response is ignored.
        DeviceApiManager.getInstance().sendDataMapCallback(did, attrValues, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {}

            @Override
            public void onResponseFail(int code, String msg) {}
        });
    }

    public final void postSuccessEvent() {
        // Run through MainThreadHandler.post5 for the sample_period and detect_time attributes.
        EventBus.getDefault().post(new ConfigResultEvent(did, true));
    }

    public final Long onTimerTick(Long aLong) throws Exception {
        // aLong is the interval's index, which starts at 0 one second after subscription, so 7 and
        // 15 fall about 8 and 16 seconds in. The value is returned unchanged, so this map step
        // only adds the side effect.
        if (aLong == 7 || aLong == 15) {
            queryAttrs();
        }
        return aLong;
    }


    public final void playGuideAnimation(int[] animationImg) {
        // getActivity() is needed below for the display width, so a detached fragment returns
        // before any decoding.
        if (getActivity() == null || isDetached()) {
            return;
        }
        AnimationDrawable animationDrawable = new AnimationDrawable();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        for (int resId : animationImg) {
            // A bounds-only pass runs first so outWidth is known before the real decode; the
            // shared options object needs the flag set again for each frame.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, opts);
            // The frame width divided by the display width, rounded up. Example: a 2160 px frame
            // on a 1080 px display gives 2, and a 1000 px frame gives 1, so no frame is decoded
            // much wider than the screen.
            opts.inSampleSize = (int) Math.ceil((float) opts.outWidth / (float) getActivity().getWindowManager().getDefaultDisplay().getWidth());
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, opts);
            Drawable drawable = new BitmapDrawable(bitmap);
            // Each frame is shown for 500 ms.
            animationDrawable.addFrame(drawable, 500);
        }
        tipsIcon.setImageDrawable(animationDrawable);
    }

    @SuppressLint("AutoDispose")
    public final void startCountdown() {
        // The subscription goes into disposables so that advanceCountdown can stop it with a
        // single dispose call. An interval never completes, so onComplete does not run; an
        // exception from onTimerTick ends the stream and is only printed.
        disposables.add(io.reactivex.Flowable.interval(1L, TimeUnit.SECONDS)
                .compose(SchedulerTransformers.ioMainTransformer())
                .map(this::onTimerTick)
                .onTerminateDetach()
                .subscribeWith(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long integer) {
                        // The emitted index is ignored; progress comes from the countdown field.
                        advanceCountdown();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                })
        );
    }

    public final void loadDeviceDetail() {
        // Skipped without a view model because the device name comes from its LiveData. The same
        // arguments are used for unsubscribeView in onDestroyView.
        if (viewModel == null) {
            return;
        }
        DeviceCloudApi.subscribeView(did, "detail", null, (String) viewModel.getDeviceNameLiveData().getValue(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * 刷新进度：倒计时未结束时更新进度条；
     * 结束后恢复旧值、通知配置失败并退出页面
     */
    public final void advanceCountdown() {
        // Ticks that arrive after detaching do nothing.
        if (isDetached()) {
            return;
        }
        // countdown goes from 20 to -1 one step per tick, so 0 is still drawn before the failure
        // branch runs.
        if (countdown >= 0) {
            progressBar.setProgress(countdown);
            countdown--;
        } else {
            if (!TextUtils.isEmpty(oldAttr) && viewModel != null) {
                viewModel.updateSingleProp(attr, oldAttr);
            }
            showInfoByToast(getString(R.string.device_curtain_config_fail));
            EventBus.getDefault().post(new ConfigResultEvent(did, false));
            // Disposing stops further ticks, so this failure branch runs only once.
            disposables.dispose();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The check avoids registering twice when the view is recreated, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.activity_add_device_waiting, container, false);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Undoes the view subscription from loadDeviceDetail with the same device name argument.
        if (viewModel != null) {
            DeviceCloudApi.unsubscribeView(did, "detail", null, (String) viewModel.getDeviceNameLiveData().getValue(),
                    null);
        }
        if (attrValues != null) {
            attrValues.clear();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DevicePropChangeEvent event) {
        // Events are dropped in order: throttled repeats, another device, another attribute, or a
        // value other than the expected one. Example: expecting detect_time "60", an event
        // carrying "30" is ignored and the countdown continues.
        if (CommonUtils.Companion.isDoubleClick(this)) {
            return;
        }
        if (!event.getSubjectId().equals(did)) {
            return;
        }
        if (!TextUtils.equals(event.getAttr(), attr)) {
            return;
        }
        if (!TextUtils.equals(event.getValue(), attrValues.get(attr))) {
            return;
        }
        showInfoByToast(getString(R.string.device_configure_success));
        // Only these four attribute names post a follow-up event; any other matching attribute
        // still shows the toast and leaves the page.
        switch (event.getAttr()) {
            case "sample_period":
            case "detect_time":
                MainThreadHandler.post5(this::postSuccessEvent);
                break;
            case "know_sensibility":
            case "vibration_level":
                // Carries the expected value from attrValues, which equals the event's value after
                // the checks above.
                EventBus.getDefault().post(new AttrChangedEvent(did, attrValues.get(attr)));
                break;
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: attr "detect_time" with an argument "detect_time" = "60" yields attrValues
        // {detect_time=60} and attrList [detect_time].
        did = getArguments().getString("did");
        model = getArguments().getString("model");
        attr = getArguments().getString("attr");
        oldAttr = getArguments().getString("oldAttr");
        attrList.add(attr);
        attrValues.put(attr, getArguments().getString(attr));
        // On tablets the view model is scoped to the hosting activity. Otherwise it comes from
        // ConfigureSensorGuideActivity's source activity, and only when this fragment is hosted
        // there and that source exists.
        if (RouterHelper.isTablet()) {
            if (getActivity() != null) {
                viewModel = new ViewModelProvider(getActivity()).get(DeviceViewModel.class);
            }
        } else {
            if (viewModel == null
                    && getActivity() instanceof ConfigureSensorGuideActivity
                    && ConfigureSensorGuideActivity.getSourceActivity() != null) {
                viewModel = ViewModelProviders.of(ConfigureSensorGuideActivity.getSourceActivity()).get(DeviceViewModel.class);
            }
        }
        // Order matters: loadDeviceDetail needs the view model, and initView needs model for the
        // animation and starts the countdown.
        loadDeviceDetail();
        initView(view);
        subscribe();
    }
}
