/*
 * Builds a section as one vertical column: a grey header line over a white container that receives
 * the child setting rows. inflateView creates both views and keeps them in fields, so it has to
 * run before refreshUI or getChildContainer, which use them. refreshUI only touches the header;
 * the rows go into the container returned by getChildContainer.
 */
package com.drabevan.rm.ui.widgets.containers.settingsection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidgetBean;
import com.drabevan.rm.widget.RMWidgetGroup;

/**
 * 设置 Section 列表: a section header ("title") over its setting rows.
 */
public class SettingSectionListWidget extends RMWidgetGroup<SettingSectionListWidget.Bean> {

    /**
     * The header line stays hidden until refreshUI receives a non-empty title.
     */
    private TextView tvHeader;
    private LinearLayout layChildren;

    public SettingSectionListWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvHeader = new TextView(getContext());
        int padding = RMUIPixelUtil.dp2px(16);
        // The padding is 16dp at the sides, half of that (8dp) above the text and a quarter (4dp)
        // below it.
        tvHeader.setPadding(padding, padding / 2, padding, padding / 4);
        tvHeader.setTextColor(0xFF8C8C8C);
        tvHeader.setVisibility(GONE);
        root.addView(tvHeader);
        layChildren = new LinearLayout(getContext());
        layChildren.setOrientation(LinearLayout.VERTICAL);
        layChildren.setBackgroundColor(0xFFFFFFFF);
        root.addView(layChildren);
        // The column fills the width and wraps its height, and the widget returns itself as its
        // view.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(Bean data) {
        tvHeader.setText(data.getTitle());
        // Null and empty titles both hide the header, so a section with no title shows only its
        // rows.
        tvHeader.setVisibility(TextUtils.isEmpty(data.getTitle()) ? GONE : VISIBLE);
    }

    @Override
    public ViewGroup getChildContainer() {
        return layChildren;
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
