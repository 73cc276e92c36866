/*
 * Gateway settings screen for night light, voice volume, voice language and, on some models, a
 * prevent-delete page. initProps lists the properties to read, and initView registers the cells in
 * mCellItems and hides some of them depending on the model. loadData batch-queries those
 * properties and fills in the volume, the night-light switch and, through an asynchronous
 * language-list request, the language label. User edits go through changeDeviceProp, which writes
 * a key/value map to the device and then either refreshes the affected cell or restores the
 * volume. The fragment is registered on EventBus between onCreate and onDestroy so it can receive
 * language-change events.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.ActionSheetDialog;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;

import app.callback.DeviceApiManager;

import xj.LanguageChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Function：网关设置
 */
public class GatewayMoreSettingFragment extends AbstractMoreSettingFragment implements View.OnClickListener, CommonCell.SeekBarListener, CommonCell.SwitchClickListener {

    public static final String TAG = GatewayMoreSettingFragment.class.getSimpleName();
    public CommonCell preventDeleteCell;
    public CommonCell nightLightCell;
    public CommonCell dateTimeCell;
    public CommonCell areaCell;
    public CommonCell toneLanguageCell;
    public CommonCell toneVolumeCell;

    /**
     * Built lazily the first time showLanguageDialog runs, then reused for every later call.
     */
    public ActionSheetDialog languageDialog; //语音语种时间修改的Dialog

    /**
     * Filled by initProps, sent as the batch query list in loadData, and cleared in onDestroy.
     */
    public List<String> propNames = new ArrayList<>();

    public static final String KEY_TIME_ZONE = "gw_time_zone";
    public static final String KEY_SYSTEM_VOLUME = "system_volume";
    public static final String KEY_MUSIC_INDEX = "music_index";
    public static final String KEY_GATEWAY_LANGUAGE = "gateway_language";
    public static final String KEY_NIGHT_LIGHT = "en_nnlight";

    /**
     * These two values are written for the switch's on and off states, and isNightLightOff
     * compares the read value against the off value.
     */
    public static final String NIGHT_LIGHT_ON_VALUE = Integer.toString(5162040);// 5162040
    public static final String NIGHT_LIGHT_OFF_VALUE = Integer.toString(5162041);//5162041
    /**
     * Used as the gateway language values written from showLanguageDialog.
     */
    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "2";
    public static final String DEFAULT_NIGHT_LIGHT_VALUE = NIGHT_LIGHT_ON_VALUE;


    /**
     * The last volume read from the device, "0" when the value is missing; it is not updated after
     * a successful write, so a failed write restores the seekbar to the loaded value.
     */
    public String volumeValue = "0";
    /**
     * Index into voiceLanguages; it is passed to the language picker and updated from picker and
     * device events.
     */
    public int selectedLanguageIndex;
    public List<VoiceLanguageEntity> voiceLanguages;
    public String deletionSetting;

    public static GatewayMoreSettingFragment newInstance(String did, String model) {

        // Creates the fragment without a device entity, so "device_info" is stored as null.
        return newInstance(did, model, null);
    }

    public static GatewayMoreSettingFragment newInstance(String did, String model, BaseDeviceEntity deviceEntity) {

        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putParcelable("device_info", deviceEntity);
        GatewayMoreSettingFragment fragment = new GatewayMoreSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_gateway_more_setting;
    }

    @Override
    public void initProps() {
        propNames.add("gateway_deletion_setting");
        propNames.add(KEY_NIGHT_LIGHT);
        propNames.add(KEY_TIME_ZONE);
        propNames.add(KEY_SYSTEM_VOLUME);
        propNames.add(KEY_GATEWAY_LANGUAGE);

    }

