/*
 * Shows one of three placeholder panes for a list: empty data, no network, or no device. Each show
 * method stores the retry listener, builds an ErrorPageState, and calls bindNoDataState, which
 * picks the pane from the state type and fills in its text. The buttons on the panes all forward
 * clicks to the one stored listener. The no-network button also swaps itself for a spinner while a
 * retry is pending.
 */
package com.drabevan.ir.common.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;

import app.ui.state.ErrorPageState;

/**
 * 用来显示单列表页无网空页面的类
 */
public class LumiRMNoDataView extends FrameLayout {

    /**
     * getClass() resolves at runtime, so subclasses log under their own name.
     */
    public final String logTag = getClass().getSimpleName();
    public Context context;

    public View emptyLayout;
    public TextView emptyDescView;
    public Button emptyButton;
    public ImageView emptyImage;

    public View noNetLayout;
    public TextView noNetDescView;
    public Button noNetButton;
    public LumiIrSpinView loadingView;

    public View noDeviceLayout;
    public ImageView noDeviceImage;
    public TextView noDeviceTextView;
    public Button noDeviceButton;

    /**
     * All three panes' buttons share this listener. Each show method except showDefaultState
     * replaces it, even with null.
     */
    public OnClickListener retryListener;
    /**
     * Holds the last bound state. It is null until a show or bind call, and
     * setBackgroundColorAfterShow reads its type.
     */
    public ErrorPageState noDataState;

    public LumiRMNoDataView(@NonNull Context context) {
        this(context, null);
    }

    public LumiRMNoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiRMNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LumiRMNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this view as the root attaches the inflated layout directly inside this frame.
        View view = inflater.inflate(R.layout.lumi_ir_list_on_data_page, this);

        emptyLayout = view.findViewById(R.id.layout_empty_data);
        // The empty and no-network panes use the same child ids, so each lookup is scoped to its
        // own pane rather than to the whole view.
        emptyDescView = emptyLayout.findViewById(R.id.tv_tips);
        emptyButton = emptyLayout.findViewById(R.id.btn_click);
        emptyImage = emptyLayout.findViewById(R.id.iv_empty_data);

        noNetLayout = view.findViewById(R.id.layout_no_net);
        noNetDescView = noNetLayout.findViewById(R.id.tv_tips);
        noNetButton = noNetLayout.findViewById(R.id.btn_click);
        loadingView = noNetLayout.findViewById(R.id.loading);

        noDeviceLayout=view.findViewById(R.id.layout_no_device);
        noDeviceImage=noDeviceLayout.findViewById(R.id.iv_no_device);
        noDeviceTextView=noDeviceLayout.findViewById(R.id.tv_no_device_h5);
        noDeviceButton=noDeviceLayout.findViewById(R.id.btn_no_device);

