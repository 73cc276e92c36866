/*
 * Renders one device page through an RMPageHost obtained from the SDK agent and answers every
 * request the renderer makes. On view creation it binds the title bar and child container, builds
 * the renderer from the page name, device info and extra params, and registers itself as each of
 * the renderer's listeners. When loading finishes, it adds the renderer's root widget view to the
 * container. Pushed messages are forwarded to renderer.openPage. Page-config callbacks store a
 * LumiRMPageInfo that then drives the title bar, back handling and background colour. Navigation
 * requests open a fragment in this container, a new container, or a non-RM device page. The push
 * observer is unregistered and the renderer released in onDestroyView.
 */
package com.drabevan.rm.ui.container.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.common.exception.LumiRMErrCode;
import com.drabevan.rm.common.exception.RMNotInitCompleteException;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;
import com.drabevan.rm.ui.common.observer.RMMsgObserver;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.container.base.LumiRMBaseFragmentV2;
import com.drabevan.rm.ui.dialog.RMDialogManager;
import com.drabevan.rm.ui.gadgets.GadgetManager;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.drabevan.rm.ui.widgets.LumiRMWidgetCreator;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;
import com.drabevan.rm.widget.IRMClickChannel;
import com.drabevan.rm.widget.IRMWidget;
import com.drabevan.sdk.device.router.LumiDeviceRouterManager;
import com.drabevan.sdk.device.router.service.ILMDeviceRouter;
import com.gyf.immersionbar.ImmersionBar;

import app.rm.page.DialogStartListener;
import app.rm.page.GadgetStartListener;
import app.rm.page.PageConfigListener;
import app.rm.page.PageErrorListener;
import app.rm.page.PageFinishListener;
import app.rm.page.PageInfo;
import app.rm.page.PageLoadCallback;
import app.rm.page.PrefabPageStartListener;
import app.rm.page.RMPageHost;
import app.rm.page.RMPageStartListener;

/**
 * 用于渲染设备详情页面
 */
