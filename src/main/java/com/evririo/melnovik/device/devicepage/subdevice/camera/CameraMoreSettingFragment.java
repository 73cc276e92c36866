/*
 * Runs a stack-based settings browser for one camera device. Each page is an integer type that
 * renderPage builds into the shared items list, using CameraPageFactory builders and the cached
 * propValues JSON. A click either fetches the properties a page needs (loadPropsForType, then
 * requestProps, then createPropsCallback, then navigateToPage) or hands the page to the host
 * through mNotifyCallback. Switches, volume sliders, dialogs and the title bar's right button
 * write values back through saveRemoteProps or saveVolumeProps. Successful writes, device change
 * events and EventBus setting messages all merge into propValues and redraw the current page in
 * place. pageStack records visited types so back and save actions can pop to the previous page,
 * and an SD-card polling timer is stopped by renderPage whenever it draws any page other than 260.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.CollectionUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.NetworkUtils2;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog;
import com.evririo.melnovik.common.ui.fullwidthcell.FullWidthButtonViewBinder;
import com.evririo.melnovik.common.ui.memoryspacecell.MemorySpaceItemViewBinder;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.bean.SettingPageBean;
import com.evririo.melnovik.device.settingpage.view.AbstractMoreSettingFragment;
import com.evririo.melnovik.device.settingpage.view.SettingPageBeanViewBinder;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.RequestResult;
import com.evririo.melnovik.main.StateChecker;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import app.camera.config.CameraPageFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

import cloud.ellazo.DeviceCloudApi;

import app.volume.VolumeAdapter;
import app.volume.VolumeBean;

import app.titlebar.TitleBarItem;

import app.ui.listitem.ListItem;

import app.storage.usage.StorageUsageItem;

import app.camera.CameraPwdValidator;

import app.camera.ValidateException;

import camera.storage.CameraLocalStore;

import dialog.CheckableDialog;

import event.EventMessage;

import observer.ResponseObserver;

import schedulers.AppSchedulers;

import schedulers.IoScheduler;

/**
 * Besides the title bar's left and right clicks, it implements StateChecker.isAvailable, which
 * pops repeat pages locally.
 */
public class CameraMoreSettingFragment extends AbstractMoreSettingFragment implements StateChecker, TitleBar.LeftClickListener, TitleBar.RightClickListener {


    /**
     * Joined with mDid to form the per-device key, in the "share_data" store, that records whether
     * the time-lapse toast should still be shown.
     */
    public static final String TLP_KEY_PREFIX = "tlp_";

    /**
     * Static, so every instance shares it. It starts with two built-in entries, and
     * loadVoiceLanguages replaces it wholesale when the device returns a non-empty list.
     */
    public static ArrayList<VoiceLanguageEntity> VOICE_LANGUAGES = new ArrayList<>(Arrays.asList(
            new VoiceLanguageEntity("1", "中文"),
            new VoiceLanguageEntity("2", "English")));
    /**
     * Passed to mNotifyCallback.onNotify when a sub-page is handed to the host instead of being
     * rendered here.
     */
    public static final int SETTING_REQUEST_CODE = 0x99;


    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public MultiTypeAdapter adapter;
    /**
     * Backing list of the adapter. renderPage clears and refills it for every page, and click
     * handlers index into it with the position stored in each view's tag.
     */
    public Items items = new Items();
    public SettingPageBeanViewBinder settingBinder;
    /**
     * Visited page types in order, with the top at the end. renderPage pushes on normal
     * navigation, popPageStack removes the top and redraws the one beneath, and with a single
     * entry the next pop finishes the activity.
     */
    public List<Integer> pageStack = new ArrayList<>();
    /**
     * 更多二级页 type
     */
    public int pageType;
    /**
     * Seven repeat-day flags shared between pages. They are loaded from the tlp or detection
     * object when page 230 or 371 is drawn, rebuilt by collectSelectedFlags on a repeat page, and
     * written back on save.
     */
    public JSONArray repeatArray;

    /**
     * 正在设置项
     */
    public int selectedIndex = -1;
    /* 时间选择 */
    public TimePickerDialog timePicker;
    /**
     * 当前点击项
     */
    public SettingPageBean selectedBean;
    /**
     * 手动轮询sd卡
     */
    public Disposable pollDisposable;
    public CheckableDialog settingLoader;
    public boolean formatRequested = false;
    public CommonAlertDialog confirmDialog;
    public CommonAlertDialog pendingDialog;

