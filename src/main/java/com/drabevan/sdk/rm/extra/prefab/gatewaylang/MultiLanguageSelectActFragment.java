/*
 * Shows a checkable list of gateway voice languages and switches the gateway to the one the user
 * taps. The list comes from the arguments or, when none is passed, from a device API query. Once
 * the list is built, the device's language properties are read so that a switch the device reports
 * as in progress shows as loading and is polled. A tap writes the gateway_language property, then
 * a ten-tick, three-second interval queries the gateway's language until it matches. When it
 * matches, the check moves, an event is posted on the event bus and the timer stops. canSelect
 * blocks further taps while a switch runs, and queryPending allows only one poll query in flight
 * at a time.
 */
package com.drabevan.sdk.rm.extra.prefab.gatewaylang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.callback.DeviceApiManager;

import observer.ResponseObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.utils.CollectionUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.simplelist.BaseSimpleListActFragment;
import com.evririo.melnovik.common.ui.simplelist.SimpleRvAdapter;
import com.evririo.melnovik.device.settingpage.view.bean.GatewayLangEntity;
import com.evririo.melnovik.device.settingpage.view.bean.QueryPropEntity;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;

import event.GatewayLanguageChangedEvent;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import ui.action.RecycleActionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/device/multi_lang_select/fragment")
public class MultiLanguageSelectActFragment extends BaseSimpleListActFragment {

    /**
     * Request code given to startActivityForResult by the three launch helpers, so the caller can
     * match the result.
     */
    public static final int REQUEST_CODE = 19001;
    /**
     * Property names read from and written to the device through DeviceApiManager; the first holds
     * the active language, and the other two are read only once, after the list is built.
     */
    public static final String GATEWAY_LANGUAGE_KEY = "gateway_language";
    public static final String SWITCHING_LANGUAGE_KEY = "switching_language";
    public static final String SWITCHING_LANGUAGE_STATUS_KEY = "switching_language_status";
    /**
     * Languages shown in the list; index i here is meant to be row i in items, since
     * buildListItems adds one row per entity in order.
     */
    public ArrayList<VoiceLanguageEntity> languageEntities;
    /**
     * Position of the checked row, or -1 when none is checked; updateItem ignores negative
     * positions, so -1 passes through harmlessly as the old selection.
     */
    public int selectedIndex = -1;
    public boolean queryPending; // 是否可询问网关语言标识 即可以查询网关是否更换
    public boolean loadingFlag;
    public String currentLang = "";
    public boolean canSelect = true; // 是否可以选择
    /**
     * Handle of the current polling interval, kept so that a confirmed switch can stop the
     * remaining ticks.
     */
    public Disposable timerDisposable;

