/*
 * A standalone FrameLayout version of the same empty/error page, driven directly rather than
 * through a list. initViews inflates the shared page layout and sends the retry and empty buttons
 * to one clickListener. Each show* method makes the view visible and stores its listener, then
 * builds an EmptyStateInfo and passes it to updateState. updateState switches the sub-layouts by
 * type: 1 and 9 show the network view, 4 shows the device view, and every other type shows the
 * empty view. Because updateState hides buttons when no listener is stored, the listener must be
 * set before it runs.
 */
package com.drabevan.module.camera.ui.adapter;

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

import com.drabevan.module.camera.R;

/**
 * 缺省页，包含数据为空、网络异常、无设备、需要自定义的类型，根据不同情况，设置不同状态
 */
public class NoDataView extends FrameLayout {

    /**
     * The last state passed to updateState; it is null until a show* method or updateState has
     * run.
     */
    public EmptyStateInfo type;

    //空页面
    public View emptyLayout;
    public TextView emptyTitle;
    public Button emptyButton;

    //网络异常页面
    public View noNetLayout;
    public TextView noNetTitle;
    public Button noNetButton;
    public com.drabevan.commonui.loading.SpinView noNetLoading;

    //设备无数据H5
    public View noDeviceLayout;
    public ImageView noDeviceImage;
    public TextView noDeviceTitle;
    public Button noDeviceButton;

    /**
     * Set in initViews and cleared on detach; showState and showNoNet read this field rather than
     * getContext().
     */
    public Context context;

    /**
     * One listener serves both the retry and the empty button; the clicked view, and so its tag,
     * is passed through.
     */
    public OnClickListener clickListener;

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
     * All constructors chain here, so initViews runs exactly once for each instance.
     */
    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(INVISIBLE);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflates into this view, so the child lookups below search the new hierarchy.
        LayoutInflater.from(context).inflate(R.layout.lm_camera_list_on_data_page, this);
        emptyLayout = findViewById(R.id.layout_empty_data);
        emptyTitle = (TextView) emptyLayout.findViewById(R.id.tv_tips);
        emptyButton = (Button) emptyLayout.findViewById(R.id.btn_click);

        noNetLayout = findViewById(R.id.layout_no_net);
        noNetTitle = (TextView) noNetLayout.findViewById(R.id.tv_tips);
        noNetButton = (Button) noNetLayout.findViewById(R.id.btn_click);
        noNetLoading = (com.drabevan.commonui.loading.SpinView) noNetLayout.findViewById(R.id.loading);

        noDeviceLayout = findViewById(R.id.layout_no_device);
        noDeviceImage = (ImageView) noDeviceLayout.findViewById(R.id.iv_no_device);
        noDeviceTitle = (TextView) noDeviceLayout.findViewById(R.id.tv_no_device_h5);
        noDeviceButton = (Button) noDeviceLayout.findViewById(R.id.btn_no_device);

        noNetButton.setOnClickListener(v -> {
            onNetRetryClick(v);
        });

