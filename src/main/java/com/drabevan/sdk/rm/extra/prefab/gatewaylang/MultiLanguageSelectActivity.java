/*
 * Lets the user pick a device's gateway language from a list and confirms each change by polling
 * the device. The screen hosts a routed fragment that gets the same extras. The list logic takes
 * language entities from the intent or fetches them, builds one checkable row per entity, then
 * asks the device whether a switch is already under way. Picking a row writes the gateway_language
 * property, then polls that property up to ten times until it reports the chosen code; it then
 * moves the checkmark and posts a LanguageChangeEvent. canSelect blocks new picks while a change
 * is pending, and canRequestLanguage stops polling ticks from sending overlapping requests.
 */
package com.drabevan.sdk.rm.extra.prefab.gatewaylang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.CollectionUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.simplelist.BaseSimpleListActivity;
import com.evririo.melnovik.common.ui.simplelist.SimpleRvAdapter;
import com.evririo.melnovik.device.settingpage.view.bean.GatewayLangEntity;
import com.evririo.melnovik.device.settingpage.view.bean.QueryPropEntity;
import com.evririo.melnovik.device.settingpage.view.bean.VoiceLanguageEntity;

import io.reactivex.disposables.Disposable;

import bus.EventDispatcher;

import observer.ResponseObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ui.action.RecycleActionItem;

import me.yokeyword.fragmentation.ISupportFragment;

import app.callback.DeviceApiManager;

import autodispose.AutoDisposeHelper;

import xj.LanguageChangeEvent;

import lifecyclescope.LifecycleScopes;

import schedulers.AppSchedulers;

/**
 * <pre>
 *     desc   : 网关语言
 * </pre>
 */
@Route(path = "/device/multi_lang_select")
public class MultiLanguageSelectActivity extends BaseSimpleListActivity {

    /**
     * Property keys used when writing to and querying the device by its did.
     */
    public static final String GATEWAY_LANGUAGE_KEY = "gateway_language";
    public static final String SWITCHING_LANGUAGE_KEY = "switching_language";
    public static final String SWITCHING_LANGUAGE_STATUS_KEY = "switching_language_status";

    /**
     * Row index shown as the device's current language; -1 means no row, which updateItemState
     * ignores.
     */
    public int currentIndex = -1;
    /**
     * Language code from the intent, compared with each entity's lang in populateItems to find the
     * checked row.
     */
    public String currentLang = "";
    public ArrayList<VoiceLanguageEntity> languageList;
    /**
     * Subscription of the most recent polling run, disposed early once the device reports the
     * target language.
     */
    public Disposable pollDisposable;
    // 是否可以请求设备的当前语言
    public boolean canRequestLanguage;
    public boolean pending;
    public static final int REQUEST_CODE = 19001;
    /**
     * False from the moment a row is picked or a switch is detected until the device confirms it
     * or polling gives up.
     */
    public boolean canSelect = true;

    /**
     * Shared route builder for the launch helpers, each of which adds "did" plus either a language
     * code or an entity list with an index.
     */
    public static Postcard buildPostcard() {
        return ARouter.getInstance().build("/device/multi_lang_select").withInt("router_fragment_add_mode", 2);
    }

    public static void launchWithLanguage(Activity activity, String currentLang, String did) {
        buildPostcard().withString("did", did).withString("currentLang", currentLang).navigation(activity);
    }

    public static void launchWithEntities(Activity activity, ArrayList<VoiceLanguageEntity> voiceLanguageEntities, int index, String did) {
        buildPostcard().withString("did", did).withInt("currentIndex", index).withParcelableArrayList("entities", voiceLanguageEntities).navigation(activity);
    }