    /**
     * Passes only the device id and the current language code, so this launch supplies no entity
     * list.
     */
    public static void launchWithLang(Activity activity, String lang, String did) {
        Intent intent = new Intent(activity, MultiLanguageSelectActFragment.class);
        intent.putExtra("did", did);
        intent.putExtra("currentLang", lang);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Passes a ready entity list and the selected index along with the device id.
     */
    public static void launchWithEntities(Activity activity, ArrayList<VoiceLanguageEntity> entities, int index, String did) {
        Intent intent = new Intent(activity, MultiLanguageSelectActFragment.class);
        intent.putExtra("did", did);
        intent.putExtra("currentIndex", index);
        intent.putParcelableArrayListExtra("entities", entities);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same extras as launchWithEntities, but the result goes back to the given fragment.
     */
    public static void launchFromFragment(Fragment fragment, ArrayList<VoiceLanguageEntity> entities, int index, String did) {
        Intent intent = new Intent(fragment.getActivity(), MultiLanguageSelectActFragment.class);
        intent.putExtra("did", did);
        intent.putExtra("currentIndex", index);
        intent.putParcelableArrayListExtra("entities", entities);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * A tap is ignored while the click guard blocks it, while a switch is running, when there is
     * no list or entry, or when the row is already selected.
     */
    private void initView() {
        adapter.setItemClickListener(new SimpleRvAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (NumberUtils.shouldBlockClick(MultiLanguageSelectActFragment.this) || !canSelect ||
                        languageEntities == null ||
                        languageEntities.get(position) == null ||
                        selectedIndex == position) {
                    return;
                }
                // Locks selection before the request so that a second tap cannot start a parallel
                // switch; the success and failure handlers set it back to true.
                canSelect = false;
                // Shows the tapped row as loading and unchecked until the gateway confirms the
                // change.
                updateItem(position, false, true);
                switchGatewayLanguage(languageEntities.get(position).getLang(), languageEntities.get(position).getLangName(), position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Reads the device id, selected index, entity list and current language from the arguments;
     * with no list, it is queried from the device API, and otherwise the rows are built at once.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDid = bundle.getString("did");
            selectedIndex = bundle.getInt("currentIndex", -1);
            languageEntities = bundle.getParcelableArrayList("entities");
            currentLang = bundle.getString("currentLang");
        }
        if (CollectionUtils.isEmpty(languageEntities)) {
            loadVoiceLanguages();
        } else {
            buildListItems();
        }
    }

    @SuppressLint("AutoDispose")
    private void loadVoiceLanguages() {
        // onTerminateDetach drops the observer reference once the call ends; an empty result
        // leaves the list unbuilt and shows no error.
        DeviceApiManager.getInstance().queryVoiceLanguages(mDid)
                .onTerminateDetach()
                .subscribe(new ResponseObserver<List<VoiceLanguageEntity>>() {
                    @Override
                    public void onSuccess(List<VoiceLanguageEntity> voiceLanguageEntities) {
                        if (CollectionUtils.isNotEmpty(voiceLanguageEntities)) {
                            languageEntities = new ArrayList<>(voiceLanguageEntities);
                            buildListItems();
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        showErrorInfo(code, msg);
                    }
                });
    }

    /**
     * Builds one row per entity, checks the row at selectedIndex or the row whose lang equals
     * currentLang, then queries device properties for a switch in progress.
     */
    private void buildListItems() {
        ArrayList<RecycleActionItem> actionItems = new ArrayList<>();
        boolean select;
        for (int i = 0; i < languageEntities.size(); i++) {
            VoiceLanguageEntity entity = languageEntities.get(i);
            // Example: with selectedIndex -1 and currentLang equal to entry 2's lang, row 2 is
            // checked and selectedIndex becomes 2; if the two conditions hit different rows, both
            // are checked and selectedIndex ends at the later one.
            if (i == selectedIndex || (!TextUtils.isEmpty(currentLang) && currentLang.equals(entity.lang))) {
                select = true;
                selectedIndex = i;
            } else {
                select = false;
            }
            actionItems.add(createItem(entity.getLangName(), select, false));
        }
        // Appends to items, so row positions match languageEntities only if items held nothing
        // before.
        items.addAll(actionItems);
        adapter.notifyDataSetChanged();
        queryDeviceProp();
    }

    private void updateItem(int position, boolean isCheck, boolean loading) {
        if (position < 0) { // 建议: 设计多个参数时需要考虑传递极端情况遇到的问题: 如 position
            return;
        }
        items.get(position).setChecked(isCheck);
        items.get(position).setLoading(loading);
        adapter.notifyItemChanged(position);
    }

    private RecycleActionItem createItem(String name, boolean select, boolean loading) {
        RecycleActionItem item = new RecycleActionItem(6, name);
        item.setChecked(select);
        item.setLoading(loading);
        return item;
    }

    /**
     * 查询网关当前语言类型
     */
    @SuppressLint("AutoDispose")
    private void queryDeviceProp() {
        List<String> propKeys = new ArrayList<>();
        propKeys.add(GATEWAY_LANGUAGE_KEY);
        propKeys.add(SWITCHING_LANGUAGE_KEY);
        propKeys.add(SWITCHING_LANGUAGE_STATUS_KEY);
        // The result is handled on the main thread because the response handler may update the
        // adapter; errors go to the shared HTTP error handler.
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(mDid, propKeys)
                .onTerminateDetach()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onQueryPropResponse, this::handleCommonRxHttpError));

    }

    /**
     * 容错处理
     */
    private void onQueryPropResponse(String result) throws Exception {
        // An empty result, or a status other than 2 or 3, leaves the list as built.
        if (!TextUtils.isEmpty(result)) {
            QueryPropEntity entity = JSON.parseObject(result, QueryPropEntity.class);
            // switching_language_status 为 2 或 3 时继续轮询 switching_language
            if (entity != null && ("2".equals(entity.getSwitching_language_status()) || "3".equals(entity.getSwitching_language_status()))) {
                applySwitchingLanguage(entity.getSwitching_language());
            }
        }
    }

    /**
     * Finds the row whose lang equals the language the device reports it is switching to, shows
     * that row as loading and starts polling for it.
     */
    private void applySwitchingLanguage(String switchingLang) {
        if (TextUtils.isEmpty(switchingLang) || languageEntities == null) {
            return;
        }
        for (int i = 0; i < languageEntities.size(); i++) {
            VoiceLanguageEntity entity = languageEntities.get(i);
            if (switchingLang.equals(entity.getLang())) {
                canSelect = false;
                updateItem(i, false, true);
                startPollingStatus(entity.getLang(), entity.getLangName(), i);
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void switchGatewayLanguage(String code, String name, int position) {
        // Writes only gateway_language; the gateway's actual language is confirmed later by
        // polling, not by this response.
        HashMap<String, String> params = new HashMap<>();
        params.put(GATEWAY_LANGUAGE_KEY, code);
        disposables.add(DeviceApiManager.getInstance().sendDataValue(mDid, params)
                .onTerminateDetach()
                .subscribe(s -> onSwitchSuccess(code, name, position, s),
                        throwable -> onSwitchFailure(position, throwable)));
    }

    private void onSwitchSuccess(String code, String name, int position, String s) throws Exception {
        // 开始轮询查询网关状态
        startPollingStatus(code, name, position);
    }

    /**
     * The write failed, so the row stops loading and taps are allowed again, while the previous
     * selection stays checked.
     */
    private void onSwitchFailure(int position, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        updateItem(position, false, false);
        canSelect = true;
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    private void startPollingStatus(String code, String name, int position) {
        // Set true so that the first tick, emitted at once, sends a query; ticks 0 to 9 then
        // arrive at 0, 3 and so on up to 27 seconds.
        queryPending = true;
        // 轮询10次
        timerDisposable = Observable.intervalRange(0, 10, 0, 3, TimeUnit.SECONDS)
                .subscribe(aLong -> pollGatewayLanguage(code, position, name, aLong),
                        throwable -> onSwitchError(position, throwable));
    }

    /**
     * A tick sends a query only after the previous one has answered; a tick that arrives while a
     * query is outstanding is skipped, so slow responses mean fewer than ten queries.
     */
    private void pollGatewayLanguage(String code, int position, String name, Long aLong) throws Exception {
        if (queryPending) {
            queryPending = false;
            List<String> propKeys = new ArrayList<>();
            propKeys.add(GATEWAY_LANGUAGE_KEY);
            disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(mDid, propKeys)
                    .onTerminateDetach()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s -> onGatewayLanguageResponse(code, position, name, aLong, s),
                            throwable -> onPollError(aLong, position, throwable)));
        }
    }

    private void onGatewayLanguageResponse(String code, int position, String name, Long aLong, String s) throws Exception {
        // Parses the gateway's current language and compares it with the requested code.
        GatewayLangEntity gatewayLangEntity = JSON.parseObject(s, GatewayLangEntity.class);
        // 当前的语言类型 === 已经选中的语言类型 表示成功
        if (gatewayLangEntity != null && code.equals(gatewayLangEntity.getGateway_language())) {
            // Unchecks the previous row (skipped when selectedIndex is -1), checks the new row and
            // unlocks selection, then posts GatewayLanguageChangedEvent with the code, name and
            // position.
            updateItem(selectedIndex, false, false);
            updateItem(position, true, false);
            selectedIndex = position;
            canSelect = true;
            GatewayLanguageChangedEvent changedEvent = new GatewayLanguageChangedEvent();
            changedEvent.setLang(code);
            changedEvent.setLangName(name);
            changedEvent.setPosition(position);
            org.greenrobot.eventbus.EventBus.getDefault().post(changedEvent);
            // Stops the remaining ticks; queryPending is still reset below, but no tick is left to
            // use it.
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        } else {
            // 轮询队列用完走的操作
            if (aLong == 9) {
                // Only the reply to tick 9, the last of the ten, gives up: the row stops loading
                // and taps are allowed again, and the old selection stays checked.
                updateItem(position, false, false);
                canSelect = true;
            }
        }
        // Re-arms polling so that the next tick may query again.
        queryPending = true; // 开启循环询问
    }

    /**
     * Error from the interval itself: the row stops loading and selection is unlocked.
     */
    private void onSwitchError(int position, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        updateItem(position, false, false);
        canSelect = true;
    }

    /**
     * A failed poll query does not end polling: it re-arms queryPending, and only a failure on
     * tick 9 resets the row and unlocks selection.
     */
    private void onPollError(Long aLong, int position, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        queryPending = true;
        // 轮询队列用完走的操作
        if (aLong == 9) {
            updateItem(position, false, false);
            canSelect = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.evririo.melnovik.R.layout.activity_multi_language, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the click listener first, then loads the list or builds the rows.
        initView();
        initData();
    }
}
