/*
 * Shows a four-channel device as a snapping carousel of SingleControlBean cards with a dot
 * indicator, plus power and day/month energy text for the centered card. onCreate builds
 * per-channel attribute names for indexes 0 to 3 and starts the device-props subscription.
 * onFragmentFirstVisible batch-queries the props and the cloud day and month aggregates, and
 * onResume loads block details for icons and names. A click on the centered card sends the toggled
 * ctrl_chN_status value, and the card stays loading until a push event, a subscribeProps reply or
 * an error clears it. The per-attribute maps responded, timeStamps and disposablesByAttr let a
 * push event take precedence over a pending query and drop replies that are not newer.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import app.callback.DeviceApiManager;

import cloud.ellazo.CloudApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiChannelDeviceControlFragment extends SubDeviceFragment {

    private TextView electricityPerMonthText;
    private TextView electricityPerDayText;
    private TextView powerText;
    private RadioGroup radioGroup;
    private Drawable switchOnDrawable;
    private Drawable switchOffDrawable;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private ScaleLayoutManager layoutManager;
    private List<String> propAttrs;
    private List<SingleControlBean> channels;
    private List<String> costEnergyAttrs;
    private Items items = new Items();
    /**
     * Group 1 captures the channel index, e.g. "ctrl_ch2_status" yields 2, which refreshStatus
     * uses to pick channels.get(2).
     */
    private Pattern ctrlStatusPattern = Pattern.compile("ctrl_ch(\\d+)_status");
    private Pattern loadPowerPattern = Pattern.compile("load_power_(\\d+)");
    private Pattern costEnergyPattern = Pattern.compile("cost_energy_(\\d+)");
    private HashMap<String, String> stringValues = new HashMap<>();
    /**
     * Holds true once a value for the attribute was applied by a push event or a newer query
     * reply, and isNotResponded then filters out further subscribeProps replies; onControlSuccess
     * resets it to false.
     */
    private Map<String, Boolean> responded = new HashMap<>();
    /**
     * Last accepted timestamp per attribute; onPropResponse applies only strictly newer replies,
     * e.g. with 1000 stored a reply stamped 1000 is ignored and one stamped 1200 is applied and
     * stored.
     */
    private Map<String, Long> timeStamps = new HashMap<>();
    /**
     * Pending subscribeProps query per attribute, which disposeAttr cancels when a push event for
     * that attribute arrives first.
     */
    private Map<String, Disposable> disposablesByAttr = new HashMap<>();
    private ObservableEmitter<Integer> intEmitter;
    private ObservableEmitter<String> stringEmitter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        propAttrs = new ArrayList<>();
        channels = new ArrayList<>();
        costEnergyAttrs = new ArrayList<>();
        // Index i in propAttrs pairs, costEnergyAttrs and channels all refers to channel i;
        // propAttrs interleaves ctrl_ch0_status, load_power_0, ctrl_ch1_status and so on, eight
        // names in all.
        for (int i = 0; i < 4; i++) {
            propAttrs.add(String.format("ctrl_ch%d_status", i));
            propAttrs.add(String.format("load_power_%d", i));
            costEnergyAttrs.add(String.format(Locale.getDefault(), "cost_energy_%d", i));
            channels.add(new SingleControlBean());
        }
        // Runs before any view exists; its items are ignored and only errors are handled.
        subscribeProp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_multichannel_device, container, false);
        initView(view);
        // onCreateView can run again for the same fragment when its view is recreated, and
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (propAttrs != null) {
            propAttrs.clear();
        }
        if (channels != null) {
            channels.clear();
        }
        if (costEnergyAttrs != null) {
            costEnergyAttrs.clear();
        }
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The batch query and cloud aggregates wait until the fragment is first shown instead of
        // running at creation.
        queryDeviceInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so icon and name changes made on other screens reach the cards.
        loadBlockDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceInfoChangeEvent(BlockDeviceEvent event) {
        // Only block events for this device count; the block iid is used directly as the channel
        // index, so an iid above 3 is dropped.
        if (mBaseDevice.getDid().equals(event.getBlockDetail().getSubjectId())) {
            if (event.getBlockDetail().getIid() > channels.size() - 1) {
                return;
            }
            SingleControlBean bean = channels.get(event.getBlockDetail().getIid());
            // Type 100 carries a new icon id and type 101 a new channel name; other types only
            // trigger a redraw.
            if (event.getEventType() == 100) {
                // Only the first "ctrl" is replaced, e.g. "ctrl_lamp" becomes "switch_lamp"; the
                // shown icon then follows the current power state, with "switch_bulb" passed as
                // the fallback.
                String rawIconName = event.getBlockDetail().getIconId().replaceFirst("ctrl", "switch");
                bean.setRawIconName(rawIconName);
                bean.setIconName(ThemeIconUtils.getStateIconUrlOr(rawIconName, bean.isPowerOn(), "switch_bulb"));
            } else if (event.getEventType() == 101) {
                bean.setChannelServiceName(event.getBlockDetail().getName());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void queryDeviceInfo() {
        // Queries all eight status and load-power attributes at once; on success the device entity
        // is updated first, so refreshStatus reads the new values from it, and one redraw follows.
        DeviceApiManager.getInstance().queryPropsBatch(mBaseDevice.getDid(), propAttrs, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                mBaseDevice.updatePropFromJSONStr(s);
                for (String attrName : propAttrs) {
                    refreshStatus(attrName);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFail(int status, String errorMsg) {
                // The failure callback may arrive after the fragment is detached, when showing a
                // loading error would touch a missing view.
                if (!isAdded()) {
                    return;
                }
                showLoadingFail(errorMsg);
            }
        });
        // The filter drops results that arrive after detachment, before the switch to the main
        // thread where the text views are written.
        CloudApi.observeAggregateData(mBaseDevice.getDid(), "day", costEnergyAttrs)
                .filter(map -> shouldHandleDayPower(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> handleDayPower(map), this::handleCommonRxHttpError);
        CloudApi.observeAggregateData(mBaseDevice.getDid(), "month", costEnergyAttrs)
                .filter(map -> shouldHandleMonthPower(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> handleMonthPower(map), this::handleCommonRxHttpError);
    }

    public static MultiChannelDeviceControlFragment newInstance(@NonNull BaseDeviceEntity deviceEntity) {
        MultiChannelDeviceControlFragment fragment = new MultiChannelDeviceControlFragment();
        Bundle bundle = new Bundle();
        // The device entity travels in the arguments bundle under "device_info"; saveArguments
        // later writes more keys into this same bundle.
        bundle.putParcelable("device_info", deviceEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.view_pager_control);
        electricityPerMonthText = (TextView) view.findViewById(R.id.tv_electricity_per_month);
        electricityPerDayText = (TextView) view.findViewById(R.id.tv_electricity_per_day);
        powerText = (TextView) view.findViewById(R.id.tv_power);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        switchOnDrawable = getResources().getDrawable(R.drawable.shape_background_single_switch_on);
        switchOffDrawable = getResources().getDrawable(R.drawable.shape_background_single_switch_off);
        // items receives the same bean objects as channels, so changing a bean in channels and
        // notifying the adapter redraws its card.
        adapter = new MultiTypeAdapter(items);
        items.addAll(channels);
        adapter.register(SingleControlBean.class, new SingleControlBeanViewBinder(onClickListener));
        // A negative item space makes neighbouring cards overlap the centered one by the px37
        // dimension.
        layoutManager = new ScaleLayoutManager(getActivity(), -getResources().getDimensionPixelOffset(R.dimen.px37));
        layoutManager.setMaxAlpha(1.0f);
        layoutManager.setMinAlpha(0.6f);
        layoutManager.setMoveSpeed(0.5f);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, notifyItemChanged on a loading toggle redraws the card in
        // place instead of cross-fading it.
        recyclerView.setItemAnimator(null);
        // Snapping leaves exactly one card centered, so getCurrentPosition names the card whose
        // values the text views show.
        new CenterSnapHelper().attachToRecyclerView(recyclerView);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes both channels and the radio children, which have the same
                // count because initView adds one button per channel.
                SingleControlBean bean = channels.get(position);
                radioGroup.check(radioGroup.getChildAt(position).getId());
                // Power is shown as "-" while the device is offline; energy values are shown
                // regardless.
                powerText.setText(mBaseDevice.isOnline() ? bean.getCurrentPowerValue() : "-");
                electricityPerDayText.setText(bean.getPowerConsumptionOfDay());
                electricityPerMonthText.setText(bean.getPowerConsumptionOfMonth());
            }
        });
        int layoutWidth = (int) getResources().getDimension(R.dimen.px8);
        int layoutMargin = (int) getResources().getDimension(R.dimen.px5);
        // One shared parameter object gives every dot the px8 square size and px5 side margins.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(new RadioGroup.MarginLayoutParams(layoutWidth, layoutWidth));
        params.leftMargin = layoutMargin;
        params.rightMargin = layoutMargin;
        for (int i = 0; i < channels.size(); ++i) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setButtonDrawable(null);
            rb.setBackground(getResources().getDrawable(R.drawable.selector_circle_primary_color_and_gray));
            radioGroup.addView(rb, params);
        }
        // Checks the first dot to match the carousel's starting position 0.
        radioGroup.check(radioGroup.getChildAt(0).getId());
    }

    /**
     * Only a click on the centered card toggles it, and the card must carry its bean as its tag
     * and belong to channels.
     */
    private View.OnClickListener onClickListener = v -> {
        int pos = layoutManager.getCurrentPosition();
        // Scroll ViewPager on Clicked if not selected.
        if (pos != layoutManager.getPosition(v)) {
            recyclerView.smoothScrollToPosition(layoutManager.getPosition(v));
            return;
        }
        if (!(v.getTag() instanceof SingleControlBean)) {
            return;
        }
        final SingleControlBean bean = (SingleControlBean) v.getTag();
        int idx = channels.indexOf(bean);
        if (idx < 0) {
            return;
        }
        // NumberUtils.shouldBlockControl can veto the control before any request or loading state
        // is set.
        if (NumberUtils.shouldBlockControl(this)) {
            return;
        }
        // Loading is set before the request; success does not clear it, since resetLoading runs
        // only on an error, a push event or a subscribeProps reply.
        bean.setLoading(true);
        adapter.notifyItemChanged(idx);
        String attrName = String.format("ctrl_ch%d_status", idx);
        // Sends the inverse of the current state, e.g. a channel that is on sends "0".
        String value = bean.isPowerOn() ? "0" : "1";
        disposables.add(DeviceApiManager
                .getInstance()
                .sendSingleProp(mBaseDevice.getDid(), attrName, value)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> isFragmentAdded(s))
                .subscribe(s -> onControlSuccess(attrName, s), e -> onControlError(attrName, e)));
    }; // OnClickListener

    private boolean isFragmentAdded(String body) throws Exception {
        return isAdded();
    }

    private boolean shouldHandleDayPower(Map<String, String> map) throws Exception {
        return isAdded();
    }

    /**
     * Maps cost_energy_N keys to channel N and stores the value divided by 1000 with one decimal,
     * e.g. "1530" becomes "1.5"; an empty or unparsable value becomes "0.0", a null value leaves
     * the old text, and an out-of-range index stops the remaining entries.
     */
    private void handleDayPower(Map<String, String> map) throws Exception {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Matcher matcher = costEnergyPattern.matcher(entry.getKey());
            if (!matcher.find()) { continue; }
            int i = Integer.parseInt(matcher.group(1));
            if (i < 0 || i >= channels.size()) { break; }
            SingleControlBean bean = channels.get(i);
            String value = entry.getValue();
            if (value != null) {
                String strValue = "0.0";
                try {
                    if (!"".equals(value)) {
                        // Formats with the default locale, so the decimal separator follows the
                        // device settings.
                        strValue = String.format("%.1f", Float.parseFloat(value) / 1000);
                    }
                } catch (NumberFormatException ignored) {}
                bean.setPowerConsumptionOfDay(strValue);
            }
            // Only the card equal to layoutManager.getCurrentPosition() updates the visible text.
            if (layoutManager.getCurrentPosition() == i) {
                electricityPerDayText.setText(bean.getPowerConsumptionOfDay());
            }
        }
    }

    private boolean shouldHandleMonthPower(Map<String, String> map) throws Exception {
        return isAdded();
    }

    /**
     * Same conversion as handleDayPower, but it fills the month field and the month text view,
     * e.g. "24000" becomes "24.0".
     */
    private void handleMonthPower(Map<String, String> map) throws Exception {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Matcher matcher = costEnergyPattern.matcher(entry.getKey());
            if (!matcher.find()) { continue; }
            int i = Integer.parseInt(matcher.group(1));
            if (i < 0 || i >= channels.size()) { break; }
            SingleControlBean bean = channels.get(i);
            String value = entry.getValue();
            if (value != null) {
                String strValue = "0.0";
                try {
                    if (!"".equals(value)) {
                        strValue = String.format("%.1f", Float.parseFloat(value) / 1000);
                    }
                } catch (NumberFormatException ignored) {}
                bean.setPowerConsumptionOfMonth(strValue);
            }
            // Only the centered card's channel updates the visible month text.
            if (layoutManager.getCurrentPosition() == i) {
                electricityPerMonthText.setText(bean.getPowerConsumptionOfMonth());
            }
        }
    }

    public Long getTimeStamp(String key) {
        return timeStamps.get(key);
    }

    public void setTimeStamp(String key, long timeStamp) {
        timeStamps.put(key, timeStamp);
    }

    public void setResponded(String key, boolean val) {
        responded.put(key, val);
    }

    /**
     * Blocks are sorted by iid and paired by position, not by iid value: iids 1, 2 and 3 fill
     * channels 0, 1 and 2; extra blocks or channels are left alone, and a failure keeps the
     * current icons and names.
     */
    public void loadBlockDetails() {
        ServiceHelper.getInstance().queryShortcutBlocks(mBaseDevice.getDid(), new MainThreadCallback<List<BlockDetailEntity>>() {
            @Override
            public void onResponseSuccess(List<BlockDetailEntity> blockDetailEntities) {
                Collections.sort(blockDetailEntities, (o1, o2) -> o1.getIid() - o2.getIid());
                for (int i = 0; i < channels.size() && i < blockDetailEntities.size(); ++i) {
                    SingleControlBean bean = channels.get(i);
                    BlockDetailEntity detailEntity = blockDetailEntities.get(i);
                    String replaced = ThemeIconUtils.asIs(detailEntity.getIconId()).replaceFirst("ctrl", "switch");
                    bean.setRawIconName(replaced);
                    bean.setIconName(ThemeIconUtils.getStateIconUrlOr(replaced, bean.isPowerOn(), "switch_bulb"));
                    bean.setChannelServiceName(detailEntity.getName());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFail(int code, String errorInfo) {
            }
        });
    }

    /**
     * Only ctrl_chN_status names clear a loading state; load_power and other names match nothing
     * here.
     */
    private void resetLoading(String attrName) {
        if (channels == null || channels.size() <= 0) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (String.format(Locale.ENGLISH, "ctrl_ch%d_status", i).equals(attrName)) {
                channels.get(i).setLoading(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Updates the channel bound to the attribute from the device status: the power state
     * for [ctrl_ch$d_status], the current power value for [load_power_$d].
     * @param key attribute name of this channel [ctrl_ch$d_status] or [load_power_$d]
     */
    private void refreshStatus(String key) {
        Matcher statusMatcher = ctrlStatusPattern.matcher(key);
        Matcher powerMatcher = loadPowerPattern.matcher(key);
        if (statusMatcher.find()) {
            int i = Integer.parseInt(statusMatcher.group(1));
            if (i < 0 || i >= channels.size()) {
                return;
            }
            SingleControlBean bean = channels.get(i);
            // Any value other than "1", null included, marks the channel as off.
            bean.setPowerOn("1".equals(mBaseDevice.getStatusByPropName(key)));
            // The icon is recomputed from the raw name that block details stored, so it follows
            // the new power state.
            bean.setIconName(ThemeIconUtils.getStateIconUrlOr(bean.getRawIconName(), bean.isPowerOn(), "switch_bulb"));
        } else if (powerMatcher.find()) {
            int i = Integer.parseInt(powerMatcher.group(1));
            if (i < 0 || i >= channels.size()) {
                return;
            }
            String value = mBaseDevice.getStatusByPropName(key);
            SingleControlBean bean = channels.get(i);
            bean.setCurrentPowerValue(value);
            // Only the centered card's channel updates the visible power text, and offline shows
            // "-".
            if (layoutManager.getCurrentPosition() == i) {
                powerText.setText(mBaseDevice.isOnline() ? bean.getCurrentPowerValue() : "-");
            }
        }
    }

    private void updateProp(String key, String value, long timeStamp) {
        mBaseDevice.updateSingleDeviceProp(key, value);
        refreshStatus(key);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loading is cleared before the checks, so even an empty or stale reply ends the spinner; the
     * value is read under the first requested key together with "timeStamp", and a newer reply is
     * applied, stamped and marked responded so later replies for the key are filtered out.
     */
    protected void onPropResponse(String key, List<String> keys, String s) throws Exception {
        resetLoading(key);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject object = JSON.parseObject(s);
        if (object == null) {
            return;
        }
        String attr = object.getString(keys.get(0));
        long timeStamp = object.getLong("timeStamp");
        // A missing stored timestamp counts as older than any reply, so the first reply is always
        // applied.
        if (timeStamps.get(key) == null || timeStamp > timeStamps.get(key)) {
            updateProp(key, attr, timeStamp);
            setTimeStamp(key, timeStamp);
            setResponded(key, true);
        }
    }

    /**
     * Observable.create calls requestPropsAsync on subscription; every emitted item is ignored,
     * and a failed callback ends the stream through handleCommonRxHttpError.
     */
    public void subscribeProp() {
        disposables.add(Observable
                .create(e -> requestPropsAsync(e))
                .subscribe(MultiChannelDeviceControlFragment::consumeResult, this::handleCommonRxHttpError));
    }

    /**
     * Results are ignored; only errors are handled.
     */
    private static void consumeResult(Object p) throws Exception {
    }

    public ObservableEmitter<String> getStringEmitter() {
        return stringEmitter;
    }

    /**
     * Cancels the pending query but leaves its entry in disposablesByAttr, where a later
     * putDisposable overwrites it.
     */
    public void disposeAttr(String key) {
        Disposable disposable = disposablesByAttr.get(key);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A missing entry counts as not responded, so replies pass until a value has been applied.
     */
    private boolean isNotResponded(String key, String s) throws Exception {
        return responded.get(key) == null || !responded.get(key);
    }

    private void putDisposable(String key, Disposable disposable) {
        disposablesByAttr.put(key, disposable);
    }

    private void requestPropsAsync(ObservableEmitter emitter) throws Exception {
        DeviceApiManager
                .getInstance()
                .subscribeDeviceProps(mBaseDevice.getDid(),
                        propAttrs,
                        new EmitterCallback(this, emitter));
    }

    /**
     * Clearing responded lets the next subscribeProps reply for this attribute through; the card
     * stays loading, and when a string emitter is present the attribute name is pushed to it.
     */
    private void onControlSuccess(String key, String s) throws Exception {
        setResponded(key, false);
        ObservableEmitter<String> stringEmitter = getStringEmitter();
        if (stringEmitter == null) {
            return;
        }
        stringEmitter.onNext(key);
    }

    /**
     * A failed control request clears the card's loading state before the shared error handling
     * runs.
     */
    private void onControlError(String key, Throwable throwable) throws Exception {
        resetLoading(key);
        handleCommonRxHttpError(throwable);
    }

    /**
     * A failed property query likewise clears loading before the shared error handling runs.
     */
    private void onPropError(String key, Throwable throwable) throws Exception {
        resetLoading(key);
        handleCommonRxHttpError(throwable);
    }

    /**
     * A push event takes precedence over any pending query: it clears loading, marks the attribute
     * responded and cancels that query. The timestamp is stored only if newer, but the value is
     * applied regardless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePropChange(DevicePropChangeEvent event) {
        if (!event.getSubjectId().equals(mBaseDevice.getDid())) {
            return;
        }
        resetLoading(event.getAttr());
        setResponded(event.getAttr(), true);
        disposeAttr(event.getAttr());
        Long lastTimeStamp = getTimeStamp(event.getAttr());
        if (lastTimeStamp == null || event.getTimeStamp() > lastTimeStamp) {
            setTimeStamp(event.getAttr(), event.getTimeStamp());
        }
        mBaseDevice.updateSingleDeviceProp(event.getAttr(), event.getValue());
        refreshStatus(event.getAttr());
        adapter.notifyDataSetChanged();
    }

    public void saveArguments(View view) {
        // Uses the channel at layoutManager.getCurrentPosition(). getArguments() is non-null when the fragment was
        // built with newInstance.
        String costEnergyAttrName = String.format("cost_energy_%d", layoutManager.getCurrentPosition());
        // Writes the centered channel's energy attribute into the existing bundle, e.g. position 2
        // gives "cost_energy_2".
        Bundle args = getArguments();
        args.putString("MODEL_KEY", mBaseDevice.getModel());
        args.putString("DID_KEY", mBaseDevice.getDid());
        args.putString("DEV_NAME_KEY", mBaseDevice.getDeviceName());
        args.putString("ATTR_KEY", costEnergyAttrName);
        view.getId();
    }

    /**
     * Builds a one-element list, the form the key lists of subscribeProps take.
     */
    private List<String> wrapAttr(String attr) {
        List<String> list = new ArrayList<>();
        list.add(attr);
        return list;
    }

    /**
     * Empty or null keys do nothing. Otherwise the query is stored under key so a push event can
     * cancel it, onTerminateDetach drops the upstream references once it ends, and replies
     * arriving after the attribute is marked responded are discarded.
     */
    public void subscribeProps(List<String> keys, String subjectId, String key) {
        if (keys == null || keys.size() <= 0) {
            return;
        }
        putDisposable(key, DeviceApiManager
                .getInstance()
                .queryPropsOfDid(subjectId, keys)
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> isNotResponded(key, s))
                .subscribe(s -> onPropResponse(key, keys, s), throwable -> onPropError(key, throwable)));
    }
}
