/*
 * Shows one of two placeholder panels on a chart screen: an empty-data panel with image, tip text
 * and button, or a no-network panel with tip text, retry button and spinner. Each show method
 * stores the caller's click listener, builds an EmptyStateInfo from a type code or custom text,
 * and passes it to applyType, which picks the panel and fills it. Both panel buttons go through
 * handlers that forward to the single stored listener, and each button's tag carries the type code
 * so one listener can tell the states apart. The last applied state is kept in type and drives
 * setBackgroundColorAfterShow.
 */
package com.drabevan.module.chart.widget.emptyview;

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

import app.tip.EmptyStateInfo;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.widget.loading.ChartSpinView;

public class ChartNoDataView extends FrameLayout {

    /**
     * Last state passed to applyType; null until a show method has run.
     */
    public EmptyStateInfo type;
    public Context context;


    public View emptyDataLayout, noNetLayout;
    public ImageView emptyImage;

    public TextView emptyTipsView, noNetTipsView;


    /**
     * One listener shared by both panel buttons; each show method that takes a listener replaces
     * it, and it may be null.
     */
    public View.OnClickListener clickListener;
    public Button emptyBtn;
    public Button noNetBtn;
    public ChartSpinView loadingView ;


    public ChartNoDataView(@NonNull Context context) {
        this(context, null);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChartNoDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void hide() {
        // INVISIBLE rather than GONE, so the view keeps its place in the parent layout.
        setVisibility(INVISIBLE);
    }

    public final void init(Context context) {
        this.context = context;
        // attachToRoot is true, so both panels become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.chart_list_on_data_page, this, true);

        //empty layout

        emptyDataLayout = findViewById(R.id.layout_empty_data);
        // Both panels use the same child ids (tv_tips, btn_click), so each lookup is scoped to its
        // own panel and not to this view.
        emptyTipsView = emptyDataLayout.findViewById(R.id.tv_tips);
        emptyBtn = emptyDataLayout.findViewById(R.id.btn_click);
        emptyImage = emptyDataLayout.findViewById(R.id.iv_empty_data);

        //no net layout

        noNetLayout = findViewById(R.id.layout_no_net);
        noNetTipsView = noNetLayout.findViewById(R.id.tv_tips);
        noNetBtn = noNetLayout.findViewById(R.id.btn_click);
        loadingView = noNetLayout.findViewById(R.id.loading);

        noNetBtn.setOnClickListener(v -> onNoNetBtnClick(v));
        emptyBtn.setOnClickListener(v -> onEmptyBtnClick(v));
    }

    public final void onNoNetBtnClick(View v) {
        // Swaps the retry button for the spinner before notifying the listener, so progress shows
        // while the retry runs; showNoNet, showNoNetWithCode and applyType for types 1 and 9 bring
        // the button back.
        noNetBtn.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public final void onEmptyBtnClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 标题 高度
     */
    public void setTitlePadding(boolean needPadding, int padding) {
        // A padding of zero or less falls back to the title-bar-plus-status-bar dimension;
        // needPadding false clears the top padding of both panels.
        if (needPadding) {
            if (padding <= 0) {
                emptyDataLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
                noNetLayout.setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar), 0, 0);
            } else {
                emptyDataLayout.setPadding(0, padding, 0, 0);
                noNetLayout.setPadding(0, padding, 0, 0);
            }
        } else {
            emptyDataLayout.setPadding(0, 0, 0, 0);
            noNetLayout.setPadding(0, 0, 0, 0);
        }
    }

    public Button getEmptyBtn() {
        return emptyBtn;
    }

    public EmptyStateInfo getType() {
        return type;
    }

    // types 1 and 9 use the no-network layout, 4 hides everything, any other type uses the empty-data layout
    public final void applyType(EmptyStateInfo type) {
        this.type = type;
        switch (type.getType()) {
            case 4:
                loadingView.setVisibility(INVISIBLE);
                emptyDataLayout.setVisibility(INVISIBLE);
                noNetLayout.setVisibility(INVISIBLE);
                break;
            default:
                emptyDataLayout.setVisibility(VISIBLE);
                noNetLayout.setVisibility(INVISIBLE);
                loadingView.setVisibility(INVISIBLE);
                // With no listener both buttons are removed from layout; with one, their earlier
                // visibility is kept.
                if (clickListener == null) {
                    emptyBtn.setVisibility(GONE);
                    noNetBtn.setVisibility(GONE);
                }
                // An id of 0 or less keeps whatever image the panel showed before.
                if (type.getTipResId() > 0) {
                    emptyImage.setImageResource(type.getTipResId());
                }
                emptyTipsView.setText(type.getDescription());
                emptyBtn.setText(type.getButtonText());
                // The tag holds the type code, for example 1 for the no-network state, so a
                // listener can read v.getTag() to decide what to reload.
                emptyBtn.setTag(type.getType());
                break;
            case 1:
            case 9:
                emptyDataLayout.setVisibility(INVISIBLE);
                noNetLayout.setVisibility(VISIBLE);
                loadingView.setVisibility(INVISIBLE);
                noNetBtn.setVisibility(VISIBLE);
                noNetTipsView.setText(type.getDescription());
                noNetBtn.setText(type.getButtonText());
                noNetBtn.setTag(type.getType());
                break;
        }
    }


    public void showEmptyView(int type, View.OnClickListener listener) {
        Logs.e("showEmptyView, type:"+type);
        setVisibility(VISIBLE);
        clickListener = listener;
        if (type == 1){
            noNetBtn.setVisibility(VISIBLE);
            loadingView.setVisibility(INVISIBLE);
        }
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(type);
        emptyStateInfo.applyTypeTexts(context);
        applyType(emptyStateInfo);
    }

    public void showTipsAndIcon(String text, int icon, String button, View.OnClickListener listener) {
        setVisibility(VISIBLE);
        clickListener = listener;
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(text, button);
        if (icon > 0) {
            emptyStateInfo.setTipResId(icon);
        }
        applyType(emptyStateInfo);
    }

    public void showTips(String text, String button, View.OnClickListener listener) {
        showTipsAndIcon(text, -1, button, listener);
    }

    public void showNoNetWithCode(int code, View.OnClickListener listener) {
        setVisibility(VISIBLE);
        noNetBtn.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
        clickListener = listener;
        // Type 1 sends applyType to the no-network panel; applyNetworkError fills that state's
        // texts from the code.
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(1);
        emptyStateInfo.applyNetworkError(getContext(), code);
        applyType(emptyStateInfo);
    }


    public void showNoNet(View.OnClickListener listener) {
        setVisibility(VISIBLE);
        noNetBtn.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
        clickListener = listener;
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(1);
        emptyStateInfo.applyTypeTexts(context);
        applyType(emptyStateInfo);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // Type 8 has no case of its own in applyType, so it takes the default branch: the
        // empty-data panel shows and the spinner stays hidden.
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(8);
        applyType(emptyStateInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the stored field is cleared; getContext() still returns the view's own context.
        context = null;
    }

    public void setBackgroundColorAfterShow(int color) {
        // Reads the state set by the last applyType, so a show method must run first; types 1 and
        // 9 colour the no-network panel, every other type the empty-data panel.
        switch (type.getType()) {
            case 9:
            case 1:
                noNetLayout.setBackgroundColor(color);
                break;
            default:
                emptyDataLayout.setBackgroundColor(color);
        }
    }

    public void setNoDataDsecColor(int color) {
        emptyTipsView.setTextColor(color);
    }

}
