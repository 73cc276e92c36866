/*
 * Shows three dimmer channels, each with a switch icon, a seek bar and a percent label, and
 * forwards user actions to DimmerPresenter. The arrays channelOn, levels and channelNames hold
 * per-channel UI state at indexes 0 to 2, parallel to the view-id arrays. onDeviceStateUpdate
 * refills all of them from the presenter, while onPowerChanged and onLevelChanged update one
 * channel at a time. onCreateView runs initView first, because the listeners and updateUI index
 * the view arrays it fills. onResume shows the loading state and restarts the presenter's data
 * load on every resume.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;

import java.util.List;

import app.network2.MainThreadHandler;

/**
 * 调光面板，可以同时显示3段调光
 */
public class DimmerFragment extends SubDeviceFragment<DimmerContract.Presenter> implements DimmerContract.View2 {

    public static final int CHANNEL_COUNT = 3;
    public View rootView;
    public String did;
    public View interruptView;
    /**
     * Position i in each view array pairs with the i-th entry of the matching id array below.
     */
    public DimmerSeekBar[] seekBars = new DimmerSeekBar[CHANNEL_COUNT];
    public ImageView[] switchIcons = new ImageView[CHANNEL_COUNT];
    public TextView[] percentTexts = new TextView[CHANNEL_COUNT];
    public int[] percentViewIds = {
            R.id.tv_dimmer_percent1, R.id.tv_dimmer_percent2, R.id.tv_dimmer_percent3
    };
    public int[] switchViewIds = {
            R.id.iv_dimmer_switch1, R.id.iv_dimmer_switch2, R.id.iv_dimmer_switch3
    };
    public int[] seekBarIds = {
            R.id.seekbar_dimmer1, R.id.seekbar_dimmer2, R.id.seekbar_dimmer3
    };
    public boolean[] channelOn = new boolean[CHANNEL_COUNT];
    public int[] levels = new int[CHANNEL_COUNT];
    public String[] channelNames = new String[CHANNEL_COUNT];


    private void initView() {
        for (int i = 0; i < CHANNEL_COUNT; i++) {
            percentTexts[i] = rootView.findViewById(percentViewIds[i]);
            switchIcons[i] = rootView.findViewById(switchViewIds[i]);
            seekBars[i] = rootView.findViewById(seekBarIds[i]);
            switchIcons[i].setOnClickListener(switchClickListener);

            seekBars[i].setOnSeekBarChangeListener(seekBarListener);

        }
        interruptView = rootView.findViewById(R.id.interrupt_click_view);
    }

    /**
     * Fires both for user drags and for setProgress calls from updateUI, so levels and the label
     * follow the bar in either case. The channel is found by matching the bar's id against
     * seekBarIds.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            for (int i = 0; i < CHANNEL_COUNT; i++) {
                if (seekBarIds[i] == seekBar.getId()) {
                    levels[i] = progress;
                    updateLabel(i);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Sends a command only when the finger lifts. A level above 0 goes through setLevel, which
        // also powers the channel on. Dragging to 0 turns the channel off instead of sending level
        // 0. channelOn is set before the reply because setLevel's success path never calls
        // onPowerChanged.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            for (int i = 0; i < CHANNEL_COUNT; i++) {
                if (seekBarIds[i] == seekBar.getId()) {
                    if (levels[i] > 0) {
                        channelOn[i] = true; // 乐观更新
                        mPresenter.setLevel(i, levels[i]);
                    } else {
                        mPresenter.setPower(i, false);
                    }
                }
            }
        }
    };

    public View.OnClickListener switchClickListener = this::onSwitchClicked;

    /**
     * Toggles based on the cached channelOn flag; the flag changes only after the presenter
     * confirms the command through onPowerChanged.
     */
    private void onSwitchClicked(View view) {
        for (int i = 0; i < CHANNEL_COUNT; i++) {
            if (switchViewIds[i] == view.getId()) {
                mPresenter.setPower(i, !channelOn[i]);
            }
        }

    }

    public static DimmerFragment newInstance(String did, String model, String deviceName) {
        DimmerFragment fragment = new DimmerFragment();
        fragment.setArguments(SubDeviceFragment.createArgsWithName(did, model, deviceName));
        return fragment;
    }

    /**
     * Entries may be null where the presenter found no block for that index; updateLabel shows
     * those as an empty name.
     */
    @Override
    public void setChannelNames(List<String> nameList) {
        for (int i = 0; i < nameList.size(); i++) {
            channelNames[i] = nameList.get(i);
            updateLabel(i);
        }

    }


    /**
     * Copies each channel's power and level from the presenter's device object and redraws,
     * replacing any optimistic values.
     */
    @Override
    public void onDeviceStateUpdate() {
        super.onDeviceStateUpdate();
        for (int i = 0; i < CHANNEL_COUNT; i++) {
            channelOn[i] = mPresenter.isPowerOn(i);
            levels[i] = mPresenter.getLevel(i);
            updateUI(i);
        }
    }

    /**
     * Reads the old flag before overwriting it. If the cached flag was off before this call,
     * whatever the new state, the level is requested 200 ms later through requestLevel, and the
     * label redraws when onLevelChanged returns it. Turning off redraws at once to show the off
     * label.
     */
    @Override
    public void onPowerChanged(int channel, boolean isOpen) {
        if (!channelOn[channel]) {
            MainThreadHandler.postDelayed5(() -> requestLevel(channel), 200L);
        }
        channelOn[channel] = isOpen;
        if (!isOpen) {
            updateUI(channel);
        }
    }


    @Override
    public DimmerContract.Presenter getPresenter() {
        return new DimmerPresenter();
    }

    public final void requestLevel(int channel) {
        mPresenter.refreshLevel(channel);
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public void onLevelChanged(int channel, int level) {
        levels[channel] = level;
        updateUI(channel);
    }

    @Override
    public void showDeviceState(boolean isOnline) {
        // Shows interruptView while the device is offline and hides it while online.
        super.showDeviceState(isOnline);
        if (isOnline) {
            interruptView.setVisibility(View.GONE);
        } else {
            interruptView.setVisibility(View.VISIBLE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects arguments holding "did", as newInstance sets them through createArgsWithName.
        rootView = inflater.inflate(R.layout.fragment_dimmer_panel, container, false);
        did = getArguments().getString("did");
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showStateLoading();
        mPresenter.initData(getArguments());
    }

    /**
     * Returns early once the fragment is detached, since presenter callbacks can arrive later.
     * setProgress(0) also triggers seekBarListener, which zeroes levels[channel] and writes a
     * percent label. The off text must therefore be set after that call so it wins.
     */
    public final void updateUI(int channel) {
        if (!isAdded() || getContext() == null) return;
        switchIcons[channel].setImageResource(channelOn[channel] ? R.drawable.switch_on : R.mipmap.switch_off);
        if (!channelOn[channel]) {
            seekBars[channel].setProgress(0);
            String name = channelNames[channel];
            if (name == null) {
                name = "";
            }
            percentTexts[channel].setText(String.format("%s %s",
                    name, getString(R.string.common_off)));
        } else {
            seekBars[channel].setProgress(levels[channel]);
            updateLabel(channel);

        }
    }

    /**
     * For example, name "Hall" at level 40 gives "Hall 40 %", and a missing name gives " 40 %".
     */
    public final void updateLabel(int channel) {
        String name = channelNames[channel];
        if (name == null) {
            name = "";
        }
        percentTexts[channel].setText(String.format("%s %s %%", name, levels[channel]));
    }
}
