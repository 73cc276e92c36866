/*
 * A standalone placeholder view that inflates list_on_data_page into itself and shows one of three
 * panels: no-net retry, no-device, or generic empty. Each show method makes the view visible,
 * usually stores the caller's click listener, builds an EmptyState and passes it to bindType.
 * bindType chooses the panel by type: 1 and 9 for no-net, 4 for no-device, anything else for
 * empty. All buttons report to the single clickListener, and the retry and empty buttons carry the
 * state type as their tag so that one listener can tell them apart. The last bound state stays in
 * type, which setBackgroundColorAfterShow reads.
 */
package com.evririo.melnovik.common.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import cloud.ellazo.UrlBuilder;

import app.ui.emptystate.EmptyState;

import home.HomeManager;

/**
 * 列表中提示无数据和请求失败重试
 */
public class NoDataView extends FrameLayout {

    /**
     * Set by initViews and cleared on detach. showEmptyType and showNoNet pass it to
     * applyStateStrings, while showErrorWithOffset uses getContext() instead.
     */
    public Context context;
    /**
     * Shared by the retry, empty and no-device buttons. Every show method except showNoResult
     * replaces it.
     */
    public View.OnClickListener clickListener;
    public EmptyState type;
    //无数据提示的View
    public View emptyDataLayout;
    public ImageView emptyImage;
    public TextView tipsText;
    public Button emptyButton;
    //无设备的View
    public View noDeviceLayout;
    public ImageView noDeviceImage;
    public TextView noDeviceText;
    public Button noDeviceButton;
    //连网提示的View
    public View noNetLayout;
    public TextView noNetText;
    public Button noNetButton;

    public SpinView loadingView;

    public NoDataView(@NonNull Context context) {
        this(context, null);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so initViews runs exactly once whichever one is used.
     */
    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * INVISIBLE keeps the view's space in its parent. Any show method makes the view visible
     * again.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
    }


    public final void initViews(Context ctx) {
        context = ctx;
        // Passing this as root attaches the inflated children directly to this FrameLayout, so the
        // lookups below search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.list_on_data_page, this);
        emptyDataLayout = findViewById(R.id.layout_empty_data);
        // tv_tips and btn_click occur in more than one panel, so each is searched inside its own
        // container.
        tipsText = emptyDataLayout.findViewById(R.id.tv_tips);
        emptyButton = emptyDataLayout.findViewById(R.id.btn_click);
        emptyImage = emptyDataLayout.findViewById(R.id.iv_empty_data);
        noNetLayout = findViewById(R.id.layout_no_net);
        noNetText = noNetLayout.findViewById(R.id.tv_tips);
        noNetButton = noNetLayout.findViewById(R.id.btn_click);
        loadingView = noNetLayout.findViewById(R.id.loading);
        noDeviceLayout = findViewById(R.id.layout_no_device);
        noDeviceImage = noDeviceLayout.findViewById(R.id.iv_no_device);
        noDeviceText = noDeviceLayout.findViewById(R.id.tv_no_device_h5);
        noDeviceButton = noDeviceLayout.findViewById(R.id.btn_no_device);
        // These two listeners are set once here; the no-device button gets its listener in
        // bindType instead.
        noNetButton.setOnClickListener(this::onNoNetRetryClick);
        emptyButton.setOnClickListener(this::onEmptyButtonClick);
    }

    public static void openMelnovikHome(View view) {
        SettingWebActivity.openAiotPage(view.getContext(), UrlBuilder.PageType.MELNOVIK_HOME);
    }

