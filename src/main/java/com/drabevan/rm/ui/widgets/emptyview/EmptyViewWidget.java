/*
 * Shows an empty state: a 120dp square image above grey text, centred in a view that fills its
 * parent in both directions. inflateView builds the two views and keeps them in fields, which
 * refreshUI later fills from the bean, so inflateView must run first.
 */
package com.drabevan.rm.ui.widgets.emptyview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * The page's empty state: an image ("icon") over a text ("text"), filling the space.
 */
public final class EmptyViewWidget extends RMWidget<EmptyViewWidget.Bean> {

    private RMImageView ivIcon;
    private TextView tvText;

    public EmptyViewWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Centre gravity on the column centres the image and text as a pair, both ways, within the
        // full area.
        root.setGravity(Gravity.CENTER);
        ivIcon = new RMImageView(getContext());
        int size = RMUIPixelUtil.dp2px(120);
        root.addView(ivIcon, new LinearLayout.LayoutParams(size, size));
        tvText = new TextView(getContext());
        tvText.setTextColor(0xFF8C8C8C);
        root.addView(tvText);
        // MATCH_PARENT in both directions lets the empty state take all the space its parent gives
        // it.
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        ivIcon.setImageUrl(data.getIcon());
        // A null text leaves the line blank, since TextView shows null as empty.
        tvText.setText(data.getText());
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