    @Override
    public void initView() {
        preventDeleteCell = mView.findViewById(R.id.cell_prevent_delete);
        nightLightCell = mView.findViewById(R.id.cell_close_light_on_night);
        dateTimeCell = mView.findViewById(R.id.cell_date_time);
        // The date-time cell is always hidden here, but it is still added to mCellItems below.
        dateTimeCell.setVisibility(View.GONE);
        areaCell = mView.findViewById(R.id.cell_area);
        toneLanguageCell = mView.findViewById(R.id.cell_tone_language);
        toneVolumeCell = mView.findViewById(R.id.cell_tone_volume);
        toneVolumeCell.setSeekBarVisible(true);
        // Clearing first keeps a repeated initView from adding the same cells twice.
        mCellItems.clear();
        // The prevent-delete cell appears only for models matched by isAqhm01Or02Gateway. When present,
        // it is the first entry in mCellItems.
        if (DeviceModelUtils.isAqhm01Or02Gateway(mModel)) {
            preventDeleteCell.setVisibility(View.VISIBLE);
            mCellItems.add(preventDeleteCell);
        }

        mCellItems.add(nightLightCell);
        mCellItems.add(dateTimeCell);
        mCellItems.add(areaCell);
        mCellItems.add(toneLanguageCell);
        mCellItems.add(toneVolumeCell);
        nightLightCell.setOnSwitchClickListener(this);
        // For the two listed models the date-time and language cells are hidden, and the volume
        // cell gets a top shadow because it now starts the visible group.
        if ("lumi.gateway.irakr01".equals(mModel) ||
                "lumi.gateway.iragl6".equals(mModel)) {
            dateTimeCell.setVisibility(View.GONE);
            toneLanguageCell.setVisibility(View.GONE);
            toneVolumeCell.setShadowTopVisible(true);
        }
        // The night-light cell is made visible for the three listed models; for other models it
        // keeps its layout visibility.
        if ("lumi.gateway.acn01".equals(mModel) || "lumi.gateway.acn02".equals(mModel) || "lumi.gateway.aeu01".equals(mModel)) {
            nightLightCell.setVisibility(View.VISIBLE);
        }

        preventDeleteCell.setOnClickListener(this);
        dateTimeCell.setOnClickListener(this);
        toneLanguageCell.setOnClickListener(this);
        toneVolumeCell.setOnSeekBarChangeListener(this);
        // A null model skips the substring check below, which would otherwise throw, but the
        // shadows are still updated.
        if (mModel == null) {
            updateItemShadow();
            return;
        }
        // Matches any model containing that substring unless isMultiGatewayModel accepts it; for
        // example, a model string ending in "aq1.v2" that is not multi-gateway hides the language
        // cell.
        if (mModel.contains("lumi.gateway.aq1") && !DeviceModelUtils.isMultiGatewayModel(mModel)) {
            toneLanguageCell.setVisibility(View.GONE);
        }
        // Runs after every visibility decision so the shadows follow the final set of visible
        // cells.
        updateItemShadow();
    }

