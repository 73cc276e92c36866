/*
 * Shows and controls a device countdown for one property. A setting panel with two wheels picks a
 * duration, and a display panel with a countdown view shows a running or paused task. Each time
 * the fragment becomes visible it asks the server for the task matching the property; after a
 * cancelled or finished countdown it also reads the property's present value to learn whether the
 * device is on. Successful replies to the set, cancel, pause, resume and query requests write the
 * shared fields countdownState, countdownTime, remainintTime and the two on/off flags, and
 * updateUI then picks the panel and starts or stops the view from those fields. Views are bound in
 * onCreateView, then onViewCreated fills the wheel lists before initView hands them to the
 * adapters.
 */
package com.drabevan.rm.ui.prefabs.countdown;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.RMCountDownView;
import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.common.views.wheel.ArrayWheelAdapter;
import com.drabevan.rm.ui.common.views.wheel.OnItemSelectedListener;
import com.drabevan.rm.ui.common.views.wheel.WheelView;
import com.drabevan.rm.ui.container.base.LumiRMBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

/**
 * Handles clicks for the preset chips and the start, cancel and pause/resume buttons itself, which
 * is why onCreateView registers this as each of those views' listener.
 */
public class CountDownSetFragment extends LumiRMBaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initData. The device id and property
     * name go into every request; the model goes only into the set request.
     */
    private final static String PARAM_DID = "did";
    private final static String PARAM_MODEL = "model";
    private final static String PARAM_PROP = "prop";

    /**
     * Labels for the two wheels, filled in initData. A wheel's selected index equals its numeric
     * value, so indices are used directly as hours and minutes.
     */
    private List<String> firstList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RMUICountDownHttpModel countDownHttpModel = new RMUICountDownHttpModel();
    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    private String mDid;
    private String mModel;
    private String mProp;

    /**
     * 0-时分，其他-分秒
     */
    private int type = 0;
    private int startMinute;
    private int startSeconde;

    private LumiRMTitleBar mTitleBar;
    private TextView mTvCountDownDesc;
    private WheelView mWheelViewHour, mWheelViewMin;
    private RelativeLayout mGroupSetting, mGroupShow;
    private RMLoadingDialog mLoadingDialog;

    private TextView mTimeChoice1, mTimeChoice2, mTimeChoice3;

    private View mBtnCancel, mBtnSuspend;
    private AppCompatButton mStartBtn;

    private boolean isStartedCountDown = false;
    private RMCountDownView mCountDownView;
    private TextView mTvSuspend;

    /**
     * Server task state: 0 none or cancelled, 1 running, 2 paused, 3 resumed, 4 finished. updateUI
     * switches on it.
     */
    private int countdownState;
    /**
     * Remaining and total time handed to the countdown view. A locally set task stores the chosen
     * duration in milliseconds in both fields, so the view starts full.
     */
    private int remainintTime;
    private int countdownTime;
    /**
     * Whether the property currently reads "1", learned in queryPropValue. It decides the value
     * written when the countdown ends and the wording of the wheel description.
     */
    private boolean mIsOpen;
    /**
     * Whether the task ends by switching the device on. It comes from the task's actions or is set
     * to the opposite of mIsOpen.
     */
    private boolean mIsCountDownToOpen;

    /**
     * Arguments must come through here, because initData reads them with getArguments() without a
     * null check.
     */
    public static CountDownSetFragment newInstance(String did, String model, String prop) {
        CountDownSetFragment set = new CountDownSetFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_DID, did);
        args.putString(PARAM_MODEL, model);
        args.putString(PARAM_PROP, prop);
        set.setArguments(args);
        return set;
    }

    /**
     * Must run before initView, which wraps these lists in the wheel adapters.
     */
    private void initData() {
        mDid = getArguments().getString(PARAM_DID);
        mModel = getArguments().getString(PARAM_MODEL);
        mProp = getArguments().getString(PARAM_PROP);

        //时，分
        if (type == 0) {
            for (int i = 0; i < 24; i++) {
                // Zero-padded labels, e.g. index 5 shows "05".
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else {
            // Minute/second mode uses 00 to 59 on both wheels.
            for (int i = 0; i < 60; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
    }

    /**
     * Splits a preset given in minutes across the wheels: 60 gives hour 1, minute 0, and 30 gives
     * hour 0, minute 30.
     */
    private void changeCountDownTime(int min) {
        mWheelViewHour.setCurrentItem(min / 60);
        mWheelViewMin.setCurrentItem(min % 60);
    }

    /**
     * Configures the title bar, both wheels, their listeners and the countdown view's finish
     * handler. The views it uses must already be bound by onCreateView.
     */
    private void initView(View view) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setOnLeftClickListener(this::onBackPressedSupport);
        // 隐藏右边图标
        mTitleBar.getIvRight().setVisibility(View.INVISIBLE);
        mTitleBar.setCenterText(getString(R.string.other_title_count_down));

        mWheelViewHour = view.findViewById(R.id.wheel_view_first);
        mWheelViewMin = view.findViewById(R.id.wheel_view_second);
        mWheelViewHour.setTextSize(44);
        mWheelViewHour.setTextColorCenter(Color.parseColor("#000000"));
        mWheelViewHour.setItemsVisible(5);
        mWheelViewHour.setLabelSize(13);
        mWheelViewHour.setLineSpacingMultiplier(2.5f);
        mWheelViewHour.setIsDrawDivider(false);

        mWheelViewMin.setTextSize(44);
        mWheelViewMin.setTextColorCenter(Color.parseColor("#000000"));
        mWheelViewMin.setItemsVisible(5);
        mWheelViewMin.setLabelSize(13);
        mWheelViewMin.setLineSpacingMultiplier(2.5f);
        mWheelViewMin.setIsDrawDivider(false);

        // Labels follow type, matching the ranges initData put in the lists.
        if (type == 0) {
            mWheelViewHour.setLabel(getResources().getString(R.string.common_time_hour1));
            mWheelViewMin.setLabel(getResources().getString(R.string.common_time_minutes));
        } else {
            mWheelViewHour.setLabel(getResources().getString(R.string.common_time_minutes));
            mWheelViewMin.setLabel(getResources().getString(R.string.common_time_sec));
        }

        mWheelViewHour.setAdapter(new ArrayWheelAdapter(firstList));
        mWheelViewMin.setAdapter(new ArrayWheelAdapter(secondList));

        // Any wheel change refreshes the description. Start is enabled only when the two indices
        // sum above zero, i.e. at least one wheel is off zero, so 0h 0m keeps it disabled.
        mWheelViewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View component, int index) {
                updateCountDownDesc();
                updateStartBtn(index + mWheelViewMin.getCurrentItem());
            }
        });

        mWheelViewMin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View component, int index) {
                updateCountDownDesc();
                updateStartBtn(index + mWheelViewHour.getCurrentItem());

            }
        });


        // On finish the fragment may already be detached, so it returns early. Otherwise it waits
        // a second, then on the UI thread reports the switch, moves to state 4 to return to the
        // setting panel, and re-reads the device state, which has just flipped.
        mCountDownView.setOnCountDownFinishListener(() -> {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(), getString(mIsCountDownToOpen ? R.string.common_open_succeed : R.string.common_close_succeed), Toast.LENGTH_SHORT).show();
                countdownState = 4;
                updateUI();
                queryPropValue();
            });
        });

        // Preset chips; onClick maps them to the same 10, 30 and 60 minutes.
        mTimeChoice1.setText(getString(R.string.other_time_hint_minute, 10));
        mTimeChoice2.setText(getString(R.string.other_time_hint_minute, 30));
        mTimeChoice3.setText(getString(R.string.other_time_hint_minute, 60));

    }

    @Override
    public void onDestroy() {
        // Drops anything still queued on the main-thread handler, so nothing runs after the
        // fragment is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 开始/暂停倒计时
     */
    private void pauseCountDown(final int method) {
        // method is the target state, 2 to pause or 3 to resume. On success it becomes
        // countdownState, and the view's current rest time is kept so the display continues from
        // where it stopped. AutoDispose ties the subscription to the fragment's lifecycle.
        countDownHttpModel.requestStartOrPauseCountDownTask(mDid, mProp, method)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> apiResponse) throws Exception {
                        if (apiResponse.isSuccess()) {
                            countdownState = method;
                            remainintTime = mCountDownView.getRestTime();
                            updateUI();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    /**
     * 查询倒计时
     */
    private void queryCountDownTask() {
        // Reply data is a JSON array of tasks for the device; only the first whose extraKey equals
        // the property is used.
        countDownHttpModel.requestQueryCountDownTask(mDid, mProp)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> apiResponseWithYxColor) throws Exception {
                        if (apiResponseWithYxColor.isSuccess()) {
                            JSONArray dataArray;
                            // An empty body is treated as no tasks instead of being parsed.
                            if (TextUtils.isEmpty(apiResponseWithYxColor.data)) {
                                dataArray = new JSONArray();
                            } else {
                                dataArray = JSON.parseArray(apiResponseWithYxColor.data);
                            }

                            JSONObject actionObject = null;
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                if (TextUtils.equals(mProp, jsonObject.getString("extraKey"))) {
                                    actionObject = jsonObject;
                                    break;
                                }
                            }
                            // With no matching task the previous state fields stay, so updateUI
                            // redraws the last known state.
                            if (actionObject != null) {
                                countdownTime = actionObject.getIntValue("countdown");
                                remainintTime = actionObject.getIntValue("remainingTime");
                                countdownState = actionObject.getIntValue("state");
                                JSONObject actions = actionObject.getJSONObject("actions");
                                // actions maps the property to the value written at the end, where
                                // "1" means the countdown switches the device on.
                                mIsCountDownToOpen = "1".equals(actions.getString(mProp));
                            }

                            // With no active task, the on/off direction has to come from the
                            // device's present value instead.
                            if (countdownState == 0 || countdownState == 4) {
                                queryPropValue();
                            }
                            updateUI();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    private void queryPropValue() {
        List<String> propList = new ArrayList<>();
        propList.add(mProp);

        // Asks for the present value of the single property through the presentValueMethod read.
        List<RMUIReadAndWriteResNewParam> readAndWriteResNewParams = new ArrayList<>();
        RMUIReadAndWriteResNewParam param = new RMUIReadAndWriteResNewParam(mProp, "presentValueMethod");
        readAndWriteResNewParams.add(param);
        deviceHttpModel.requestQueryResNew(mDid, readAndWriteResNewParams)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<RMUIQueryResNewBean>>() {
                    @Override
                    public void accept(ApiResponseWithJava<RMUIQueryResNewBean> response) throws Exception {
                        // A reply that fails without an exception returns quietly and shows no
                        // toast, unlike the error consumer.
                        if (!response.isSuccess() || response.data == null || response.data.getData() == null) {
                            return;
                        }
                        List<RMUIQueryResNewBean.Data> data = response.data.getData();
                        for (RMUIQueryResNewBean.Data item : data) {
                            // The prop's present value is the device's state, "1" when it is on.
                            if (TextUtils.equals(item.getDataKey(), mProp)) {
                                mIsOpen = TextUtils.equals(item.getValue(), "1");
                                // The countdown turns the device to the other state; a failed or
                                // empty reply leaves mIsCountDownToOpen as it was.
                                mIsCountDownToOpen = !mIsOpen;
                                updateUI();
                                break;
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    /**
     * 设置倒计时
     */
    private void setCountDownTask(final int method, final int countdownMilliSeconds) {
        // method 1 sets a task of countdownMilliSeconds and method 0 cancels. The loading dialog
        // covers the request and is dismissed on both success and error.
        showLoading();
        // getOption is read now, so the end value reflects mIsOpen at the moment of the request.
        countDownHttpModel.requestSetCountDownTask(mDid, mModel, method, countdownMilliSeconds, mProp, getOption())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> apiResponse) throws Exception {
                        dismissLoading();
                        if (apiResponse.isSuccess()) {
                            // After a cancel the device state is re-read for the setting panel.
                            // After a set the view starts from full, e.g. 600000 ms for both total
                            // and remaining time.
                            if (method == 0) {
                                countdownState = 0;
                                queryPropValue();
                            } else {
                                countdownState = 1;
                                countdownTime = countdownMilliSeconds;
                                remainintTime = countdownMilliSeconds;
                            }
                            updateUI();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    /**
     * Pushes total and remaining time into the view before starting or stopping it, so a resumed
     * or freshly queried task shows the right progress. invalidate redraws the view even when it
     * is stopped.
     */
    private void startCountDown(boolean startStatus) {
        mCountDownView.setTotalTime(countdownTime);
        mCountDownView.setRestTime(remainintTime);
        if (startStatus) {
            mCountDownView.startCountDown();
        } else {
            mCountDownView.stopCountDown();
        }
        mCountDownView.invalidate();
    }

    /**
     * Value written to the property when the countdown ends is the opposite of the current one,
     * e.g. a device reading "1" gets "0".
     */
    private JSONObject getOption() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(mProp, mIsOpen ? "0" : "1");
        return jsonObject;
    }

    private void updateCountDownDesc() {
        // Converts wheel indices to milliseconds: hour 1, minute 30 gives 3600000 + 1800000 =
        // 5400000 ms.
        int duration = mWheelViewHour.getCurrentItem() * 3600 * 1000 + mWheelViewMin.getCurrentItem() * 60 * 1000;
        // An open device is described as closing at the end, a closed one as opening.
        String text = String.format(mIsOpen ? getString(R.string.device_countdown_close_desc_1) : getString(R.string.device_countdown_open_desc_1), RMUIFormatUtils.time2HHmm(getActivity(), duration));
        mTvCountDownDesc.setText(text);
    }

    private void updateStartBtn(int duration) {
        // Zero or less disables start.
        mStartBtn.setEnabled(duration > 0);
    }

    private void updateGroupsVisibility(boolean isSettingMode) {
        mGroupSetting.setVisibility(isSettingMode ? View.VISIBLE : View.GONE);
        mGroupShow.setVisibility(isSettingMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Redraws from countdownState. Running or resumed starts the view and paused stops it, both on
     * the display panel. None or finished clears the times and wheels and returns to the setting
     * panel. Unknown states show the setting panel and leave the view's running flag as it was.
     */
    private void updateUI() {
        // The placeholder is empty, so the view shows only the open or close wording, without a
        // time.
        mCountDownView.setDecsText(String.format(getString(mIsCountDownToOpen ? R.string.device_countdown_open_desc_1 : R.string.device_countdown_close_desc_1), ""));
        switch (countdownState) {
            case 1:
                isStartedCountDown = true;
                updateSuspendBtn();
                updateGroupsVisibility(false);
                startCountDown(isStartedCountDown);
                break;
            case 2:
                isStartedCountDown = false;
                updateSuspendBtn();
                updateGroupsVisibility(false);
                startCountDown(isStartedCountDown);
                break;
            case 3:
                isStartedCountDown = true;
                updateSuspendBtn();
                updateGroupsVisibility(false);
                startCountDown(isStartedCountDown);
                break;
            // 4: 倒计时结束
            case 4:
            case 0:
                isStartedCountDown = false;
                // Clearing to zero also disables start through updateStartBtn(0) until a wheel
                // moves.
                countdownTime = 0;
                remainintTime = countdownTime;
                mWheelViewHour.setCurrentItem(0);
                mWheelViewMin.setCurrentItem(0);
                updateStartBtn(countdownTime);
                updateGroupsVisibility(true);
                startCountDown(isStartedCountDown);
                break;
            default:
                updateGroupsVisibility(true);
                startCountDown(isStartedCountDown);
                break;
        }

    }

    /**
     * Running shows a dark pause button and stopped shows a blue start button. onClick uses the
     * same flag to choose between pause and resume.
     */
    private void updateSuspendBtn() {
        mBtnSuspend.setBackgroundResource(isStartedCountDown ? R.drawable.lumi_rm_shape_dark_black_ring_1px : R.drawable.lumi_rm_shape_blue_ring_1px);
        mTvSuspend.setBackgroundResource(isStartedCountDown ? R.drawable.lumi_rm_shape_dark_black_circle_bg : R.drawable.lumi_rm_shape_blue_circle_bg);
        mTvSuspend.setText(getString(isStartedCountDown ? R.string.common_suspend : R.string.common_launch));
    }

    /**
     * Ignores positions outside the first wheel's list.
     */
    public void setFirstStart(int position) {
        if (position < 0 || position >= firstList.size()) {
            return;
        }
        startMinute = position;
        mWheelViewHour.setCurrentItem(position);
    }

    public void setSecondStart(int position) {
        startSeconde = position;
        mWheelViewMin.setCurrentItem(position);
    }

    /**
     * Skipped while detached, since the dialog was created for the host activity.
     */
    public void showLoading() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        mLoadingDialog.showLoading();
    }

    /**
     * Does nothing when the dialog was never created, is hidden, or the fragment is detached.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String str) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_time_choice_1) {
            changeCountDownTime(10);
        } else if (viewId == R.id.tv_time_choice_2) {
            changeCountDownTime(30);
        } else if (viewId == R.id.tv_time_choice_3) {
            changeCountDownTime(60);
        } else if (viewId == R.id.btn_confirm) {
            // Duration in milliseconds from the wheels, e.g. 0h 10m gives 600000. Start is only
            // enabled when this is above zero.
            setCountDownTask(1, mWheelViewHour.getCurrentItem() * 3600000 + mWheelViewMin.getCurrentItem() * 60000);
        } else if (viewId == R.id.btn_cancel) {
            // Cancel sends method 0 with no duration.
            setCountDownTask(0, 0);
        } else if (viewId == R.id.btn_suspend) {
            // Toggles on the current running flag: a running countdown pauses with 2, otherwise it
            // resumes with 3.
            if (isStartedCountDown) {
                pauseCountDown(2);
            } else {
                pauseCountDown(3);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view and click listener here; initView configures them later, so it must run
        // after this.
        View view = inflater.inflate(R.layout.lumi_rm_fragment_count_down_dialog, container, false);

        mTitleBar = view.findViewById(R.id.title_bar);
        mTvCountDownDesc = view.findViewById(R.id.tv_count_down_desc);
        mWheelViewHour = view.findViewById(R.id.wheel_view_first);
        mWheelViewMin = view.findViewById(R.id.wheel_view_second);

        mGroupSetting = view.findViewById(R.id.rl_group_setting);
        mCountDownView = view.findViewById(R.id.count_down_view);
        mTvSuspend = view.findViewById(R.id.tv_suspend);

        mGroupShow = view.findViewById(R.id.rl_group_show);

        // The dialog is bound to the host activity.
        mLoadingDialog = RMLoadingDialog.create(getActivity());

        mTimeChoice1 = view.findViewById(R.id.tv_time_choice_1);
        mTimeChoice2 = view.findViewById(R.id.tv_time_choice_2);
        mTimeChoice3 = view.findViewById(R.id.tv_time_choice_3);

        mStartBtn = view.findViewById(R.id.btn_confirm);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnSuspend = view.findViewById(R.id.btn_suspend);

        mTimeChoice1.setOnClickListener(this);
        mTimeChoice2.setOnClickListener(this);
        mTimeChoice3.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSuspend.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops only the view's own ticking while the fragment is hidden. No request is sent here,
        // and the next onSupportVisible re-reads the task.
        mCountDownView.stopCountDown();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible the task is queried again, which restarts the
        // view at the server's remaining time.
        queryCountDownTask();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lists must be filled before initView attaches them.
        initData();
        initView(view);
    }

    @Override
    public boolean onBackPressedSupport() {
        // A detached fragment leaves the back press unhandled.
        if (getActivity() == null || !isAdded()) {
            return false;
        }
        // Pops when there is another entry below, otherwise closes the host activity; either way
        // the press is consumed.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            getActivity().finish();
        }
        return true;
    }
}