public final class LumiRMPageFragment extends LumiRMBasePageFragment implements RMPageStartListener,
        PrefabPageStartListener, DialogStartListener, GadgetStartListener, PageConfigListener, PageErrorListener, PageFinishListener {

    private static final String TAG = "LumiRMPageFragment";

    /**
     * Packs the device info, page name and extra params under the keys LumiRMBasePageFragment
     * reads in onViewCreated. deviceInfo must not be null, because its getters are called
     * directly.
     */
    public static LumiRMPageFragment getInstance(LumiRMPageDeviceInfo deviceInfo, String pageName,
                                                 String extraParams) {
        Bundle bundle = new Bundle();
        bundle.putString("did", deviceInfo.getDeviceId());
        bundle.putString("model", deviceInfo.getDeviceModel());
        bundle.putBoolean("isSharingDevice", deviceInfo.isSharingDevice());
        bundle.putString("pageName", pageName);
        bundle.putString("extraParams", extraParams);
        LumiRMPageFragment lumiRMPageFragment = new LumiRMPageFragment();
        lumiRMPageFragment.setArguments(bundle);
        return lumiRMPageFragment;
    }

    // 监听推送消息，交给渲染器处理
    private final RMMsgObserver<String> pushMsgObserver = new RMMsgObserver<String>() {
        @Override
        public void onHandleMessage(String msgBody) {
            if (renderer != null) {
                renderer.openPage(msgBody);
            }
        }
    };

    /**
     * Null until initRenderer succeeds in creating it; every use below checks for null first.
     */
    private RMPageHost renderer;
    private LinearLayout childContainer;
    private LumiRMTitleBar lumiRmTitleBar;


    /**
     * The last config parsed in onPageConfigChanged. While it is null, the title bar buttons keep
     * their default behaviour and back simply pops.
     */
    private LumiRMPageInfo pageInfo;

    /**
     * Returns null when any link of pageInfo, title bar config or left button is missing, so
     * callers need a single null check.
     */
    private LumiRMTitleBarConfig.ButtonConfig getLeftBtnConfig() {
        if (pageInfo != null && pageInfo.getTitleBarConfig() != null && pageInfo.getTitleBarConfig().getLeftBtn() != null) {
            return pageInfo.getTitleBarConfig().getLeftBtn();
        }
        return null;
    }

    private LumiRMTitleBarConfig.ButtonConfig getRightBtnConfig() {
        if (pageInfo != null && pageInfo.getTitleBarConfig() != null && pageInfo.getTitleBarConfig().getRightBtn() != null) {
            return pageInfo.getTitleBarConfig().getRightBtn();
        }
        return null;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_fragment_device_page;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is forwarded to the renderer as a click event only when the left button is
        // configured with type_click_dispatch; otherwise the page pops or its container finishes.
        // Returning true marks back as consumed in both cases.
        if (getLeftBtnConfig() != null && isTitleBarLeftBtnDispatchClickType()) {
            transferClickEvent(getLeftBtnConfig().getClickEvent());
        } else {
            popOrFinish();
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LumiRMUIManager.getInstance().getPush().unregister(pushMsgObserver);
        if (renderer != null) {
            renderer.release();
        }
    }

    @Override
    public void onFinishRMPage(int popTo) {
        // popTo 4 finishes every activity RMActivityManager tracks. popTo 2 closes the hosting
        // LumiRMPageActivity, or else asks a LumiRMBaseFragmentV2 parent to pop or finish, or else
        // pops this page. popTo 1 pops only this page, and any other value is ignored.
        switch (popTo) {
            case 4:
                RMActivityManager.getInstance().finishAllActivity();
                break;
            case 2:
                if (getActivity() instanceof LumiRMPageActivity) {
                    getActivity().finish();
                } else if (getParentFragment() instanceof LumiRMBaseFragmentV2) {
                    ((LumiRMBaseFragmentV2) getParentFragment()).popOrFinish();
                } else {
                    popOrFinish();
                }
                break;
            case 1:
                popOrFinish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onHandlePageError(int code, String tip) {
        // Codes 20100, 20101 and 20102 show the bare network-error text. Server codes show the
        // renderer's tip followed by the extracted server code in brackets. Any other code shows
        // the network-error text followed by the raw code in brackets.
        if (code == 20100
                || code == 20102
                || code == 20101) {
            String errText = getString(R.string.common_network_exception);
            RMUIToastUtils.showToast(errText);
        } else if (LumiRMErrCode.ServerCode.isServerCode(code)) {
            RMUIToastUtils.showToast(tip + "(" + LumiRMErrCode.ServerCode.getServerCode(code) + ")");
        } else {
            String errText = getString(R.string.common_network_exception);
            RMUIToastUtils.showToast(errText + "(" + code + ")");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions are reported through setPageName with "onPause" or
        // "onResume", matching what onResume sends below.
        if (renderer != null) {
            if (hidden) {
                renderer.setPageName("onPause");
            } else {
                renderer.setPageName("onResume");
            }
        }
    }

    @Override
    public void onPageConfigChanged(String jsonParams) {
        RMUILog.d(TAG, "jsonParams = " + jsonParams);
        // For null or empty input fastjson returns null, and then the previous config is kept.
        LumiRMPageInfo renderPageInfo = JSON.parseObject(jsonParams, LumiRMPageInfo.class);
        if (renderPageInfo != null) {
            this.pageInfo = renderPageInfo;
            // The background colour is applied before the title bar, and each step returns early
            // on a null section.
            updatePageConfig(pageInfo.getPageConfig());
            updateTitleBarConfig(pageInfo.getTitleBarConfig());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (renderer != null) {
            renderer.setPageName("onResume");
        }
    }

    @Override
    public void onStartDialog(String extraParams, IRMClickChannel clickChannel) {
        RMUILog.d(TAG, "dialogParams = " + extraParams);
        RMDialogManager.handleDialogEvent(this, extraParams, clickChannel);
    }

    @Override
    public void onStartGadget(String type, String jsonParams) {
        GadgetManager.handleGadgetEvent(getActivity(), type, jsonParams);
    }

    @Override
    public void onStartPrefabPage(String prefabName, String extraParams) {
        RMUILog.d(TAG, "prefabName = " + prefabName + ",jsonParams = " + extraParams);
        if (!PrefabManager.handlePrefabEvent(getActivity(), prefabName, extraParams)) {
            RMUILog.e(TAG, "No find prefab page - " + prefabName);
        }
    }

    @Override
    public void onStartRMPage(String pageName, String extraParams) {
        RMUILog.d(TAG, "pageName = " + pageName + ",jsonParams = " + extraParams);
        // extraParams is an envelope. Its flag selects how the page starts, its nested extraParams
        // string is handed to the new page, and its device object, which must be present, gives
        // the target identity.
        JSONObject extraParamsJson = JSON.parseObject(extraParams);
        int flag = extraParamsJson.getIntValue("flag"); // 启动页面方式：100-洋葱模式  101-真实容器
        String finalExtraParams = extraParamsJson.getString("extraParams");
        JSONObject deviceParams = extraParamsJson.getJSONObject("device");
        String deviceDid = deviceParams.getString("did");
        String deviceModel = deviceParams.getString("model");
        boolean deviceIsSharing = deviceParams.getBooleanValue("isSharingDevice");
        // Pages that isRMSDK3 accepts for this model go through startNewPage. Others go to the
        // generic device router, which is skipped when ARouter finds no ILMDeviceRouter.
        boolean isRMDevice = LumiDeviceRouterManager.Companion.getInstance().getDeviceRouterConfigManager().isRMSDK3(deviceModel, pageName);
        if (isRMDevice) {
            startNewPage(pageName, finalExtraParams, deviceModel, deviceDid, deviceIsSharing, flag);
        } else {
            ILMDeviceRouter router = ARouter.getInstance().navigation(ILMDeviceRouter.class);
            if (null != router) {
                router.startDevicePage(deviceModel, deviceDid, "", -1,
                        pageName, deviceIsSharing, null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // If renderer creation throws, including RMNotInitCompleteException, the error is only
        // printed and renderer stays null. The null checks elsewhere then leave the page inert
        // instead of crashing.
        try {
            initRenderer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered after initRenderer so that pushes can reach an existing renderer; it is
        // paired with the unregister in onDestroyView.
        LumiRMUIManager.getInstance().getPush().register(pushMsgObserver);
    }

    private void handleTitleBarNavClick(LumiRMTitleBarConfig.ButtonConfig navButtonConfig) {
        if (navButtonConfig == null) {
            return;
        }
        // An empty click type defaults to type_jump_to_next_page, so a button with only nextPage
        // set still navigates.
        String type = TextUtils.isEmpty(navButtonConfig.getClickType())
                ? "type_jump_to_next_page" : navButtonConfig.getClickType();
        switch (type) {
            case "type_jump_to_next_page":
                jumpToNextPage(navButtonConfig.getNextPage());
                break;
            case "type_pop":
                popOrFinish();
                break;
            case "type_click_dispatch":
                transferClickEvent(navButtonConfig.getClickEvent());
                break;
            default:
                RMUILog.d(TAG, "Can not handle title bar action = " + type);
                break;
        }
    }

    private void initChildView(View child) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        childContainer.addView(child, params);
    }

    private void initRenderer() throws RMNotInitCompleteException {
        // The sharing flag goes into PageInfo as cancelable and the page's extra params as its
        // result.
        PageInfo renderPageInfo = new PageInfo(getPageName(), getDeviceInfo().getDeviceModel(), getDeviceInfo().getDeviceId());
        renderPageInfo.setCancelable(getDeviceInfo().isSharingDevice());
        renderPageInfo.setResult(getPageExtraParams());
        renderer = LumiRMSDK.getInstance().getAgent().createPageRenderer(renderPageInfo);
        renderer.setRMPageListener(this);
        renderer.setPrefabPageListener(this);
        renderer.setDialogStartListener(this);
        renderer.setGadgetStartListener(this);
        renderer.setConfigListener(this);
        renderer.setPageErrorListener(this);
        renderer.setFinishListener(this);
        renderer.setWidgetCreator(new LumiRMWidgetCreator());
        // onFinish adds the root widget's view to the container at full width and height. A null
        // widget, or onFail, leaves the container empty and only logs.
        renderer.setLoadCallback(new PageLoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(IRMWidget widget) {
                if (widget != null) {
                    initChildView(widget.getView());
                }
            }

            @Override
            public void onFail(int code) {
                RMUILog.e(TAG, "onFail code = " + code);
            }
        });
    }

    private void initView(@NonNull View view) {
        lumiRmTitleBar = view.findViewById(R.id.title_bar);
        lumiRmTitleBar.setOnLeftClickListener(leftClickListener);
        lumiRmTitleBar.setOnRightClickListener(rightClickListener);
        childContainer = view.findViewById(R.id.lay_root_container);
    }

    /**
     * Same check as the first half of the condition in onBackPressedSupport, which therefore makes
     * that half redundant but harmless.
     */
    private boolean isTitleBarLeftBtnDispatchClickType() {
        return getLeftBtnConfig() != null && TextUtils.equals(getLeftBtnConfig().getClickType(), "type_click_dispatch");
    }

    /**
     * pageType 0 opens a protocol page with the current device's sharing flag and start mode 0.
     * pageType 1 opens a prefab with the config's params, and other types do nothing.
     */
    private void jumpToNextPage(LumiRMTitleBarConfig.NextPage config) {
        if (null == config) {
            return;
        }
        final int pageType = config.getPageType();
        // 加载协议页面
        if (pageType == 0) {
            startNewPage(config.getPageName(), config.getExtraParams(), config.getDeviceModel(), config.getDeviceDid(), getDeviceInfo().isSharingDevice(), 0);
        } else if (pageType == 1) {
            PrefabManager.handlePrefabEvent(getActivity(), config.getPageName(), config.getParams());
        }
    }

    /**
     * Without a left button config the click is handed to the activity's onBackPressed; with one,
     * it follows the button's click type.
     */
    private final LumiRMTitleBar.OnLeftClickListener leftClickListener = () -> {
        if (getLeftBtnConfig() == null) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            handleTitleBarNavClick(getLeftBtnConfig());
        }
    };

    /**
     * Right clicks do nothing until a right button config has arrived.
     */
    private final LumiRMTitleBar.OnRightClickListener rightClickListener = () -> {
        if (getRightBtnConfig() != null) {
            handleTitleBarNavClick(getRightBtnConfig());
        }
    };

    /**
     * For the same device id, flag 100 replaces this fragment with startWithPop, and flag 101
     * finishes a hosting LumiRMPageActivity and launches a fresh container through the router. Any
     * other flag pushes a new fragment on top, and a different device always launches a new
     * container. For example, jumpToNextPage passes flag 0, so a title-bar jump within this device
     * stacks a new fragment.
     */
    private void startNewPage(final String pageName, final String extraParams, String deviceModel, String deviceDid, boolean isSharingDevice, int flagType) {
        if (TextUtils.equals(deviceDid, getDeviceInfo().getDeviceId())) {
            if (flagType == 100) {
                // 洋葱模式
                startWithPop(LumiRMPageFragment.getInstance(new LumiRMPageDeviceInfo(deviceModel, deviceDid, isSharingDevice), pageName, extraParams));
            } else if (flagType == 101) {
                // 真实容器模式
                if (getActivity() instanceof LumiRMPageActivity) {
                    getActivity().finish();
                }
                LumiRMUIManager.getInstance().getRouter().launchRMPage(getActivity(), deviceModel, deviceDid, isSharingDevice, pageName, extraParams);
            } else {
                start(LumiRMPageFragment.getInstance(new LumiRMPageDeviceInfo(deviceModel, deviceDid, isSharingDevice), pageName, extraParams));
            }
        } else {
            LumiRMUIManager.getInstance().getRouter().launchRMPage(getActivity(), deviceModel, deviceDid, isSharingDevice, pageName, extraParams);
        }
    }

    /**
     * 点击事件向下传递
     */
    private void transferClickEvent(LumiRMTitleBarConfig.ButtonClickEvent clickEvent) {
        if (null == clickEvent) {
            return;
        }

        // Sends {"event": ...} to the renderer's click channel under the event's key; nothing is
        // sent before the renderer exists.
        if (null != renderer) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", clickEvent.getEvent());
            renderer.getClickChannel().transferClickEvent(clickEvent.getKey(), jsonObject.toJSONString());
        }
    }

    private void updatePageConfig(LumiRMPageInfo.PageConfig config) {
        if (config == null || TextUtils.isEmpty(config.getBackgroundColor())) {
            return;
        }

        // Needs the fragment view to exist. An unparsable colour makes Color.parseColor throw
        // IllegalArgumentException, which is caught and leaves the background unchanged.
        if (getView() != null) {
            try {
                int color = Color.parseColor(config.getBackgroundColor());
                getView().findViewById(R.id.lay_root).setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateTitleBarConfig(LumiRMTitleBarConfig config) {
        if (config == null) {
            return;
        }
        RMUILog.d(TAG, "config = " + config.toString());
        // Buttons are updated before the title, bottom line, style and visibility.
        updateTitleBarLeftButtonByConfig(config.getLeftBtn(), lumiRmTitleBar.getTvLeft(), lumiRmTitleBar.getIvLeft());
        updateTitleBarRightButtonByConfig(config.getRightBtn(), lumiRmTitleBar.getTvRight(), lumiRmTitleBar.getIvRight());

        lumiRmTitleBar.setCenterText(config.getTitle());
        lumiRmTitleBar.setShowBottomLine(config.isBottomLine());
        lumiRmTitleBar.setStyle(config.getStyle());
        lumiRmTitleBar.setVisibility(config.isHidden() ? View.GONE : View.VISIBLE);
        // The background is overridden only when a colour is given, so an empty value keeps the
        // current one.
        if (!TextUtils.isEmpty(config.getBackgroundColor())) {
            lumiRmTitleBar.setBackgroundColor(RMUIColorUtils.string2IntColor(config.getBackgroundColor()));
        }

        // The status bar uses dark icons unless style is exactly "Light"; a null style also gives
        // dark icons.
        ImmersionBar.with(this).statusBarDarkFont(!TextUtils.equals(config.getStyle(), "Light")).init();
    }

    /**
     * The left icon is shown only when a URL is given, with the black return arrow as fallback
     * drawable; an empty icon leaves the image view's visibility untouched. The text view is
     * hidden when the text is empty.
     */
    private void updateTitleBarLeftButtonByConfig(LumiRMTitleBarConfig.ButtonConfig leftBtn, TextView lumiRmTvLeft, ImageView lumiRmIvLeft) {
        if (leftBtn == null) {
            return;
        }

        // icon
        if (!TextUtils.isEmpty(leftBtn.getIcon())) {
            lumiRmIvLeft.setVisibility(View.VISIBLE);
            int defaultIcon = R.drawable.lumi_rm_widget_title_bar_return_black;
            RMUIImageLoader.loadUrl(getContext(), leftBtn.getIcon(), defaultIcon, lumiRmIvLeft);
        }
        // text
        if (!TextUtils.isEmpty(leftBtn.getText())) {
            lumiRmTvLeft.setVisibility(View.VISIBLE);
            lumiRmTvLeft.setText(leftBtn.getText());
        } else {
            lumiRmTvLeft.setVisibility(View.GONE);
        }
    }

    private void updateTitleBarRightButtonByConfig(LumiRMTitleBarConfig.ButtonConfig rightBtn, TextView lumiRmTvRight, ImageView lumiRmIvRight) {
        // Without a right button config only the icon is hidden; the text view keeps its current
        // state.
        if (rightBtn == null) {
            lumiRmIvRight.setVisibility(View.GONE);
            return;
        }

        // icon
        if (TextUtils.isEmpty(rightBtn.getIcon())) {
            // On the page named "control", an empty icon hides the image view only when text is
            // present, so with neither icon nor text its visibility stays as it was. Other pages
            // hide it whenever the icon is empty.
            if (TextUtils.equals(getPageName(), "control")) {
                if (!TextUtils.isEmpty(rightBtn.getText())) // 右边有文字就不显示 icon
                {
                    lumiRmIvRight.setVisibility(View.GONE);
                }
            } else {
                lumiRmIvRight.setVisibility(View.GONE);
            }
        } else {
            lumiRmIvRight.setVisibility(View.VISIBLE);
            RMUIImageLoader.loadUrl(getContext(), rightBtn.getIcon(), lumiRmIvRight);
        }
        // text
        if (!TextUtils.isEmpty(rightBtn.getText())) {
            lumiRmTvRight.setVisibility(View.VISIBLE);
            lumiRmTvRight.setText(rightBtn.getText());
            // Falls back to lumi_rm_blue when no text colour is given.
            lumiRmTvRight.setTextColor(TextUtils.isEmpty(rightBtn.getTextColor()) ? getResources().getColor(R.color.lumi_rm_blue) : RMUIColorUtils.string2IntColor(rightBtn.getTextColor()));
        } else {
            lumiRmTvRight.setVisibility(View.GONE);
        }
        // clickable & alpha
        lumiRmTitleBar.getLayRight().setClickable(rightBtn.isEnable());
        // An alpha outside 0 to 1 is ignored and the previous alpha is kept. For example, 0.5 dims
        // both views, while 1.5 changes nothing.
        if (rightBtn.getAlpha() >= 0 && rightBtn.getAlpha() <= 1) {
            lumiRmTvRight.setAlpha(rightBtn.getAlpha());
            lumiRmIvRight.setAlpha(rightBtn.getAlpha());
        }
    }

}