    @Override
    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, propNames, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The response may arrive after the fragment has been detached, so the views are
                // left untouched in that case.
                if (!isAdded() || getContext() == null) {
                    return;
                }
                if (TextUtils.isEmpty(data)) return;
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    deletionSetting = jsonObject.getString("gateway_deletion_setting");
                    String volume = jsonObject.getString("system_volume");
                    // A missing volume is shown as 0%, and the same value becomes the rollback
                    // value for failed writes.
                    volumeValue = TextUtils.isEmpty(volume) ? "0" : volume;
                    String language = jsonObject.getString("gateway_language");
                    // The language label is not set here; it is resolved once the language list
                    // request completes.
                    loadVoiceLanguages(language);
                    updateVolumeText(volumeValue);
                    updateNightLightSwitch(jsonObject.getString(KEY_NIGHT_LIGHT));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResponseFail(int code, String data) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                showErrorInfo(code, data);
            }
        });
    }

    /**
     * 异步请求语音语种列表，需要等语种列表加载完成后，再初始化voiceLanguages及selectedLanguageIndex
     */

    public final void loadVoiceLanguages(final String language) {
        // A null language is replaced with a non-null string so that langFilter.equals in
        // updateLanguageSelection has a receiver.
        final String langFilter = (language == null) ? "" : language;
        disposables.add(DeviceApiManager.getInstance().queryVoiceLanguages(mDid)
                .onTerminateDetach()
                .subscribe(s -> updateLanguageSelection(langFilter, s)
                        , this::handleCommonRxHttpError));
    }

    public final void updateVolumeText(String value) {
        // The label is set before parsing, so a non-numeric value still shows as text while the
        // seekbar keeps its old position.
        toneVolumeCell.setTvCellRight(value + getString(R.string.common_unit_percent_sign));
        try {
            toneVolumeCell.getSeekBar().setProgress(Integer.valueOf(value), true);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void updateNightLightSwitch(String lightType) {
        // The switch is shown on unless the value equals NIGHT_LIGHT_OFF_VALUE, so null or any
        // other value counts as on.
        boolean isCheckOn = isNightLightOff(lightType);
        nightLightCell.updateIvRight(2, isCheckOn);
    }


    public final boolean isNightLightOff(String lightType) {
        if(lightType == null) return true;
        return !lightType.equals(NIGHT_LIGHT_OFF_VALUE);
    }

    private void changeDeviceProp(final String key, final String value) {
        HashMap<String, String> temp = new HashMap<>();
        temp.put(key, value);
        /** 额外增加一个属性 */
        if (KEY_SYSTEM_VOLUME.equals(key)) {
            // A volume write also sends KEY_MUSIC_INDEX: dragging to 40 sends {system_volume:
            // "40", music_index: "10"} in one map.
            temp.put(KEY_MUSIC_INDEX, "10");
        }
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, temp, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String responseMap) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                // On success, a language write reloads the list so the label matches the new
                // value, and a night-light write redraws the switch; volume needs nothing because
                // the seekbar already shows the value.
                switch (key) {
                    case KEY_GATEWAY_LANGUAGE:
                        loadVoiceLanguages(value);
                        break;
                    case KEY_NIGHT_LIGHT:
                        updateNightLightSwitch(value);
                        break;
                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                showErrorInfo(code, errorMessage);
                // On failure, only the volume is reset, to the last loaded value; language and
                // night light keep what is on screen.
                switch (key) {
                    case KEY_GATEWAY_LANGUAGE:
                    case KEY_NIGHT_LIGHT:
                        break;
                    case KEY_SYSTEM_VOLUME:
                        updateVolumeText(volumeValue);
                        break;
                }

            }
        });
    }

    /**
     * 更新语种相关的界面：语种列表，以及当前使用语种
     *
     * @param langFilter 当前选择的语种
     * @param values     语种列表
     */
    public final void updateLanguageSelection(String langFilter, List values) throws Exception {
        // A null list leaves the previous list and selection in place.
        if (values == null) return;
        voiceLanguages = values;
        for (int i = 0; i < voiceLanguages.size(); i++) {
            VoiceLanguageEntity entity = voiceLanguages.get(i);
            // The loop does not stop at the first match, so the last matching entry wins; with no
            // match, both the index and the label stay unchanged.
            if (langFilter.equals(entity.getLang())) {
                selectedLanguageIndex = i;
                toneLanguageCell.setTvCellRight(entity.getLangName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.cell_prevent_delete) {
            // Opens the prevent-delete page for mBaseDevice.
            start(PreventMistakenDeleteFragment.Companion.getInstance(mBaseDevice));
        } else if (viewID == R.id.cell_date_time) { // 时区
            // Tapping the date-time cell re-reads all properties instead of opening an editor.
            loadData();
        } else if (viewID == R.id.cell_tone_language) {// 语音语种
            // Passes whatever list has loaded so far, which is null until updateLanguageSelection
            // has run.
            MultiLanguageSelectActivity.launchFromFragment(this,
                    (ArrayList) voiceLanguages,
                    selectedLanguageIndex,
                    mDid);
        }
    }

    /**
     * 显示语言设置的弹出框
     */
    public final void showLanguageDialog() {
        // The listeners below read languageDialog, which is already assigned by the time any item
        // can be tapped.
        if (languageDialog == null) {
            languageDialog = new ActionSheetDialog.ActionSheetBuilder(getActivity())
                    .addItem(getString(R.string.common_language_zh),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeDeviceProp(KEY_GATEWAY_LANGUAGE, VALUE_ON); //1: 中文
                                    languageDialog.dismiss();
                                }
                            })
                    .addItem(getString(R.string.common_language_en),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeDeviceProp(KEY_GATEWAY_LANGUAGE, VALUE_OFF); //2: 英文
                                    languageDialog.dismiss();
                                }
                            })
                    .setCancelButton(getString(R.string.common_cancel), null)
                    .build();
        }
        languageDialog.show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both callbacks are empty, so neither the success nor the failure of the subscription is
        // reported.
        subscribeLanguageProp();

    }

    public final void subscribeLanguageProp() {
        List<String> channels = new ArrayList<>();
        channels.add("gateway_language");
        DeviceApiManager.getInstance().subscribeDeviceProps(mDid, channels,
                new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
            }

            @Override
            public void onResponseFail(int code, String data) {
            }
        });
    }


    @Override
    public void onDestroy() {
        if (propNames != null) {
            propNames.clear();
        }
        // Unregistering here stops the @Subscribe handlers from touching cells after the fragment
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSwitchClick(View view, boolean isOn) {
        int viewId = view.getId();
        if (viewId == R.id.cell_close_light_on_night) {
            changeDeviceProp(KEY_NIGHT_LIGHT, getNightLightValue(isOn));
        }
    }

    public final String getNightLightValue(boolean isOn) {
        return isOn ? NIGHT_LIGHT_ON_VALUE : NIGHT_LIGHT_OFF_VALUE;
    }



    @Override
    public void onSeekProgressChanged(boolean fromUser, int progress) {
        //拖动过程中更新音量显示，停止拖动时再发送命令
        if (fromUser) {
            // While dragging, only the label changes; the device write waits until the drag ends.
            toneVolumeCell.setTvCellRight("" + progress + getString(R.string.common_unit_percent_sign));
        }
    }


    @Override
    public void onSeekTrackingStopped(CommonCell cell, int progress) {
        // Sends one write for each released drag, with the final progress value as the volume.
        changeDeviceProp(KEY_SYSTEM_VOLUME, "" + progress);
        //通知发送属性
    }

    /**
     * Worked example: an offset of 5.5 gives 330 minutes with a remainder of 30, so the text is
     * "5:30" and the label is "GMT+5:30"; an offset of 8 gives "GMT+8"; an offset of -3.5 gives
     * -210 minutes, which becomes "-3:30" and "GMT-3:30".
     */
    public final void showTimeZone(float timeZoneOffset) {
        Calendar mCalendar = Calendar.getInstance();
        boolean isInt = false;
        // The cast truncates, so fractions finer than a minute are dropped.
        int timeZoneMinutes = (int) (timeZoneOffset * 60);
        int minute_offset = timeZoneMinutes % 60;
        if (minute_offset == 0) {
            isInt = true;
        }
        String timezoneText =
                "" + (timeZoneMinutes / 60) + (isInt ? "" : ":" + Math.abs(minute_offset));
        String showTimeZoneText = "";
        if (timeZoneOffset > 0) {
            showTimeZoneText = "GMT" + "+" + timezoneText;
        } else {
            showTimeZoneText = "GMT" + timezoneText;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone(showTimeZoneText));
        String dateTimeText = dateFormat.format(mCalendar.getTime());

        dateTimeCell.setTvCellRight(dateTimeText + showTimeZoneText);
        // The width cap, focus, single-line and marquee settings make text that does not fit
        // scroll horizontally, up to two times.
        dateTimeCell.getTvCellRight().setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.px220));
        dateTimeCell.getTvCellRight().setFocusable(true);
        dateTimeCell.getTvCellRight().setFocusableInTouchMode(true);
        dateTimeCell.getTvCellRight().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        dateTimeCell.getTvCellRight().setSingleLine(true);
        dateTimeCell.getTvCellRight().setMarqueeRepeatLimit(2);
        dateTimeCell.getTvCellRight().setHorizontallyScrolling(true);

    }

    /**
     * Uses the offset at the current moment, so daylight saving is included, and whole hours only:
     * UTC+5:30 gives "+5", and UTC-3:30 gives "-3".
     */
    public String getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar c = Calendar.getInstance(timeZone);
        long dstSavings = c.getTimeInMillis();
        int timeZoneOffset = timeZone.getOffset(dstSavings);

        return ((timeZoneOffset >= 0) ? "+" : "-") + (Math.abs(timeZoneOffset / (3600 * 1000)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLanguage(LanguageChangeEvent language) {
        // The picker event already carries the index and display name, so no list lookup is
        // needed.
        selectedLanguageIndex = language.getIndex();
        toneLanguageCell.setTvCellRight(language.getLangName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLanguageBySubscribe(DevicePropChangeEvent language) {
        // Device-side language changes are ignored until the language list has loaded; the lookup
        // compares each entry's lang with the event value.
        if (voiceLanguages != null) {
            for (int i = 0; i < voiceLanguages.size(); i++) {
                VoiceLanguageEntity entity = voiceLanguages.get(i);
                if (entity.getLang().equals(language.getValue())) {
                    selectedLanguageIndex = i;
                    toneLanguageCell.setTvCellRight(entity.getLangName());
                }
            }
        }
    }

    /**
     * Splits "hours:minutes" into a fraction of hours, so "5:30" becomes 5.5 and "8" becomes 8.0;
     * a null or unparsable string returns POSITIVE_INFINITY instead of throwing.
     */
    public final float parseTimeZoneOffset(String d) {
        try {
            String[] tmp = d.split(":");
            return Float.parseFloat(tmp[0])
                    + (tmp.length > 1 ? Float.parseFloat(tmp[1]) / 60 : 0);
        } catch (Exception e) {
            return Float.POSITIVE_INFINITY;
        }
    }
}