    /**
     * Swaps the button for the spinner before notifying, so the loading state is already visible
     * when the listener runs. showNoNet, showErrorWithOffset and showEmptyType(1) restore the
     * button.
     */
    public final void onNoNetRetryClick(View view) {
        noNetButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public Button getEmptyBtn() {
        return emptyButton;
    }

    public EmptyState getType() {
        return type;
    }

    public final void onEmptyButtonClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public final void onNoDeviceClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * With winNeedPadding and h <= 0, the top padding is the title_bar_height_with_status_bar
     * dimension. With h > 0, for example 120, each of the three panels gets 120 px of top padding.
     * Without winNeedPadding, every side's padding is set to zero.
     */
    public void setTopPadding(boolean winNeedPadding, int h) {
        if (winNeedPadding) {
            if (h <= 0) {
                emptyDataLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
                noNetLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
                noDeviceLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
            } else {
                emptyDataLayout.setPadding(0, h, 0, 0);
                noNetLayout.setPadding(0, h, 0, 0);
                noDeviceLayout.setPadding(0, h, 0, 0);
            }
        } else {
            emptyDataLayout.setPadding(0, 0, 0, 0);
            noNetLayout.setPadding(0, 0, 0, 0);
            noDeviceLayout.setPadding(0, 0, 0, 0);
        }

    }

    public final void bindType(EmptyState item) {
        this.type = item;
        // Types 1 and 9 show the retry panel. The tag on the button lets clickListener read the
        // type from the clicked view.
        if (item.getType() == 1
                || item.getType() == 9) {
            emptyDataLayout.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            noDeviceLayout.setVisibility(View.INVISIBLE);
            noNetButton.setVisibility(View.VISIBLE);
            noNetText.setText(item.getTitle());
            noNetButton.setText(item.getMessage());
            noNetButton.setTag(item.getType());
        } else if (item.getType() == 4) {
            loadingView.setVisibility(View.INVISIBLE);
            emptyDataLayout.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.INVISIBLE);
            noDeviceLayout.setVisibility(View.VISIBLE);
            noDeviceText.setOnClickListener(v -> openMelnovikHome(v));
            noDeviceButton.setVisibility(HomeManager.getInstance().hasManagePermission() ? View.VISIBLE : View.GONE);
            noDeviceButton.setOnClickListener(v -> onNoDeviceClick(v));
        } else {
            emptyDataLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            // With no listener there is nothing to call, so both buttons are hidden.
            if (clickListener == null) {
                emptyButton.setVisibility(View.GONE);
                noNetButton.setVisibility(View.GONE);
            }
            // Only positive ids are applied, so the -1 passed by showEmptyMessage keeps the
            // current image.
            if (item.getTipRes() > 0) {
                emptyImage.setImageResource(item.getTipRes());
            }
            noDeviceLayout.setVisibility(View.INVISIBLE);
            tipsText.setText(item.getTitle());
            emptyButton.setText(item.getMessage());
            emptyButton.setTag(item.getType());
        }
    }

    public void showEmptyType(int emptyType, View.OnClickListener l) {
        Logs.e(new Object[]{"showEmptyView, type:" + emptyType});
        setVisibility(View.VISIBLE);
        this.clickListener = l;
        // Type 1 resets the retry button and spinner, undoing the swap made by an earlier retry
        // click.
        if (emptyType == 1) {
            noNetButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
        }
        EmptyState item = new EmptyState(emptyType);
        item.applyStateStrings(this.context);
        bindType(item);
    }

    public void showCustomEmpty(String title, int tipsRes, String msg, View.OnClickListener l) {
        setVisibility(View.VISIBLE);
        this.clickListener = l;
        EmptyState item = new EmptyState(title, msg);
        // A tipsRes of 0 or less is skipped, leaving the EmptyState's own tip resource.
        if (tipsRes > 0) {
            item.setTipRes(tipsRes);
        }
        bindType(item);
    }

    public void showEmptyMessage(String title, String msg, View.OnClickListener l) {
        showCustomEmpty(title, -1, msg, l);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // initViews does not run again on reattach, so this field stays null after the first
        // detach.
        this.context = null;
    }

    public void showErrorWithOffset(int errorCode, View.OnClickListener l) {
        setVisibility(View.VISIBLE);
        noNetButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        this.clickListener = l;
        // Builds a type 1 state whose strings come from applyErrorState for the given code, so it
        // binds as the retry panel.
        EmptyState item = new EmptyState(1);
        item.applyErrorState(getContext(), errorCode);
        bindType(item);
    }

    public void showNoNet(View.OnClickListener l) {
        setVisibility(View.VISIBLE);
        noNetButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        this.clickListener = l;
        EmptyState item = new EmptyState(1);
        item.applyStateStrings(this.context);
        bindType(item);
    }

    /**
     * Keeps the previous clickListener. Type 8 falls into bindType's generic empty branch, with
     * the text of a bare EmptyState(8).
     */
    public void showNoResult() {
        setVisibility(View.VISIBLE);
        EmptyState item = new EmptyState(8);
        bindType(item);
    }

    /**
     * Colors only the panel that bindType showed for the stored type. type is null until the first
     * show or bindType call, so this must come after one.
     */
    public void setBackgroundColorAfterShow(int color) {
        switch (type.getType()) {
            case 1:
            case 9:
                noNetLayout.setBackgroundColor(color);
                break;
            case 4:
                noDeviceLayout.setBackgroundColor(color);
                break;
            default:
                emptyDataLayout.setBackgroundColor(color);
                break;
        }
    }

    /**
     * Only the empty panel's tips text is recolored; the no-net tips text keeps its color.
     */
    public void setNoDataDsecColor(int color) {
        tipsText.setTextColor(color);
    }

}