    /**
     * Volume-related property names, kept apart from mProps but subscribed together with them in
     * initProps. The set depends on the camera model.
     */
    public List<String> volumeProps = new ArrayList<>();
    public CommonAlertDialog sdErrorDialog;
    /**
     * Cache of device property values keyed by property name. Values are plain strings or numbers,
     * or nested JSON objects such as detection, tlp, record_mode and sdcard_status, and every page
     * is rendered from it.
     */
    public JSONObject propValues = new JSONObject();

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_camera_more_setting;
    }

    /**
     * Fills the base class's mProps with the properties this screen shows and volumeProps with the
     * volume ones, picking names by model, then subscribes to the combined list for mDid. A model
     * matching containsCameraGwakr gets ldc_new and camera_volume_new; a 02/03 model gets ldc_new,
     * system_volume and gateway_language; any other model gets ldc and camera_volume.
     */
    @Override
    public void initProps() {
        mProps.add("sdcard_status");
        mProps.add("ir_cut");
        mProps.add("image_flip");
        mProps.add("led_enable");
        mProps.add("record_mode");
        mProps.add("osd_enable");
        if (DeviceModelUtils.containsCameraGwakr(mModel)) {
            mProps.add("ldc_new");
            volumeProps.add("camera_volume_new");
        } else if (DeviceModelUtils.isCameraGwag02Or03(mModel)){
            mProps.add("ldc_new");
            volumeProps.add("system_volume");
            volumeProps.add("gateway_language");
        }else {
            mProps.add("ldc");
            volumeProps.add("camera_volume");
        }
        mProps.add("video_mode");
        mProps.add("detection");
        mProps.add("tlp");
        mProps.add("network_info");
        mProps.add("live_channel");
        mProps.add("playback_channel");
        volumeProps.add("set_video");
        volumeProps.add("alarm_volume");

        // Both lists are merged into a fresh list, so the subscription covers both without
        // altering either field.
        List<String> allProps = new ArrayList<>();
        allProps.addAll(mProps);
        allProps.addAll(volumeProps);
        DeviceApiManager.getInstance().subscribeDeviceProps(mDid, allProps, null);
    }


    @Override
    public void initView() {
        titleBar = mView.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this);
        titleBar.setOnRightClickListener(this);
        recyclerView = mView.findViewById(R.id.recycler_view);
        adapter = new MultiTypeAdapter();
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        settingBinder = new SettingPageBeanViewBinder(itemClickListener, switchListener, optionClickListener, null);
        settingBinder.setVolumeAnimEnabled(false);
        VolumeAdapter volumeAdapter = new VolumeAdapter(volumeChangeListener, true);
        volumeAdapter.setContext(getContext());
        adapter.register(VolumeBean.class, volumeAdapter);
        adapter.register(StorageUsageItem.class, new MemorySpaceItemViewBinder(memoryClickListener));
        adapter.register(ListItem.class, new FullWidthButtonViewBinder(fullWidthClickListener));
        adapter.register(SettingPageBean.class, settingBinder);
        adapter.setItems(items);

        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        loadVoiceLanguages();
    }


    /**
     * 出栈 跳转 渲染
     *
     * @param propsValue 属性集
     */
    public final void popPageStack(JSONObject propsValue) {
        if (pageStack.size() > 1) {
            pageStack.remove(pageStack.size() - 1);
            renderPage(propsValue, pageStack.get(pageStack.size() - 1), true, false);
        } else {
            getActivity().finish();
        }
    }

    /**
     * 入栈 进入新页面
     *
     * @param type 页面 type
     */
    public final void pushPageStack(int type) {
        pageStack.add(type);
    }


    /**
     * 标题栏
     */
    private void updateTitle() {
        titleBar.getTvRight().setVisibility(View.GONE);
        switch (pageType) {
            case 1:
                titleBar.setTextCenter(getString(R.string.device_page_more));
                break;
            case 2:
                titleBar.setTextCenter(getString(R.string.camera_setting_title));
                break;
            case 3:
                titleBar.setTextCenter(getString(R.string.camera_title_sence_setting));
                break;
            case 5:
                titleBar.setTextCenter(getString(R.string.device_title_network_info));
                break;
            case 6:
                titleBar.setTextCenter(getString(R.string.other_title_security_setting));
                break;
            case 210:
                titleBar.setTextCenter(getString(R.string.camera_title_sleep_setting));
                break;
            case 220:
                titleBar.setTextCenter(getString(R.string.camera_title_video_setting));
                break;
            case 230:
                titleBar.setTextCenter(getString(R.string.other_title_time_lapse_photography));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 234:
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
                break;
            case 260:
                titleBar.setTextCenter(getString(R.string.camera_title_memory_manage));
                break;
            case 265:
                titleBar.setTextCenter(getString(R.string.camera_title_nas_memory));
                break;
            case 371:
                titleBar.setTextCenter(getString(R.string.camera_title_sence_time_frame));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 373:
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 212:
                titleBar.setTextCenter(getString(R.string.camera_title_regular_sleep));
                titleBar.setTextViewRight(getString(R.string.camera_title_add_regular));
                break;
            case 213:
                titleBar.setTextCenter(getString(R.string.security_title_settingtimer));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 214:
                titleBar.setTextCenter(getString(R.string.camera_title_add_regular));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 215:
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
                break;
            default:
                break;
        }
    }

    /**
     * 更多页的item点击监听
     */
    public View.OnClickListener itemClickListener = view -> onSettingItemClick(view);

    /**
     * 开关点击事件
     */
    public CommonCell.SwitchClickListener switchListener = new CommonCell.SwitchClickListener() {
        @Override
        public void onSwitchClick(View view, boolean open) {
            int position = (int) view.getTag();
            SettingPageBean switchBean = (SettingPageBean) items.get(position);
            String propKey = null;
            int nameIndex = switchBean.getNameIndex();
            Map<String, Object> map = new HashMap<>();
            switch (nameIndex) {
                case 201:
                    //LED开关
                    propKey = "led_enable";
                    break;
                case 231: {
                    //延时摄影开关
                    String rightString = switchBean.getRightString();
                    // The toast appears only when the switch goes from "0" to "1" and the
                    // per-device tip flag is still true. The flag is stored as false after every
                    // toggle, so later toggles skip the toast unless something sets it back.
                    if ("0".equals(rightString) && isTlpTipEnabled()) {
                        showToast(getString(R.string.device_set_time_lapse_toast));
                    }
                    // Only the row's text and view change here; the tlp value reaches the device
                    // with the later save on page 230.
                    switchBean.setRightString("1".equals(rightString) ? "0" : "1");
                    adapter.notifyItemChanged(position);
                    saveTipShown(false);
                    break;
                }
                case 202:
                    // The new protection state is the opposite of the current text, so "1" passes
                    // false and the row becomes "0". Nothing is written to the device for this
                    // row.
                    NetworkUtils2.setGprsProtect(!"1".equals(switchBean.getRightString()));
                    switchBean.setRightString("1".equals(switchBean.getRightString()) ? "0" : "1");
                    adapter.notifyItemChanged(position);
                    break;
                case 210:
                    propKey = "set_video";
                    break;
                case 221:
                    //水印显示
                    propKey = "osd_enable";
                    break;
                case 222:
                    //畸变矫正
                    if (DeviceModelUtils.containsCameraGwakr(mModel) || DeviceModelUtils.isCameraGwag02Or03(mModel)) {
                        propKey = "ldc_new";
                    } else {
                        propKey = "ldc";
                    }
                    break;
                case 301:
                    //移动侦测
                    JSONObject jsonObject = getOrCreateObject(propValues, "detection");
                    // Reads the current int from the cached detection object (0 when missing) and
                    // sends the other value: 1 becomes 0 and anything else becomes 1. Only
                    // motion_detect is sent, and on success saveRemoteProps merges it into the
                    // cached object.
                    Object notifyMotionPush = jsonObject.getIntValue("motion_detect") == 1 ? 0 : 1;
                    map.put("motion_detect", notifyMotionPush);
                    saveProps("detection", null, map, false);
                    break;
                case 340:
                    //移动侦测通知推送
                    JSONObject jsonObject1 = getOrCreateObject(propValues, "detection");
                    Object motionPush = jsonObject1.getIntValue("motion_push") == 1 ? 0 : 1;
                    map.put("motion_push", motionPush);
                    saveProps("detection", null,map, false);
                    break;

                case 360:
                    //声音侦测
                    JSONObject jsonObject2 = getOrCreateObject(propValues, "detection");
                    // Voice detection and its push flag are always sent together with the same new
                    // value, derived from voice_detect alone.
                    int voiceDetectValue = jsonObject2.getIntValue("voice_detect");
                    map.put("voice_detect", voiceDetectValue == 1 ? 0 : 1);
                    map.put("voice_push", voiceDetectValue == 1 ? 0 : 1);
                    saveProps("detection", null,map, false);
                    break;
                case 264:
                    //循环覆盖
                    JSONObject jsonObject5 = getOrCreateObject(propValues, "record_mode");
                    // cover inside record_mode toggles the same way: 1 becomes 0 and any other
                    // value becomes 1.
                    Object cover = jsonObject5.getIntValue("cover") == 1 ? 0 : 1;
                    map.put("cover", cover);
                    saveProps("record_mode",null, map, false);
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(propKey)) {
                // Simple properties are written as strings holding the inverse of the row's
                // current text: "1" sends "0", and "0", empty or any other text sends "1". The row
                // is redrawn only after the write succeeds and the page re-renders.
                Object propValue = !"1".equals(switchBean.getRightString()) ? "1" : "0";
                saveProps(propKey, propValue,null, false);
            }
        }


    };

    /**
     * 结束时间早于开始时间时 标注第二天
     *
     * @param nameIndex 开始/结束时间项
     * @param time      时间
     * @return 处理后的时间
     */
    public final String adjustTimeText(int nameIndex, String time) {
        if (nameIndex == 233) {
            SettingPageBean pageBean = CameraPageFactory.findSettingPageBean(232);
            String startTime = pageBean.getRightString();
            if (NumberUtils.compareTime(startTime, time) < 0) {
                time = getResources().getString(R.string.common_time_next_day) + time;
            }
        }

        if (nameIndex == 232) {
            SettingPageBean pageBean = CameraPageFactory.findSettingPageBean(233);
            String endTime = pageBean.getRightString();
            // Expects the end row's text to contain ':', since endTimes[1] is read in both
            // branches.
            String[] endTimes = endTime.split(":");
            if (NumberUtils.compareTime(time, endTime) < 0) {
                endTimes[0] = NumberUtils.formatHour(endTimes[0]);
                endTime = getResources().getString(R.string.common_time_next_day) + endTimes[0] + ":" + endTimes[1];
            } else {
                endTimes[0] = NumberUtils.formatHour(endTimes[0]);
                endTime = endTimes[0] + ":" + endTimes[1];
            }
            pageBean.setRightString(endTime);
            adapter.notifyDataSetChanged();
        }
        return time;
    }


    /**
     * 点击切换项，暂无处理
     *
     * @param nameIndex    名称 type
     * @param chooseString 值
     */
    public final void handleChoose(int nameIndex, String chooseString) {
    }

    /**
     * 更多页的item点击
     */
    private void onSettingItemClick(View view) {
        if (NumberUtils.isFastClick(view)) {
            return;
        }
        int position = (int) view.getTag();
        // selectedIndex and selectedBean are set before branching because the time picker and its
        // callback read them afterwards.
        selectedIndex = position;
        selectedBean = (SettingPageBean) items.get(position);
        SettingPageBean settingBean = (SettingPageBean) items.get(position);
        switch (settingBean.getItemViewType()) {
            case 2:
                // The host handles the sub-page when a notify callback exists and the target is
                // not one of 215, 234 or 373. Otherwise the page's properties are loaded and the
                // page is rendered inside this fragment.
                if (mNotifyCallback != null && canOpenSubPage(settingBean.getNameIndex())) {
                    Bundle bundle = new Bundle();
                    int nameIndex = settingBean.getNameIndex();
                    switch (nameIndex){
                        // 240 launches the language picker with the cached gateway_language value
                        // instead of notifying the host; if propValues is null, nothing opens.
                        case 240:
                            if (ObjectUtils.isNotNull(propValues)) {
                                String language = propValues.getString("gateway_language");
                                MultiLanguageSelectActivity.launchWithLanguage(getActivity(), language, mDid);
                            }
                            break;
                        case 403:
                            // An empty clickPerformInfo stops here with a toast; otherwise the
                            // case falls through to the default hand-off.
                            if(TextUtils.isEmpty(settingBean.getClickPerformInfo())){
                                Toast.makeText(getActivity(), R.string.camera_set_pwd, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 已设置密码时继续跳转
                        default:
                            // The host receives the target type, plus the whole property cache as
                            // a JSON string under "propValues".
                            bundle.putInt("type", settingBean.getNameIndex());
                            bundle.putString("propValues", propValues.toString());
                            mNotifyCallback.onNotify(SETTING_REQUEST_CODE, bundle);
                            break;

                    }
                }else {
                    loadPropsForType(settingBean.getNameIndex());
                }
                break;
            case 3:
                if (isSettingTimerPage(settingBean.getNameIndex())) {
                    navigateToPage(settingBean.getNameIndex(), false, false);
                }
                break;
            case 23:
                //点击切换
                handleChoose(settingBean.getNameIndex(), settingBean.getRightString());
                break;
            case 24:
                //时间段选择
                showTimeRangePicker(settingBean.getNameIndex());
                break;
            case 25:
                settingBean.setSelected(!settingBean.isSelected());
                adapter.notifyItemChanged(position);
                break;

        }
    }

    /**
     * 时间段选择
     *
     * @param nameIndex 选项 index
     */
    public final void showTimeRangePicker(int nameIndex) {
        String timeString = selectedBean.getRightString();
        String hour;
        String minute = "";
        try {
            String[] times = timeString.split(":");
            hour = times[0];
            minute = times[1];
        } catch (Exception e) {
            hour = "";
        }
        showTimePicker(NumberUtils.toInt(NumberUtils.formatHour(hour)),
                NumberUtils.toInt(minute), selectedBean.getMainInfo());
    }

    /**
     * 时间选择
     *
     * @param preHour   小时选择
     * @param preMinute 分钟
     * @param title     标题
     */
    private void showTimePicker(int preHour, int preMinute, String title) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        timePicker = new TimePickerDialog(getActivity(), "", true, 1, 0, true);
        timePicker.setCancelText(title);
        timePicker.setFirstIndex(preHour);
        timePicker.setSecondIndex(preMinute);
        timePicker.setOnTimePickListener((firstValue, secondValue) -> {
            int firstNumber = Integer.parseInt(firstValue);
            // The text passed to toTimeText holds the second wheel value first and the first value
            // second, each followed by a space; for example, first "8" and second "30" give "30 8
            // ".
            String timeString = String.format("%d %d ", Integer.parseInt(secondValue), firstNumber);
            SettingPageBean settingPageBean = (SettingPageBean) items.get(selectedIndex);
            String newTime = NumberUtils.toTimeText(timeString);
            int nameIndex = settingPageBean.getNameIndex();
            if (nameIndex == 232 || nameIndex == 233) {
                newTime = adjustTimeText(nameIndex, newTime);
            }
            settingPageBean.setRightString(newTime);
            adapter.notifyItemChanged(selectedIndex);
            timePicker.dismiss3();
        });
        timePicker.show();
    }

    /**
     * 格式化时间
     *
     * @param time 时间输入
     * @return 标准化输出
     */
    public final String formatTimeText(String time) {
        if (time == null) {
            return "";
        }
        if (!time.contains(":")) {
            return time;
        }
        String[] times = time.split(":");
        times[0] = NumberUtils.formatHour(times[0]);
        return times[0] + ":" + times[1];
    }

    /**
     * Never returns null: a missing key gives a new empty object that is not attached to parent,
     * so a caller that changes it must put it back, as saveRemoteProps and onRightClick do.
     */
    public final JSONObject getOrCreateObject(JSONObject parent, String key) {
        JSONObject jsonObject = parent.getJSONObject(key);
        return jsonObject == null ? new JSONObject() : jsonObject;
    }


    @SuppressLint("AutoDispose")
    private void loadVoiceLanguages() {
        DeviceApiManager.getInstance().queryVoiceLanguages(mDid)
                .onTerminateDetach()
                .subscribe(new ResponseObserver<List<VoiceLanguageEntity>>() {
                    @Override
                    public void onSuccess(List<VoiceLanguageEntity> voiceLanguageEntities) {
                        if (CollectionUtils.isNotEmpty(voiceLanguageEntities)) {
                            ArrayList<VoiceLanguageEntity> list = new ArrayList<>(voiceLanguageEntities);
                            if (CollectionUtils.isNotEmpty(list)) {
                                VOICE_LANGUAGES.clear();
                                VOICE_LANGUAGES.addAll(list);
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        showErrorInfo(code, errorMessage);
                    }
                });
    }

    /**
     * 是否为定时设置页
     *
     * @param nameIndex 目标页面
     * @return 是否跳转
     */
    public final boolean isSettingTimerPage(int nameIndex) {
        return nameIndex == 213;
    }

    /**
     * 是否允许目标跳转 subPage
     *
     * @param nameIndex 目标页面
     * @return 是否允许
     */
    public final boolean canOpenSubPage(int nameIndex) {
        return nameIndex != 215
                && nameIndex != 234
                && nameIndex != 373;
    }


    /**
     * 属性查询回调
     */
    public final MainThreadCallback<String> createPropsCallback(List<String> list, int type, boolean isRefresh, boolean isShowLoading) {
        MainThreadCallback<String> callback = new MainThreadCallback<String>() {

            // Captures the original arguments, so a retry repeats exactly the same keys, page and
            // flags.
            public TitleBar.RetryListener retryListener = () -> requestProps(list, type, isRefresh, isShowLoading);

            @Override
            public void onResponseSuccess(String result) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                // A null result leaves the title bar state and the page unchanged.
                if (result != null) {
                    titleBar.showSuccess();
                    JSONObject props = JSON.parseObject(result);
                    if (propValues == null) {
                        propValues = new JSONObject();
                    }
                    for (String key : list) {
                        propValues.put(key, props.get(key));
                    }
                    if (type > 0) {
                        navigateToPage(type, false, isRefresh);
                    }

                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                navigateToPage(type, false, isRefresh);
                if (code == 612) {
                    titleBar.showFailWithRetryAnimated(getString(R.string.deivce_no_response), retryListener);
                } else
                    titleBar.showFailWithRetryAnimated(errorMessage, null);
            }
        };
        return callback;
    }


    /**
     * 加载二级页面属性
     *
     * @param props     属性集合
     * @param type      页面类型
     * @param isRefresh 是否刷新当前页
     */
    public final void loadProps(List<String> props, int type, boolean isRefresh) {
        requestProps(props, type, isRefresh, true);
    }

    /**
     * 加载二级页面参数
     *
     * @param itemType 页面类型
     */
    public final void loadPropsForType(int itemType) {
        List<String> propsList = new ArrayList<>();
        switch (itemType) {
            case 2:
                propsList.add("led_enable");
                propsList.add("tlp");
                if (DeviceModelUtils.containsCameraGwakr(mModel)) {
                    propsList.add("camera_volume_new");
                } else if (DeviceModelUtils.isCameraGwag02Or03(mModel)) {
                    propsList.add("system_volume");
                    propsList.add("gateway_language");
                }else {
                    propsList.add("camera_volume");
                }
                propsList.add("set_video");
                break;
            case 3:
                propsList.add("detection");
                break;
            case 5:
                propsList.add("network_info");
                break;
            case 210:
                propsList.add("set_video");
                break;
            case 220:
                propsList.add("osd_enable");
                if (DeviceModelUtils.containsCameraGwakr(mModel) || DeviceModelUtils.isCameraGwag02Or03(mModel)) {
                    propsList.add("ldc_new");
                } else {
                    propsList.add("ldc");
                }
                propsList.add("ir_cut");
                propsList.add("video_mode");
                propsList.add("image_flip");
                break;
            case 230:
                propsList.add("tlp");
                break;
            case 260:
                propsList.add("sdcard_status");
                propsList.add("record_mode");
                break;
            case 371:
                propsList.add("detection");
                break;
            default:
                break;
        }
        if (propsList.size() > 0) {
            loadProps(propsList, itemType, false);
        }
        if (propsList.size() == 0) {
            navigateToPage(itemType, false, false);
        }

    }


    /**
     * Filter predicate for saveVolumeProps. The string is ignored, and the result depends only on
     * whether the fragment is still attached.
     */
    public final boolean isStillAdded(String s) throws Exception {
        return isAdded();
    }

    /**
     * 批量写入属性
     *
     * @param emitter 返回通道
     */
    public final void requestSetProps(HashMap map, SingleEmitter emitter) throws Exception {
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, map, new EmitterCallback(this, emitter));
    }

    /**
     * After a successful volume write, the value is cached as a string under system_volume for
     * 02/03 models and camera_volume_new otherwise. The current page is then refreshed without
     * pushing, and the reply text is not read.
     */
    public final void onVolumeSaved(int value, String s) throws Exception {
        if (!isAdded() || getContext() == null) {
            return;
        }
        String propName;
        if (DeviceModelUtils.isCameraGwag02Or03(mModel)){
            propName = "system_volume";
        } else {
            propName = "camera_volume_new";
        }
        propValues.put(propName, String.valueOf(value));
        navigateToPage(pageType, false, true);
    }

    /**
     * 音量保存失败处理
     *
     * @param throwable 异常
     * @throws Exception 异常处理失败
     */
    public final void onVolumeSaveError(Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        navigateToPage(pageType, false, true);
    }


    /**
     * 成功返回
     */
    public final void onSettingsReloaded(String s) throws Exception {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        titleBar.showSuccess();
        items.clear();
        items.addAll(CameraPageFactory.buildPasswordPage(getResources(), false));
        CameraLocalStore.setPwdEnabled(getActivity(), mDid, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 安全设置：校验密码
     */
    @SuppressLint("AutoDispose")
    public final void loadSecurityProps() {
        if(pageType!=6) {
            return;
        }
        items.clear();
        items.addAll(CameraPageFactory.buildPasswordPage(getResources(), false));
        disposables.add(CameraPwdValidator.getInstance().validatePassword(mDid, "")
                .onTerminateDetach()
                .toObservable()
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(respond -> {
                    onSettingsReloaded(respond);
                }, throwable -> {
                    onLoadError(throwable);
                }));
    }

    /**
     * Target of the try-again link: shows loading in the title bar and reruns the validation,
     * skipping both if the fragment is detached.
     */
    public final void onRetryLoad() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        titleBar.showLoading();
        loadSecurityProps();
    }

    /**
     * Only ValidateException is handled; any other error returns without a change. Reply code 1703
     * switches to the password page in its true form and sets the local pwd-enabled flag to true.
     * Any other code shows its message with a try-again link, and a missing reply shows a generic
     * error text with the same link.
     */
    public final void onLoadError(Throwable throwable) throws Exception {
        if (!(throwable instanceof ValidateException)) {
            return;
        }
        RequestResult respond = ((ValidateException) throwable).getRespond();
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (respond != null && respond.getCode() == 1703) {
            //进入输入 密码
            titleBar.showSuccess();
            items.clear();
            items.addAll(CameraPageFactory.buildPasswordPage(getResources(), true));
            CameraLocalStore.setPwdEnabled(getActivity(), mDid, true);
            adapter.notifyDataSetChanged();
        } else {
            titleBar.showFailWithLink(respond == null ? getString(R.string.other_cloud_error_500) : respond.getMessage(), getString(R.string.common_try_again), () -> onRetryLoad());
        }
    }

    /**
     * 音量监听事件
     */
    public VolumeAdapter.VolumeChangeListener volumeChangeListener = (volumeBean, value) -> {
        if (volumeBean.getNameIndex() == 250) {
            if (DeviceModelUtils.containsCameraGwakr(mModel)) {
                saveCameraVolume(value);
            } else if (DeviceModelUtils.isCameraGwag02Or03(mModel)) {
                saveSystemVolume(value);
            } else {
                saveProps("camera_volume", String.valueOf(value),null, false);
            }
        }
    };

    /**
     * 保存音量属性
     *
     * @param value 属性值
     */
    public final void saveSystemVolume(int value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("system_volume", String.valueOf(value));
        map.put("alarm_time_length", "0");
        map.put("music_index", "10");
        saveVolumeProps(map, value);
    }

    public final void saveCameraVolume(int value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("camera_volume_new", String.valueOf(value));
        map.put("alarm_time_length", "0");
        saveVolumeProps(map, value);
    }

    /**
     * 保存设置
     */
    @SuppressLint("AutoDispose")
    public final void saveVolumeProps(HashMap<String, String> propMap, int value) {
        disposables.add(Single.<String>create(emitter -> requestSetProps(propMap, emitter))
                .onTerminateDetach()
                .filter(s -> isStillAdded(s))
                .subscribe(s -> onVolumeSaved(value, s), throwable -> onVolumeSaveError(throwable)));
    }

    /**
     * 点击事件忽略
     *
     * @param view 空点击忽略
     */
    public static void ignoreClick(View view) {

    }

    /**
     * 按钮点击监听
     */
    public CommonCell.TvRightClickListener optionClickListener = view -> ignoreClick(view);


    public View.OnClickListener fullWidthClickListener = view -> onFullWidthButtonClick(view);

    /**
     * 点击按钮处理
     *
     * @param view fullClick
     */
    private void onFullWidthButtonClick(View view) {
        int position = (int) view.getTag();
        ListItem item = (ListItem) items.get(position);
        switch (item.getNameIndex()) {
            case 266:
                if (item.getClickable()) {
                    formatRequested = true;
                    showConfirmDialog(getString(R.string.camera_tip_format_sd_card),item.getNameIndex());
                }
                break;
            case 270:
                showConfirmDialog(getString(R.string.camera_tip_reboot_device),item.getNameIndex());
                break;
            default:
                break;
        }
    }

    /**
     * SD 卡状态轮询
     *
     * @param startQuery         是否开始轮询
     * @param delayInMillSeconds 首次延迟（毫秒）
     */
    @SuppressLint("AutoDispose")
    public final void toggleSdCardPolling(boolean startQuery, int delayInMillSeconds) {
        if (startQuery) {
            if (pollDisposable == null || pollDisposable.isDisposed()) {
                pollDisposable = io.reactivex.Flowable.interval(delayInMillSeconds, 5000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(AppSchedulers.mainThread())
                        .subscribe(aLong -> {
                            onSdCardPoll(aLong);
                        });
            }
        } else {
            if (pollDisposable != null && !pollDisposable.isDisposed()) {
                pollDisposable.dispose();
            }
        }
    }

    /**
     * 轮询处理
     */
    public final void onSdCardPoll(Long aLong) throws Exception {
        List<String> propsList = new ArrayList<>();
        propsList.add("sdcard_status");
        requestProps(propsList, 260, true, false);
    }

    /**
     * 内存条目点击监听
     */
    public View.OnClickListener memoryClickListener = view -> ignoreMemoryClick(view);


    public static void ignoreMemoryClick(View view) {

    }

    /**
     * The caller's list is copied for the callback, so the keys stored from the reply stay fixed
     * even if the caller's list changes later. Page 260 uses queryPropsValue, and every other type
     * uses queryPropsBatch.
     */
    public final void requestProps(List<String> props, int type, boolean isRefresh, boolean isShowLoading) {
        ArrayList<String> copy = new ArrayList<>(props);
        if (type == 260) {
            DeviceApiManager.getInstance().queryPropsValue(mDid, props, createPropsCallback(copy, type, isRefresh, isShowLoading));
        } else {
            DeviceApiManager.getInstance().queryPropsBatch(mDid, props, createPropsCallback(copy, type, isRefresh, isShowLoading));
        }
    }

    /**
     * 渲染页面
     *
     * @param type      页面类型
     * @param isBack    是否出栈
     * @param isRefresh 是否刷新当前页
     */
    public final void navigateToPage(int type, boolean isBack, boolean isRefresh) {
        renderPage(propValues, type, isBack, isRefresh);
    }

    /**
     * 渲染页面
     *
     * @param propsValue 属性值
     * @param type       页面类型
     * @param isBack     是否出栈
     * @param isRefresh  是否刷新当前页
     */
    public final void renderPage(JSONObject propsValue, int type, boolean isBack, boolean isRefresh) {
        if (propsValue == null) {
            return;
        }
        titleBar.dismissState();
        items.clear();
        // pageType changes before the rows are built because loadSecurityProps and later clicks
        // read it.
        pageType = type;
        titleBar.getTvRight().setVisibility(View.GONE);
        switch (type) {
            case 1:
                items.addAll(CameraPageFactory.buildMoreSettingsPage(getResources()));
                titleBar.setTextCenter(getString(R.string.device_page_more));
                break;
            case 2:
                items.addAll(CameraPageFactory.buildCameraSettingsPage(mModel,getResources(), propsValue));
                titleBar.setTextCenter(getString(R.string.camera_setting_title));
                break;
            case 3:
                items.addAll(CameraPageFactory.buildDetectionPage(getContext(), propsValue));
                titleBar.setTextCenter(getString(R.string.camera_title_sence_setting));
                break;
            case 5:
                items.addAll(CameraPageFactory.buildNetworkInfoPage(getResources(), propsValue, mDid));
                titleBar.setTextCenter(getString(R.string.device_title_network_info));
                break;
            case 6:
                titleBar.setTextCenter(getString(R.string.other_title_security_setting));
                // The rows for page 6 come from loadSecurityProps, which relies on pageType
                // already being 6.
                loadSecurityProps();
                break;
            case 210:
                items.addAll(CameraPageFactory.buildVideoSleepPage(getResources(), propsValue));
                titleBar.setTextCenter(getString(R.string.camera_title_sleep_setting));
                break;
            case 220:
                items.addAll(CameraPageFactory.buildImageSettingsPage(getResources(), propsValue,mModel));
                titleBar.setTextCenter(getString(R.string.camera_title_video_setting));
                break;
            case 230:
                JSONObject timelapse = getOrCreateObject(propValues, "tlp");
                if (timelapse != null) {
                    // Caches the tlp repeat flags, so the repeat page and the save action start
                    // from the device's current days.
                    repeatArray = timelapse.getJSONArray("repeat");
                    items.addAll(CameraPageFactory.buildTimelapsePage(getContext(), propsValue));
                    titleBar.setTextCenter(getString(R.string.other_title_time_lapse_photography));
                    titleBar.setTextViewRight(getString(R.string.common_save));
                }
                break;
            case 234:
                JSONObject repeatObject = getOrCreateObject(propValues, "tlp");
                // The start and end rows' current texts are copied into the cached tlp object, the
                // end through formatTimeText, so they are held in propValues while the repeat page
                // is shown.
                repeatObject.put("starttime", CameraPageFactory.findSettingPageBean(232)
                        .getRightString());
                repeatObject.put("endtime", formatTimeText(CameraPageFactory.findSettingPageBean(233)
                        .getRightString()));


                // getOrCreateObject may return a new detached object, so it is put back under tlp.
                propsValue.put("tlp", repeatObject);

                items.addAll(CameraPageFactory.buildRepeatDaysPage(getResources(), repeatObject
                        .getJSONArray("repeat")));
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
                break;
            case 260:
                items.addAll(CameraPageFactory.buildStorageSettingsPage(getResources(), propsValue));
                titleBar.setTextCenter(getString(R.string.camera_title_memory_manage));
                JSONObject sdCard = getOrCreateObject(propValues, "sdcard_status");
                boolean scanning;
                // sdstatus 2 sets row 261 to loading and keeps polling; 3 opens the error dialog;
                // any other value, including a missing object read as 0, stops both. For example,
                // poll replies of 2 and then 1 show loading on the first redraw and cancel polling
                // on the second.
                if (sdCard.getIntValue("sdstatus") == 2) {
                    scanning = true;
                } else {
                    if (sdCard.getIntValue("sdstatus") == 3) {
                        showSdCardError();
                    }
                    scanning = false;
                }
                SettingPageBean storageBean = CameraPageFactory.findSettingPageBean(261);
                storageBean.setLoadingState(scanning ? "loading" : "loading_CANCEL");
                // The 10 ms first delay only takes effect when no timer is already running.
                toggleSdCardPolling(scanning, 10);
                break;
            case 265:
                items.addAll(CameraPageFactory.buildStorageDialogPage(getResources()));
                titleBar.setTextCenter(getString(R.string.camera_title_nas_memory));
                break;
            case 371:
                JSONObject detection = getOrCreateObject(propValues, "detection");
                repeatArray = detection.getJSONArray("repeat");
                items.addAll(CameraPageFactory.buildTimeFramePage(getContext(), propsValue));
                titleBar.setTextCenter(getString(R.string.camera_title_sence_time_frame));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 373:
                JSONObject detectionTime = getOrCreateObject(propValues, "detection");
                // Same carry-over as page 234, but into the detection object.
                detectionTime.put("starttime", CameraPageFactory.findSettingPageBean(232)
                        .getRightString());
                detectionTime.put("endtime", formatTimeText(CameraPageFactory.findSettingPageBean(233)
                        .getRightString()));
                propsValue.put("detection", detectionTime);

                items.addAll(CameraPageFactory.buildRepeatDaysPage(getResources(), detectionTime
                        .getJSONArray("repeat")));
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
                break;
            case 212:
                items.addAll(CameraPageFactory.buildSleepPage(getResources()));
                titleBar.setTextCenter(getString(R.string.camera_title_regular_sleep));
                titleBar.setTextViewRight(getString(R.string.camera_title_add_regular));
                break;
            case 213:
                items.addAll(CameraPageFactory.buildDefaultSchedulePage(getResources()));
                titleBar.setTextCenter(getString(R.string.security_title_settingtimer));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 214:
                items.addAll(CameraPageFactory.getDefaultSchedulePage(getResources()));
                titleBar.setTextCenter(getString(R.string.camera_title_add_regular));
                titleBar.setTextViewRight(getString(R.string.common_save));
                break;
            case 215:
                items.addAll(CameraPageFactory.buildRepeatDaysPage(getResources(), null));
                titleBar.setTextCenter(getString(R.string.common_repeat));
                titleBar.setTextViewRight(getString(R.string.common_confirm_ok));
                break;
            default:
                break;
        }
        if (type != 260) {
            toggleSdCardPolling(false, 0);
        }

        // Refreshes and back navigation redraw without growing the stack.
        if (!isBack && !isRefresh) {
            pushPageStack(type);
        }
        titleBar.setmShowShadowLine(items.size() > 0 && !(items.get(0) instanceof TitleBarItem));
        adapter.notifyDataSetChanged();

    }

    /**
     * 显示 sd 卡异常
     */
    public final void showSdCardError() {
        // Any error dialog still showing is closed before a new one is created, so repeated
        // status-3 redraws during polling do not stack dialogs.
        if (sdErrorDialog != null && sdErrorDialog.isShowing()) {
            sdErrorDialog.dismiss();
        }
        sdErrorDialog = new CommonAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.camera_tip_sd_card_state_error))
                .setOkButton(getString(R.string.common_got_it), view -> dismissSdErrorDialog(view))
                .create();
        sdErrorDialog.show();
    }

    public final void dismissSdErrorDialog(View v) {
        sdErrorDialog.dismiss();
    }


    /**
     * 确认弹窗 通用方法
     *
     * @param title     内容提示
     * @param nameIndex 类型
     */
    public final void showConfirmDialog(String title, int nameIndex) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonAlertDialog.Builder(getActivity())
                .setTitle(title)
                .setLeftButton(getString(R.string.common_cancel), view -> onDialogCancel(view))
                .setRightButton(getString(R.string.common_confirm_ok), view -> onFormatConfirm(nameIndex, view))
                .create();
        confirmDialog.show();
    }


    /**
     * 延时摄影确认弹窗
     *
     * @param settingPageBean 开关项
     */
    public final void showTlpConfirmDialog(SettingPageBean settingPageBean) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.camera_video_off_on_tlp_on_tips))
                .setLeftButton(getString(R.string.common_cancel), view -> onDialogCancel(view))
                .setRightButton(getString(R.string.common_confirm_ok), view -> onTlpConfirm(settingPageBean, view))
                .create();
        confirmDialog.show();
    }

    /**
     * 取消对话框
     *
     * @param v 点击的 View
     */
    public final void onDialogCancel(View v) {
        confirmDialog.dismiss();
    }

    /**
     * 延时摄影确认提示
     */
    public final void onTlpConfirm(SettingPageBean settingPageBean, View v) {
        settingPageBean.setRightString("1".equals(settingPageBean.getRightString()) ? "0" : "1");
        adapter.notifyDataSetChanged();
        confirmDialog.dismiss();
    }

    /**
     * 266 writes format_sd "1" and starts polling after 100 ms so the scan state is followed; 270
     * writes reboot "1" with the loading indicator. The dialog is dismissed in every case.
     */
    public final void onFormatConfirm(int nameIndex, View v) {
        switch (nameIndex) {
            case 266:
                // 格式化部分
                saveProps("format_sd", "1",null, false);
                toggleSdCardPolling(true, 100);
                break;
            case 270:
                saveRemoteProps("reboot", "1",null, false, true);
                break;
            default:
                break;
        }
        confirmDialog.dismiss();
    }

    /**
     * 保存
     *
     * @param propName   属性名称
     * @param propValue  属性值
     * @param subProps   键值集合
     * @param isPopStack 成功后是否返回上一层
     */
    public final void saveProps(String propName, Object propValue, Map<String,Object> subProps,boolean isPopStack) {
        saveRemoteProps(propName, propValue,subProps,isPopStack,false);
    }

    /**
     * 保存属性
     *
     * @param propName    属性名称
     * @param propValue   属性值
     * @param keyValues   键值单
     * @param isPopStack  成功后是否返回上一层
     * @param showLoading 加载
     */
    public final void saveRemoteProps(String propName, Object propValue, Map<String,Object> keyValues,boolean isPopStack, boolean showLoading) {
        Object value;
        if (keyValues != null && keyValues.size() > 0) {
            JSONObject jsonObj = new JSONObject();
            value = jsonObj;
            for (String key :
                    keyValues.keySet()) {
                jsonObj.put(key, keyValues.get(key));
            }
        } else {
            value = propValue;
        }
        if (showLoading)
            showLoading();
        DeviceCloudApi.writeResourceProperty(mDid, propName, value, new MainThreadCallback<String>() {

            // Re-issues the write with the original arguments; it is offered only for code 612.
            public TitleBar.RetryListener retryListener = () -> retry(propName, propValue, keyValues, isPopStack, showLoading);

            @Override
            public void onResponseSuccess(String responseBody) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                if (showLoading) {
                    dismissLoading();
                    showToast(getString(R.string.camera_set_success));
                }
                if (keyValues != null && keyValues.size() > 0) {
                    JSONObject propJson = getOrCreateObject(propValues, propName);
                    for (String key :
                            keyValues.keySet()) {
                        propJson.put(key, keyValues.get(key));
                    }
                    propValues.put(propName, propJson);
                } else {
                    propValues.put(propName, propValue);
                }
                if (!isPopStack || mNotifyCallback == null) {
                    navigateToPage(pageType, false, true);
                } else {
                    mNotifyCallback.onNotify(0, null);
                }
            }

            public final void retry(String propName, Object propValue, Map<String,Object> keyValues,boolean isPopStack, boolean showLoading) {
                saveRemoteProps(propName, propValue, keyValues,isPopStack, showLoading);
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                // The host flag is set before the attachment check, so the next onSupportVisible
                // reloads properties even after a failed save.
                CameraMoreSettingControllActivity.isFirst = true;
                if (!isAdded() || getContext() == null) {
                    return;
                }
                // The page is redrawn from the unchanged cache, so its rows show the cached values
                // again.
                navigateToPage(pageType, false, true);
                if (showLoading) {
                    dismissLoading();
                }
                if (code == 612)
                    titleBar.showFailWithRetryAnimated(getString(R.string.deivce_no_response), retryListener);
                else
                    titleBar.showFailWithRetryAnimated(errorMessage, null);
            }
        });

    }

    /**
     * The arguments carry the device id and model under "did" and "model". Without "type",
     * onViewCreated starts on page 1.
     */
    public static CameraMoreSettingFragment newInstance(String did, String model) {

        CameraMoreSettingFragment fragment = new CameraMoreSettingFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to true when nothing has been stored for this device.
     */
    public boolean isTlpTipEnabled() {
        return (Boolean) PreferenceCacheUtils.get(getContext(), TLP_KEY_PREFIX + mDid, Boolean.TRUE, "share_data");
    }

    public void saveTipShown(boolean showTip) {
        PreferenceCacheUtils.put(getContext(), TLP_KEY_PREFIX + mDid, showTip, "share_data");
    }

    /**
     * onViewCreated reads type; zero or negative values also fall back to page 1.
     */
    public static CameraMoreSettingFragment newInstanceWithType(String did, String model,int type) {

        CameraMoreSettingFragment fragment = new CameraMoreSettingFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (pageStack != null) {
            pageStack.clear();
        }
        if (volumeProps != null) {
            volumeProps.clear();
        }
        if (items != null) {
            items.clear();
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (CameraMoreSettingControllActivity.isFirst) {
            loadPropsForType(pageType);
        }
        CameraMoreSettingControllActivity.isFirst = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = -1;
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
        }
        pageType = type <= 0 ? 1 : type;
        updateTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChangeEvent(DevicePropChangeEvent event) {
        if (!TextUtils.equals(mDid, event.getSubjectId())) {
            return;
        }
        if (propValues == null) {
            return;
        }
        if (JsonUtils.isJsonObject(event.getValue())) {
            JSONObject changedProps = JsonUtils.parseJsonObject(event.getValue());
            JSONObject propJson = getOrCreateObject(propValues, event.getAttr());
            for (String key : changedProps.keySet()) {
                propJson.put(key, changedProps.get(key));
            }
            propValues.put(event.getAttr(), propJson);
        } else {
            propValues.put(event.getAttr(), event.getValue());
        }
        renderPage(propValues, pageType, false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangedEvent(EventMessage event) {
        if (propValues != null) {
            if (event.getProps().size() > 0) {
                for (String key : event.getProps().keySet()) {
                    propValues.put(key, event.getProps().get(key));
                }
            }
            if (event.getSubProps().size() > 0 && propValues.getJSONObject(event.getPropName()) != null) {
                JSONObject propJson = propValues.getJSONObject(event.getPropName());
                for (String key : event.getSubProps().keySet()) {
                    propJson.put(key, event.getSubProps().get(key));
                }
                propValues.put(event.getPropName(), propJson);
            }
            navigateToPage(pageType, false, true);
        }
    }


    @Override
    public boolean isAvailable() {
        if (!canOpenSubPage(pageType) && pageStack.size() > 1) {
            popPageStack(propValues);
            return true;
        }
        return false;
    }

    @Override
    public void onLeftClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 选择重复日期
     */
    public final void collectSelectedFlags() {
        int[] isSelected = new int[7];
        int index = 0;
        Iterator<Object> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof SettingPageBean) {
                isSelected[index++] = ((SettingPageBean) item).isSelected() ? 1 : 0;
            }
        }
        repeatArray = JSON.parseArray(Arrays.toString(isSelected));
    }

    /**
     * 右侧文字
     */
    @Override
    public void onRightClick() {
        if (pageType == 212) {
            navigateToPage(214, false, false);
            return;
        }
        if (pageType == 234) {
            collectSelectedFlags();
            JSONObject timeLapse = getOrCreateObject(propValues, "tlp");
            timeLapse.put("repeat", repeatArray);
            propValues.put("tlp", timeLapse);
            popPageStack(propValues);
            return;
        }
        if (pageType == 213 || pageType == 214) {
            popPageStack(propValues);
            return;
        }
        if (pageType == 215) {
            collectSelectedFlags();
            // Unlike page 234, page 215 writes the days only into a tlp object that already
            // exists.
            if (propValues.getJSONObject("tlp") != null) {
                propValues.getJSONObject("tlp").put("repeat", repeatArray);
            }
            popPageStack(propValues);
            return;
        }
        if (pageType == 373) {
            collectSelectedFlags();
            JSONObject detection = getOrCreateObject(propValues, "detection");
            detection.put("repeat", repeatArray);
            propValues.put("detection", detection);
            popPageStack(propValues);
            return;
        }
        if (pageType == 371) {
            HashMap<String, Object> map = new HashMap<>();
            String endTimeStr = CameraPageFactory.findSettingPageBean(233).getRightString();
            String startTimeStr = CameraPageFactory.findSettingPageBean(232).getRightString();
            // Equal start and end times are rejected before any write.
            if (NumberUtils.compareTime(startTimeStr, endTimeStr) == 0) {
                Toast.makeText(getContext(), getString(R.string.device_tip_same_time), Toast.LENGTH_LONG).show();
                return;
            }
            // The end text goes through formatTimeText, while the start is sent as the row's text.
            map.put("endtime", formatTimeText(endTimeStr));
            map.put("starttime", startTimeStr);
            map.put("repeat", repeatArray);
            saveProps("detection",null, map, true);
            // The flag is cleared before the host becomes visible again, so onSupportVisible skips
            // its reload. The posted message lets onSettingChangedEvent merge the same keys into
            // the cache.
            CameraMoreSettingControllActivity.isFirst = false;
            EventMessage eventMessage = new EventMessage();
            eventMessage.putSubProps("detection", map);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
            return;
        }
        if (pageType == 230) {
            JSONObject timeLapse = getOrCreateObject(propValues, "tlp");
            String endTimeStr = CameraPageFactory.findSettingPageBean(233)
                    .getRightString();
            String startTimeStr = CameraPageFactory.findSettingPageBean(232)
                    .getRightString();
            endTimeStr = formatTimeText(endTimeStr);
            // A negative result has 1440 added before the 15 check, so -1430 becomes 10 and is
            // rejected, while -60 becomes 1380 and passes. A non-negative result below 15, such as
            // 0 or 14, is rejected too.
            int compareResult = NumberUtils.compareTime(startTimeStr, endTimeStr);
            if (compareResult >= 0) {
                if (compareResult < 15) {
                    Toast.makeText(getContext(), getString(R.string.device_tip_min_minutes), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                compareResult += 24 * 60;
                if (compareResult < 15) {
                    Toast.makeText(getContext(), getString(R.string.device_tip_min_minutes), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // enable is parsed from row 231's text, so that text must hold a number such as "0" or
            // "1".
            timeLapse.put("enable", Integer.valueOf(CameraPageFactory.findSettingPageBean(231).getRightString()));
            timeLapse.put("endtime", endTimeStr);
            timeLapse.put("starttime", CameraPageFactory.findSettingPageBean(232).getRightString());
            timeLapse.put("repeat", repeatArray);
            // The whole tlp object, unchanged keys included, is sent as the value and replaces the
            // cached tlp on success.
            saveProps("tlp",timeLapse, null, true);
        }

    }
}