        noNetButton.setOnClickListener(this::onNoNetButtonClick);
        // The no-device button gets its listener only when a type 4 state is bound.
        emptyButton.setOnClickListener(this::onEmptyButtonClick);
    }

    public void setNoDataDsecColor(int color){
        emptyDescView.setTextColor(color);
    }

    public final void onNoDeviceButtonClick(View view) {
        //暂时用一些重试的监听
        if(retryListener!=null){
            retryListener.onClick(view);
        }
    }

    public final void onNoNetButtonClick(View view) {
        // The spinner replaces the button before the listener runs, so the feedback shows even
        // when no listener is set. It stays until a later bind or show resets it.
        noNetButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        if(retryListener!=null){
            retryListener.onClick(view);
        }
    }

    public final void onEmptyButtonClick(View view) {
        //暂时用一些重试的监听
        if(retryListener!=null){
            retryListener.onClick(view);
        }
    }

    public Button getEmptyBtn() {
        return emptyButton;
    }

    public ErrorPageState getType() {
        return noDataState;
    }

    public final void bindNoDataState(ErrorPageState state) {
        this.noDataState = state;
        int type = state.getType();
        // Types 1 and 9 show the no-network pane, type 4 the no-device pane, and every other type
        // the empty pane. For example, showDefaultState binds type 8, which falls to the empty
        // pane.
        switch (type) {
            case 1:
            case 9:
                emptyLayout.setVisibility(View.INVISIBLE);
                noNetLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(INVISIBLE);
                noDeviceLayout.setVisibility(View.INVISIBLE);

                noNetButton.setVisibility(View.VISIBLE);
                noNetDescView.setText(state.getTitle());
                noNetButton.setText(state.getButtonText());

                noNetButton.setTag(state.getType());
                break;
            case 4:
                emptyLayout.setVisibility(View.INVISIBLE);
                noNetLayout.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(INVISIBLE);
                noDeviceLayout.setVisibility(View.VISIBLE);
                noDeviceButton.setOnClickListener(this::onNoDeviceButtonClick);
                break;
            default:
                emptyLayout.setVisibility(View.VISIBLE);
                noNetLayout.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.INVISIBLE);

                // Without a listener, both buttons are hidden. The no-network button is made
                // visible again by type 1 and 9 binds, but nothing in this class makes the empty
                // button visible again.
                if (retryListener == null) {
                    emptyButton.setVisibility(View.GONE);
                    noNetButton.setVisibility(View.GONE);
                }
                // The code is used as a drawable resource id for the empty image. Only positive
                // values replace the image, so the -1 passed by showMessageWithTip keeps the
                // layout's image.
                if(state.getCode()>0){
                    emptyImage.setImageResource(state.getCode());
                }
                noDeviceLayout.setVisibility(View.INVISIBLE);

                emptyDescView.setText(state.getTitle());
                emptyButton.setText(state.getButtonText());
                emptyButton.setTag(state.getType());
                break;
        }
    }


    /**
     * Builds a state from the given type, fills its texts from resources through applyTypeText,
     * then binds it. Type 1 also resets the spinner back to the button first.
     */
    public void showByType(int errorType, OnClickListener listener) {
        Log.e(logTag, "showEmptyView, type:" + errorType);
        this.setVisibility(VISIBLE);
        retryListener = listener;
        if(errorType == 1) {
            noNetButton.setVisibility(VISIBLE);
            loadingView.setVisibility(INVISIBLE);
        }

        ErrorPageState errorPageState = new ErrorPageState(errorType);
        errorPageState.applyTypeText(context);
        bindNoDataState(errorPageState);
    }

    /**
     * 展示空页面的提示信息和按钮
     *
     * @param message
     * @param buttonText
     */
    public void showMessageWithTip(String message, String buttonText, OnClickListener listener) {
        // -1 means no custom image, because showMessage only applies positive ids.
        showMessage(message, -1, buttonText, listener);
    }

    /**
     * 展示空页面的提示信息和按钮
     *
     * @param message
     * @param buttonText
     */
    public void showMessage(String message, int resId, String buttonText, OnClickListener listener) {
        this.setVisibility(VISIBLE);
        retryListener = listener;

        ErrorPageState state = new ErrorPageState(message, buttonText);
        // A non-positive resId leaves the state's code untouched.
        if(resId>0){
            state.setCode(resId);
        }
        bindNoDataState(state);
    }

    /**
     * 直接展示缺省页的可重新加载
     */
    public void showRetryWithText(int buttonText, OnClickListener listener) {
        this.setVisibility(VISIBLE);
        noNetButton.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
        retryListener = listener;

        // Type 1 selects the no-network pane. setDefaultText takes the button text from the given
        // resource id.
        ErrorPageState errorPageState = new ErrorPageState(1);
        errorPageState.setDefaultText(getContext(), buttonText);
        bindNoDataState(errorPageState);
    }

    /**
     * 直接展示缺省页的可重新加载
     */
    public void showRetry(OnClickListener listener) {
        this.setVisibility(VISIBLE);
        noNetButton.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
        retryListener = listener;

        ErrorPageState errorPageState = new ErrorPageState(1);
        errorPageState.applyTypeText(context);
        bindNoDataState(errorPageState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // showByType and showRetry read this field, while showRetryWithText and setTopPadding call
        // getContext() instead.
        context = null;
    }

    public void setTopPadding(boolean status_bar, int topPadding) {
        // With status_bar on, a topPadding of zero or less uses the title-bar-with-status-bar
        // dimension, and a positive value is used in pixels. With it off, the top padding is
        // always 0. For example, (true, 0) uses the dimension, (true, 48) gives 48 px, and (false,
        // 48) gives 0.
        int padding = 0;
        if (status_bar) {
            if (topPadding <= 0) {
                emptyLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.lumi_ir_title_bar_height_with_status_bar), 0, 0);
                noNetLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.lumi_ir_title_bar_height_with_status_bar), 0, 0);
                noDeviceLayout.setPadding(0,getContext().getResources().getDimensionPixelOffset(R.dimen.lumi_ir_title_bar_height_with_status_bar),0,0);
            } else {
                emptyLayout.setPadding(0, topPadding, 0, 0);
                noNetLayout.setPadding(0, topPadding, 0, 0);
                noDeviceLayout.setPadding(0, topPadding, 0, 0);
            }

        } else {
            emptyLayout.setPadding(0, padding, 0, 0);
            noNetLayout.setPadding(0, padding, 0, 0);
            noDeviceLayout.setPadding(0, padding, 0, 0);
        }
    }

    public void hide() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public void showDefaultState() {
        this.setVisibility(VISIBLE);
        ErrorPageState errorPageState = new ErrorPageState(8);
        bindNoDataState(errorPageState);
    }

    public void setBackgroundColorAfterShow(int bgColor) {
        // Colors the pane chosen by the same type mapping as bindNoDataState. A show or bind call
        // must come first, because noDataState starts out null.
        switch (noDataState.getType()) {
            case 1:
            case 9:
                noNetLayout.setBackgroundColor(bgColor);
                break;
            case 4:
                noDeviceLayout.setBackgroundColor(bgColor);
                break;
            default:
                emptyLayout.setBackgroundColor(bgColor);
                break;
        }

    }
}
