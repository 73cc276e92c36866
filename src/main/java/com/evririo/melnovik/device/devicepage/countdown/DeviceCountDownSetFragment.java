/*
 * Lets the user set, pause, resume or cancel a countdown after which one device property is
 * switched on or off. Each time the page becomes visible it fetches the countdown task for that
 * property; a matching entry supplies the total, remaining time, state and target action, and idle
 * states also read the current property value. updateUI turns the shared state, countDownTotal,
 * restTime and running fields into either the picker group or the running display, and drives
 * CountDownView. The wheels and quick-choice buttons choose a duration, and confirm, cancel and
 * suspend send requests whose results set state and call updateUI again. initData has to run
 * before initView, because the wheel adapters are built from the lists it fills.
 */
package com.evririo.melnovik.device.devicepage.countdown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.common.ui.countdown.CountDownView;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.DeviceApiManager;
import wheelpicker.ListWheelAdapter;

/**
 * @description: 设置页面
 */
public class DeviceCountDownSetFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * 状态:0=未倒计时, 1=倒计时开始, 2=倒计时暂停, 3=倒计时继续, 4=倒计时完成
     */

    public List<String> hourItems = new ArrayList<>();
    /**
     * Items for the second wheel. initData fills this list and hourItems once, and both are handed
     * to the wheel adapters, so the size of hourItems also bounds setFirstStart.
     */
    public List<String> minuteItems = new ArrayList<>();

    public TextView countDownDescText;
    public WheelView firstWheelView;
    public WheelView secondWheelView;
    public TextView choiceTime1View;
    public TextView choiceTime2View;
    public TextView choiceTime3View;
    public AppCompatButton confirmButton;
    public Group settingGroup;
    public CountDownView countDownView;
    public View cancelButton;
    public View suspendButton;
    public TextView suspendText;
    public Group showGroup;
    public TextView hintText;
    /**
     * Start indices stored by setFirstStart and setSecondStart.
     */
    public int firstStart;
    public int secondStart;
    /**
     * 0 gives an hour/minute picker and any other value a minute/second picker; initData and
     * initView both read it.
     */
    public int pickerMode;


    /**
     * True in states 1 and 3. It decides whether CountDownView ticks, how the suspend button
     * looks, and whether a suspend click pauses (2) or resumes (3).
     */
    public boolean running;
    public TitleBar titleBar;
    public String did;
    public String model;
    public String propKey;
    /**
     * Milliseconds as sent to setCountdown; updateUI sets both this and restTime back to 0 in idle
     * states.
     */
    public int countDownTotal;
    public int state;
    public int restTime;
    /**
     * propOn is the property value read by queryPropValue; targetOpen says whether the countdown
     * will switch the property on.
     */
    public boolean propOn;
    public boolean targetOpen;

    /**
     * Runs on the UI thread after the view reaches zero: it marks the task done (state 4), resets
     * the picker and reads the property again, since its value has now flipped.
     */
    private void onSwitchResult() {
        showToast(getString(targetOpen ? R.string.common_open_succeed : R.string.common_close_succeed));
        state = 4;
        updateUI();
        queryPropValue();
    }

    /**
     * Puts the device entity under "device"; initData reads only "did", "model" and "prop" from
     * the arguments.
     */
    public static DeviceCountDownSetFragment newInstanceForDevice(String did, String model, BaseDeviceEntity entity) {
        DeviceCountDownSetFragment bulbCountDownSetFragment = new DeviceCountDownSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putParcelable("device", entity);
        bulbCountDownSetFragment.setArguments(bundle);
        return bulbCountDownSetFragment;
    }


    /**
     * The prop key names the property whose countdown is shown and whose value getOption inverts.
     */
    public static DeviceCountDownSetFragment newInstanceForProp(String did, String model, String prop) {
        DeviceCountDownSetFragment fragment = new DeviceCountDownSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("prop", prop);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Reads the identifiers and builds the wheel item lists as two-digit strings.
     */
    private void initData() {
        did = getArguments().getString("did");
        model = getArguments().getString("model");
        propKey = getArguments().getString("prop");

        // Mode 0 gives 24 first-wheel items "00" to "23" and 60 second-wheel items "00" to "59";
        // other modes give 60 items on both wheels.
        if (pickerMode == 0) {
            // 小时选择
            for (int i = 0; i < 24; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else {
            // 分秒选择
            for (int i = 0; i < 60; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
                minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
    }

    /**
     * Styles both wheels alike, sets labels for the picker mode, attaches adapters and listeners,
     * and fills in the quick-choice labels.
     */
    private void initView(View rootView) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.getIvRight().setVisibility(View.GONE);
        titleBar.setTextCenter(getString(R.string.other_title_count_down));
        firstWheelView = (WheelView) rootView.findViewById(R.id.wheel_view_first);
        secondWheelView = (WheelView) rootView.findViewById(R.id.wheel_view_second);

        float textSize = 44.0f;
        firstWheelView.setTextSize(textSize);
        firstWheelView.setTextColorCenter(getResources().getColor(R.color.black));
        firstWheelView.setItemsVisible(5);
        firstWheelView.setLabelSize(13.0f);
        firstWheelView.setLineSpacingMultiplier(2.5f);
        firstWheelView.setIsDrawDivider(false);
        secondWheelView.setTextSize(textSize);
        secondWheelView.setTextColorCenter(getResources().getColor(R.color.black));
        secondWheelView.setItemsVisible(5);
        secondWheelView.setLabelSize(13.0f);
        secondWheelView.setLineSpacingMultiplier(2.5f);
        secondWheelView.setIsDrawDivider(false);
        if (getContext() != null) {
            getContext().getAssets();
        }
        if (pickerMode == 0) {
            firstWheelView.setLabel(getResources().getString(R.string.common_time_hour1));
            secondWheelView.setLabel(getResources().getString(R.string.common_time_minutes));
        } else {
            firstWheelView.setLabel(getResources().getString(R.string.common_time_minutes));
            secondWheelView.setLabel(getResources().getString(R.string.common_time_sec));
        }

        firstWheelView.setAdapter(new ListWheelAdapter<>(hourItems));
        secondWheelView.setAdapter(new ListWheelAdapter<>(minuteItems));
        firstWheelView.setOnItemSelectedListener(this::onFirstWheelSelected);
        secondWheelView.setOnItemSelectedListener(this::onSecondWheelSelected);
        // Checks that the fragment is still attached, waits one second on the calling thread, then
        // posts onSwitchResult to the UI thread.
        countDownView.setOnCountDownFinishListener(() -> {
            if (getActivity() != null && isAdded()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getActivity().runOnUiThread(this::onSwitchResult);
            }
        });

        // These three labels match the 10, 30 and 60 minute values that onClick passes to
        // changeCountDownTime.
        choiceTime1View.setText(getString(R.string.other_time_hint_minute, 10));
        choiceTime2View.setText(getString(R.string.other_time_hint_minute, 30));
        choiceTime3View.setText(getString(R.string.other_time_hint_minute, 60));
    }

    /**
     * Shows loading until onQueryCountDownResult or onRequestError dismisses it.
     */
    private void queryCountDownTask() {
        showLoading();
        disposables.add(
                DeviceApiManager.getInstance().queryExtraList(did, propKey)
                        .subscribe(this::onQueryCountDownResult, this::onRequestError));
    }

    /**
     * Maps state to the view: idle states (0, 4) clear the timing fields and show the picker,
     * while 1 and 3 run and 2 pauses the display group.
     */
    private void updateUI() {
        countDownView.setDecsText(String.format(getString(targetOpen
                ? R.string.device_countdown_open_desc_1
                : R.string.device_countdown_close_desc_1), ""));
        // Stays true only for the idle states, so it selects the picker group; every other state
        // hides the picker.
        boolean processStart = true;
        switch (state) {
            case 0:
            case 4:
                running = false;
                countDownTotal = 0;
                restTime = 0;
                // Resetting both wheels to 0 gives a sum of 0, so updateStartBtn disables confirm.
                firstWheelView.setCurrentItem(0);
                secondWheelView.setCurrentItem(0);
                updateStartBtn(countDownTotal);
                break;
            case 1:
                running = true;
                processStart = false;
                updateSuspendBtn();
                break;
            case 2:
                running = false;
                processStart = false;
                updateSuspendBtn();
                break;
            case 3:
                running = true;
                processStart = false;
                updateSuspendBtn();
                break;

        }
        updateGroupsVisibility(processStart);
        // running doubles as the start flag: states 1 and 3 tick from restTime, and the other
        // states stop the view.
        startCountDown(running);
    }

    /**
     * A sum of the two indices above zero means a duration other than zero was picked; for
     * example, indices 0 and 5 give 5 and enable confirm.
     */
    public final void onFirstWheelSelected(int position) {
        updateCountDownDesc();
        updateStartBtn(position + secondWheelView.getCurrentItem());
    }

    public final void onSecondWheelSelected(int position) {
        updateCountDownDesc();
        updateStartBtn(position + firstWheelView.getCurrentItem());
    }

    /**
     * method is the code that was sent (2 to pause, 3 to resume) and becomes the new state; the
     * view's remaining time is saved so the display resumes from it.
     */
    public final void onPauseResult(int method, String response) throws Exception {
        this.state = method;
        restTime = countDownView.getRestTime();
        updateUI();
    }

    /**
     * Takes the first entry whose extraKey equals propKey. If no entry matches, the fields keep
     * their values, so on a first load state stays 0.
     */
    public final void onQueryCountDownResult(JSONArray result) throws Exception {
        dismissLoading();
        JSONObject target = null;
        for (int i = 0; i < result.size(); i++) {
            JSONObject object = result.getJSONObject(i);
            if (TextUtils.equals(propKey, object.getString("extraKey"))) {
                target = object;
                break;
            }
        }
        if (target != null) {
            countDownTotal = target.getIntValue("countdown");
            restTime = target.getIntValue("remainingTime");
            state = target.getIntValue("state");
            // The action stored with the task says what the property becomes at zero; "1" means it
            // is switched on.
            targetOpen = "1".equals(target.getJSONObject("actions").getString(propKey));
        }

        // With no active task, the direction comes from the current property value;
        // onPropValueResult sets targetOpen to the inverse and redraws.
        if (state == 0 || state == 4) {
            queryPropValue();
        }
        updateUI();
    }

    /**
     * Does nothing when parsing yields null; otherwise propOn is true only for the value "1".
     */
    public final void onPropValueResult(String response) throws Exception {
        JSONObject mJsResult = JSON.parseObject(response);
        if (mJsResult != null) {
            String value = mJsResult.getString(propKey);
            propOn = "1".equals(value);
            targetOpen = !propOn;
            updateUI();
        }
    }

    /**
     * method 0 is a cancel and returns to idle; any other method starts a task whose total and
     * remaining time both equal the requested milliseconds.
     */
    public final void onSetCountDownResult(int method, int milliSeconds, String response) throws Exception {
        dismissLoading();
        if (method == 0) {
            //取消倒计时， 需要重新query属性， 才能知道目前属性状态
            state = 0;
            queryPropValue();
        } else {
            state = 1;
            countDownTotal = milliSeconds;
            restTime = milliSeconds;
        }
        updateUI();
    }

    /**
     * For example, 60 gives hour 1 and min 0, so the wheels show 1 and 0 and updateStartBtn(1)
     * enables confirm.
     */
    public final void changeCountDownTime(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;
        firstWheelView.setCurrentItem(hour);
        secondWheelView.setCurrentItem(min);
        // Setting the wheels in code tells no selection listener, so the text and the button follow here.
        updateCountDownDesc();
        updateStartBtn(hour + min);
    }


    /**
     * Only ApiException2 errors show their code and message; any other throwable just dismisses
     * loading.
     */
    public final void onRequestError(Throwable throwable) {
        dismissLoading();
        if (throwable instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) throwable;
            int code = apiException.getCode();
            String message = throwable.getMessage();
            showErrorInfo(code, message);
        }
    }

    /**
     * For example, wheels at 1 and 30 give 3,600,000 + 1,800,000 = 5,400,000 ms. The text uses the
     * close wording when the property is on and the open wording when it is off.
     */
    public final void updateCountDownDesc() {

        int totalTarget = firstWheelView.getCurrentItem() * 60 * 60 * 1000 +
                secondWheelView.getCurrentItem() * 60 * 1000;
        if (getContext() != null) {
            String value = DateTimeUtils.formatDurationChinese(LumiConfigWrapper.getApp(), totalTarget);
            String desc = propOn ? getString(R.string.device_countdown_close_desc_1_faos, value) :
                    getString(R.string.device_countdown_open_desc_1_faos, value);
            countDownDescText.setText(String.format(desc));
        }
    }

    /**
     * The two groups are always shown in turn, never together: the picker while idle, the
     * countdown display otherwise.
     */
    public final void updateGroupsVisibility(boolean show) {
        settingGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        showGroup.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * While running, the button takes the dark style and the suspend label; while paused, it takes
     * the blue style and the launch label.
     */
    public final void updateSuspendBtn() {
        suspendButton.setBackgroundResource(running ? R.drawable.shape_dark_black_ring_1px : R.drawable.shape_blue_ring_1px);
        suspendText.setBackgroundResource(running ? R.drawable.shape_dark_black_circle_bg : R.drawable.shape_blue_circle_bg);
        suspendText.setText(getString(running ? R.string.common_suspend : R.string.common_launch));
    }

    public final void updateStartBtn(int tempTime) {
        confirmButton.setEnabled(tempTime > 0);
    }

    /**
     * The action sent with the countdown is the inverse of the current value: "0" when propOn,
     * else "1".
     */
    public final JSONObject getOption() {
        JSONObject object = new JSONObject();
        object.put(propKey, propOn ? "0" : "1");
        return object;
    }

    /**
     * Total and remaining time are pushed before starting or stopping, so a resumed view continues
     * from restTime; invalidate redraws it even when stopped.
     */
    public final void startCountDown(boolean processStart) {
        countDownView.setTotalTime(countDownTotal);
        countDownView.setRestTime(restTime);

        if (processStart) {
            countDownView.startCountDown();
        } else {
            countDownView.stopCountDown();
        }
        countDownView.invalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_time_choice_1) {
            changeCountDownTime(10);
        } else if (id == R.id.tv_time_choice_2) {
            changeCountDownTime(30);
        } else if (id == R.id.tv_time_choice_3) {
            changeCountDownTime(60);
        } else if (id == R.id.btn_confirm) {
            // Same millisecond formula as updateCountDownDesc, using the first wheel as hours and
            // the second as minutes.
            int mills = firstWheelView.getCurrentItem() * 60 * 60 * 1000 +
                    secondWheelView.getCurrentItem() * 60 * 1000;
            setCountDownTask(1, mills);
        } else if (id == R.id.btn_cancel) {
            setCountDownTask(0, 0);
        } else if (id == R.id.btn_suspend) {
            // Pauses (code 2) a running countdown and resumes (code 3) a paused one.
            if (running) {
                pauseCountDown(2);
            } else {
                pauseCountDown(3);
            }
        }
    }

    /**
     * Binds the views and registers this fragment for all six clickable views; initView looks up
     * the wheels again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_count_down_dialog, container, false);
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        countDownDescText = (TextView) rootView.findViewById(R.id.tv_count_down_desc);
        firstWheelView = (WheelView) rootView.findViewById(R.id.wheel_view_first);
        secondWheelView = (WheelView) rootView.findViewById(R.id.wheel_view_second);
        choiceTime1View = (TextView) rootView.findViewById(R.id.tv_time_choice_1);
        choiceTime2View = (TextView) rootView.findViewById(R.id.tv_time_choice_2);
        choiceTime3View = (TextView) rootView.findViewById(R.id.tv_time_choice_3);
        confirmButton = (AppCompatButton) rootView.findViewById(R.id.btn_confirm);
        settingGroup = (Group) rootView.findViewById(R.id.group_setting);
        countDownView = (CountDownView) rootView.findViewById(R.id.count_down_view);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        suspendButton = rootView.findViewById(R.id.btn_suspend);
        suspendText = (TextView) rootView.findViewById(R.id.tv_suspend);
        showGroup = (Group) rootView.findViewById(R.id.group_show);

        choiceTime1View.setOnClickListener(this);
        choiceTime2View.setOnClickListener(this);
        choiceTime3View.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        suspendButton.setOnClickListener(this);
        return rootView;

    }


    /**
     * Stops ticking while hidden; ticking resumes only after the next query reaches updateUI.
     */
    @Override
    public void onStop() {
        super.onStop();
        countDownView.stopCountDown();
    }

    /**
     * Fetches the task again each time the page is shown, so the display follows the task data
     * returned.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        queryCountDownTask();
    }

    /**
     * initData fills the item lists before initView builds adapters from them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
    }

    /**
     * Sends the pause or resume code; on success onPauseResult stores that code as the new state.
     */
    public final void pauseCountDown(int method) {
        disposables.add(DeviceApiManager.getInstance()
                .queryExtraData(method, did, propKey)
                .subscribe(response -> onPauseResult(method, response), this::onRequestError));
    }

    /**
     * Results are moved to the main thread because onPropValueResult updates views.
     */
    public final void queryPropValue() {
        List<String> params = new ArrayList<>();
        params.add(propKey);
        disposables.add(DeviceApiManager.getInstance()
                .queryPropsOfDid(did, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPropValueResult, this::onRequestError));
    }

    /**
     * Sends the duration and the action from getOption; method 1 starts a countdown and 0 cancels
     * it, with mills passed through to the result handler.
     */
    public final void setCountDownTask(int method, int mills) {
        showLoading();
        disposables.add(DeviceApiManager.getInstance().setCountdown(method, mills, did, model, propKey, getOption())
                .subscribe(response -> onSetCountDownResult(method, mills, response), this::onRequestError));
    }

    /**
     * Ignores indices outside the first wheel's items. It touches the wheel, so it needs initView
     * to have run first.
     */
    public void setFirstStart(int firstStart) {
        if (firstStart < 0 || firstStart >= hourItems.size()) {
            return;
        }
        this.firstStart = firstStart;
        firstWheelView.setCurrentItem(firstStart);
    }

    /**
     * Stores the index and moves the second wheel to it.
     */
    public void setSecondStart(int secondStart) {
        this.secondStart = secondStart;
        secondWheelView.setCurrentItem(secondStart);
    }

}