    /**
     * Navigates from the fragment's host activity, so the fragment must be attached for
     * getActivity to return it.
     */
    public static void launchFromFragment(Fragment fragment, ArrayList<VoiceLanguageEntity> voiceLanguageEntities, int currentIndex, String did) {
        buildPostcard().withString("did", did)
            .withInt("currentIndex", currentIndex)
            .withParcelableArrayList("entities", voiceLanguageEntities).navigation(fragment.getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Extras are forwarded to the fragment unchanged; a missing currentIndex becomes -1.
        String did = getIntent().getStringExtra("did");
        String currentLang = getIntent().getStringExtra("currentLang");
        int currentIndex = getIntent().getIntExtra("currentIndex", -1);
        ArrayList<VoiceLanguageEntity> entities = getIntent().getParcelableArrayListExtra("entities");
        ISupportFragment fragment = (ISupportFragment) ARouter.getInstance()
            .build("/device/multi_lang_select/fragment")
                .withString("did", did)
                .withString("currentLang", currentLang)
                .withInt("currentIndex", currentIndex)
                .withParcelableArrayList("entities", entities)
                .navigation();
        loadRootFragment(R.id.container, fragment);
    }


    /**
     * Reads the same extras into fields and fills the list, either from the passed entities or by
     * fetching them from the device.
     */
    private void initData() {
        Intent intent = getIntent();
        mDid = intent.getStringExtra("did");
        currentIndex = intent.getIntExtra("currentIndex", -1);
        languageList = intent.getParcelableArrayListExtra("entities");
        currentLang = getIntent().getStringExtra("currentLang");
        // A null or empty entity list triggers a network fetch; populateItems then runs from its
        // success callback.
        if (CollectionUtils.isEmpty(languageList)) {
            loadLanguageList();
        } else {
            populateItems();
        }
    }

    private void initView() {
        adapter.setItemClickListener(new SimpleRvAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks that the helper reports as blocked are dropped before any state changes.
                if (!NumberUtils.isClickBlocked(MultiLanguageSelectActivity.this)) {
                    // Ignores picks while another change is pending, while the list is missing,
                    // and re-picks of the row that is already current.
                    if (canSelect && languageList != null && languageList.get(position) != null && currentIndex != position) {
                        canSelect = false;
                        // The picked row shows a spinner but stays unchecked until the device
                        // confirms the new language.
                        updateItemState(position, false, true);
                        saveGatewayLanguage(languageList.get(position).getLang(), languageList.get(position).getLangName(), position);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Builds a row of type 6 that carries both the checkmark state and the loading spinner state.
     */
    public final RecycleActionItem createItem(String name, boolean isSelect, boolean isLoading) {
        RecycleActionItem item = new RecycleActionItem(6, name);
        item.setChecked(isSelect);
        item.setLoading(isLoading);
        return item;
    }

    @SuppressLint("CheckResult")
    public final void startPolling(String lang, String langName, int selectIndex) {
        canRequestLanguage = true;
        // Emits ticks 0 through 9, the first at once and then every 3 seconds, so the last tick
        // fires about 27 seconds after the start; the stream is disposed automatically on
        // ON_DESTROY.
        pollDisposable = Observable.intervalRange(0, 10, 0, 3, TimeUnit.SECONDS)
            .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(tick -> pollGatewayLanguage(lang, selectIndex, langName, tick), e -> handlePollFailure(selectIndex, e));
    }

    /**
     * Parses the property query result and finishes the change only when the reported
     * gateway_language equals the requested code.
     */
    public final void handleLanguageResponse(String lang, int selectIndex, String langName, Long tick, String flag) throws Exception {
        GatewayLangEntity gatewayLangEntity = JSON.parseObject(flag, GatewayLangEntity.class);
        if (gatewayLangEntity != null && lang.equals(gatewayLangEntity.getGateway_language())) {
            // Clears the old checkmark first; if currentIndex is still -1, that call does nothing.
            updateItemState(currentIndex, false, false);
            updateItemState(selectIndex, true, false);
            currentIndex = selectIndex;
            canSelect = true;
            LanguageChangeEvent languageChangeEvent = new LanguageChangeEvent();
            languageChangeEvent.setLang(lang);
            languageChangeEvent.setLangName(langName);
            languageChangeEvent.setIndex(selectIndex);
            EventDispatcher.getInstance().post(languageChangeEvent);
            // Disposing stops the remaining ticks, so no further queries are sent after
            // confirmation.
            if (!pollDisposable.isDisposed()) {
                pollDisposable.dispose();
            }
        } else if (tick == 9) {
            updateItemState(selectIndex, false, false);
            canSelect = true;
        }
        // Re-opens the gate so the next tick can send a new query.
        canRequestLanguage = true;
    }

    /**
     * A failed query on the last tick ends the attempt the same way as a mismatch; earlier
     * failures just let the next tick try again.
     */
    public final void handlePollError(Long tick, int selectIndex, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        canRequestLanguage = true;
        if (tick == 9) {
            updateItemState(selectIndex, false, false);
            canSelect = true;
        }
    }

    public final void pollGatewayLanguage(String lang, int selectIndex, String langName, Long tick) throws Exception {

        // A tick that arrives while the previous query is unanswered is skipped; for example, a
        // query that takes 5 seconds makes the tick at 3 seconds do nothing.
        if (canRequestLanguage) {
            canRequestLanguage = false;
            List<String> keys = new ArrayList<>();
            keys.add(GATEWAY_LANGUAGE_KEY);
            DeviceApiManager.getInstance().queryPropsOfDid(mDid, keys)
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(flag -> handleLanguageResponse(lang, selectIndex, langName, tick, flag),
                    error -> handlePollError(tick, selectIndex, error));
        }
    }

    /**
     * Runs only when the interval stream itself fails, which ends polling and restores the row.
     */
    public final void handlePollFailure(int selectIndex, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        updateItemState(selectIndex, false, false);
        canSelect = true;
    }

    /**
     * A successful write only means the request was accepted, so confirmation comes from polling
     * the property afterwards.
     */
    public final void handleSaveSuccess(String lang, String langName, int selectIndex, String s) throws Exception {
        startPolling(lang, langName, selectIndex);
    }

    /**
     * A failed write never starts polling; the row loses its spinner and picks are allowed again.
     */
    public final void handleSaveError(int selectIndex, Throwable throwable) throws Exception {
        handleCommonRxHttpError(throwable);
        updateItemState(selectIndex, false, false);
        canSelect = true;
    }

    /**
     * Fetches the language list for the device; an empty result leaves languageList and the rows
     * unchanged, and errors go to showErrorInfo.
     */
    public final void loadLanguageList() {
        DeviceApiManager.getInstance().queryVoiceLanguages(mDid)
            .onTerminateDetach()
            .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ResponseObserver<List<VoiceLanguageEntity>>() {
                    @Override
                    public void onSuccess(List<VoiceLanguageEntity> entities) {
                        if (CollectionUtils.isNotEmpty(entities)) {
                            languageList = new ArrayList<>(entities);
                            populateItems();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showErrorInfo(code, msg);
                    }
                });
    }

    /**
     * Only when switching_language_status is "2" or "3" is the reported switching_language code
     * marked as in progress; an empty or unparsable result changes nothing.
     */
    public final void handleStatusResponse(String result) throws Exception {
        if (!TextUtils.isEmpty(result)) {
            QueryPropEntity queryPropEntity = JSON.parseObject(result, QueryPropEntity.class);
            if (queryPropEntity != null) {
                if ("2".equals(queryPropEntity.getSwitching_language_status())
                    || "3".equals(queryPropEntity.getSwitching_language_status())) {
                    markSwitchingLanguage(queryPropEntity.getSwitching_language());
                }
            }
        }
    }


    /**
     * Asks for the current language, the target of any switch and the switch status in one query,
     * with the results handled on the main thread.
     */
    public final void queryLanguageStatus() {
        List<String> keys = new ArrayList<>();
        keys.add(GATEWAY_LANGUAGE_KEY);
        keys.add(SWITCHING_LANGUAGE_KEY);
        keys.add(SWITCHING_LANGUAGE_STATUS_KEY);
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(mDid, keys)
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::handleStatusResponse, this::handleCommonRxHttpError));
    }


    /**
     * Position must be a valid index into items; negative positions are skipped so that an unset
     * currentIndex is harmless.
     */
    public final void updateItemState(int position, boolean isSelect, boolean loading) {
        if (position < 0) {
            return;
        }
        items.get(position).setChecked(isSelect);
        items.get(position).setLoading(loading);
        adapter.notifyItemChanged(position);
    }

    /**
     * A row is checked if its index equals currentIndex or its lang equals currentLang. For
     * example, with currentIndex -1 and currentLang equal to the lang at position 2, row 2 is
     * checked and currentIndex becomes 2.
     */
    public final void populateItems() {
        List<RecycleActionItem> tmpDatas = new ArrayList<>();
        for (int i = 0; i < languageList.size(); i++) {
            VoiceLanguageEntity languageEntity = languageList.get(i);
            boolean flag = false;
            if (i == currentIndex || (!TextUtils.isEmpty(currentLang) && currentLang.equals(languageEntity.lang))) {
                flag = true;
                currentIndex = i;
            }
            tmpDatas.add(createItem(languageEntity.getLangName(), flag, false));
        }
        // Appends the new rows to the adapter's backing list and then redraws everything.
        items.addAll(tmpDatas);
        adapter.notifyDataSetChanged();
        // The switch-status query runs only after the rows exist, because markSwitchingLanguage
        // updates rows by index.
        queryLanguageStatus();
    }

    /**
     * Every entry whose lang equals the switching code gets a spinner and its own polling run,
     * with selection blocked until that run finishes.
     */
    public final void markSwitchingLanguage(String switchLang) {
        if (!TextUtils.isEmpty(switchLang) && languageList != null) {
            for (int i = 0; i < languageList.size(); i ++) {
                VoiceLanguageEntity entity = languageList.get(i);
                if (switchLang.equals(entity.getLang())) {
                    canSelect = false;
                    updateItemState(i, false, true);
                    startPolling(entity.getLang(), entity.getLangName(), i);
                }
            }
        }
    }

    /**
     * Sends only the gateway_language property; the result decides between polling for
     * confirmation and restoring the row.
     */
    public final void saveGatewayLanguage(String lang, String langName, int selectIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put(GATEWAY_LANGUAGE_KEY, lang);
        disposables.add(
                DeviceApiManager.getInstance().sendDataValue(mDid, map)
                .onTerminateDetach()
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> handleSaveSuccess(lang, langName, selectIndex, s), e -> handleSaveError(selectIndex, e))
        );
    }

    @Override
    public void onContentChanged() {

    }
}