        emptyButton.setOnClickListener(v -> {
            onEmptyClick(v);
        });

    }

    public final void onNetRetryClick(View view) {
        // The button is swapped for the spinner before the listener runs, so the spinner already
        // shows while the callback works. updateState with type 1 or 9 restores the button.
        noNetButton.setVisibility(INVISIBLE);
        noNetLoading.setVisibility(VISIBLE);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public final void onEmptyClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void updateTitlePadding(boolean isNoTitle, int titleHeight) {
        if (isNoTitle) {
            // A non-positive titleHeight falls back to the title_bar_height_with_status_bar
            // dimension. For example, (true, 0) uses that dimension, (true, 96) uses 96 px and
            // (false, 96) uses 0.
            if (titleHeight <= 0) {
                emptyLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
                noNetLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
                noDeviceLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);

            } else {
                emptyLayout.setPadding(0, titleHeight, 0, 0);
                noNetLayout.setPadding(0, titleHeight, 0, 0);
                noDeviceLayout.setPadding(0, titleHeight, 0, 0);
            }
        } else {
            emptyLayout.setPadding(0, 0, 0, 0);
            noNetLayout.setPadding(0, 0, 0, 0);
            noDeviceLayout.setPadding(0, 0, 0, 0);
        }
    }

    public Button getEmptyBtn() {
        return emptyButton;
    }

    public EmptyStateInfo getType() {
        return type;
    }
    /**
     * The type must be non-null, because its getType is read straight away.
     */
    public final void updateState(EmptyStateInfo type) {
        this.type = type;
        switch(type.getType()){
            case 9:
            case 1:
                emptyLayout.setVisibility(INVISIBLE);
                noNetLayout.setVisibility(VISIBLE);
                noNetLoading.setVisibility(INVISIBLE);
                noDeviceLayout.setVisibility(INVISIBLE);
                noNetButton.setVisibility(VISIBLE);
                noNetTitle.setText(type.getDescription());
                noNetButton.setText(type.getBtnDescription());
                // The int type is stored as the tag, so a listener can tell from the clicked view
                // which state it came from.
                noNetButton.setTag(type.getType());
                break;
            case 4: {
                emptyLayout.setVisibility(INVISIBLE);
                noNetLayout.setVisibility(INVISIBLE);
                noNetLoading.setVisibility(INVISIBLE);
                noDeviceLayout.setVisibility(VISIBLE);
                break;
            }
            default:
                emptyLayout.setVisibility(VISIBLE);
                noNetLayout.setVisibility(INVISIBLE);
                noNetLoading.setVisibility(INVISIBLE);

                // This branch only hides the buttons when no listener is stored and never sets
                // them visible, so a later call with a listener does not bring them back here.
                if (clickListener == null) {
                    //如果没有设置监听器，就直接不可见
                    emptyButton.setVisibility(GONE);
                    noNetButton.setVisibility(GONE);
                }
                noDeviceLayout.setVisibility(INVISIBLE);
                emptyTitle.setText(type.getDescription());
                emptyButton.setText(type.getBtnDescription());
                // Type 8 from showNoResult also lands in this default branch, since no case
                // handles it separately.
                emptyButton.setTag(type.getType());
                break;
        }
    }

    /**
     * The listener is stored before updateState so that the default branch sees it when deciding
     * whether to hide the buttons.
     */
    public void showState(int type, OnClickListener mListener) {
        this.setVisibility(VISIBLE);
        this.clickListener = mListener;
        if (type == 1) {
            noNetButton.setVisibility(VISIBLE);
            noNetLoading.setVisibility(INVISIBLE);
        }
        EmptyStateInfo info = new EmptyStateInfo(type);
        // Uses the context field, which is null after the view has been detached.
        info.applyDefaultDescription(context);
        updateState(info);
    }

    //显示自定义状态
    public void showTips(final String tips, final String btnDescription, OnClickListener mListener) {
        this.setVisibility(VISIBLE);
        this.clickListener = mListener;
        updateState(new EmptyStateInfo(tips, btnDescription));

    }
    //显示设备网络异常状态
    public void showNetError(int code, OnClickListener mListener) {
        this.setVisibility(VISIBLE);
        noNetButton.setVisibility(VISIBLE);
        noNetLoading.setVisibility(INVISIBLE);
        this.clickListener = mListener;
        EmptyStateInfo info = new EmptyStateInfo(1);
        // Uses getContext() rather than the field, so it still has a context after detach.
        info.setError(getContext(), code);
        updateState(info);
    }

    //显示无网络状态
    public void showNoNet(OnClickListener mListener) {
        this.setVisibility(VISIBLE);
        noNetButton.setVisibility(VISIBLE);
        noNetLoading.setVisibility(INVISIBLE);
        this.clickListener = mListener;
        EmptyStateInfo info = new EmptyStateInfo(1);
        info.applyDefaultDescription(context);
        updateState(info);
    }

    //显示搜索无结果
    public void showNoResult() {
        this.setVisibility(VISIBLE);
        // The listener is not changed, so the one from an earlier show call stays active.
        updateState(new EmptyStateInfo(8));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, showState and showNoNet pass a null context to applyDefaultDescription,
        // until initViews runs again.
        context = null;

    }
}
