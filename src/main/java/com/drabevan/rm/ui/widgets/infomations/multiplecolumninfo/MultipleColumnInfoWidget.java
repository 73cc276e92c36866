/*
 * Widget that shows a header above three fixed columns, each with a title and a subtitle in their
 * own colors. inflateView attaches the layout to this widget, and initView caches the header
 * container, the header text and the six column text views. refreshUI copies the header and the
 * first three entries of the bean's column list into those views, so initView must run first. Only
 * a Context constructor exists; XML inflation needs one that takes an AttributeSet.
 */
package com.drabevan.rm.ui.widgets.infomations.multiplecolumninfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.List;

/**
 * multiple column data display.
 */
public final class MultipleColumnInfoWidget extends RMWidget<MultipleColumnInfoWidgetBean> {

    /**
     * Wraps the header, which is hidden as a whole when the title is empty.
     */
    private LinearLayout layTitle;
    private TextView tvTitle;
    private TextView tvColumnTitle1;
    private TextView tvColumnTitle2;
    private TextView tvColumnTitle3;
    private TextView tvColumnSubtitle1;
    private TextView tvColumnSubtitle2;
    private TextView tvColumnSubtitle3;

    public MultipleColumnInfoWidget(Context context) {
        super(context);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        widgetChannel.transferClickEvent(getBindKey(), null);
    }

    @Override
    public void refreshUI(MultipleColumnInfoWidgetBean data) {
        // INVISIBLE, not GONE, keeps the header's height, so the columns stay in the same place
        // whether or not a title is set.
        layTitle.setVisibility(TextUtils.isEmpty(data.getTitle()) ? INVISIBLE : VISIBLE);
        tvTitle.setText(data.getTitle());

        List<MultipleColumnInfoWidgetBean.ColumnBean> columnDesc = data.getColumns();
        // With no column list, the header is still updated but each column view keeps what it
        // showed before.
        if (columnDesc == null){
            return;
        }

        // A slot is filled only if the list reaches it and its entry is non-null; e.g. a list [a,
        // null] fills column 1, skips column 2 and leaves column 3 unchanged. Entries past the
        // third are ignored.
        if (columnDesc.size() > 0 && columnDesc.get(0) != null){
            tvColumnTitle1.setText(columnDesc.get(0).getTitle());
            tvColumnSubtitle1.setText(columnDesc.get(0).getSubTitle());
            // Color strings are turned into ints by RMUIColorUtils.string2IntColor.
            tvColumnTitle1.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(0).getTitleTextColor()));
            tvColumnSubtitle1.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(0).getSubTitleTextColor()));
        }

        if (columnDesc.size() > 1 && columnDesc.get(1) != null){
            tvColumnTitle2.setText(columnDesc.get(1).getTitle());
            tvColumnSubtitle2.setText(columnDesc.get(1).getSubTitle());
            tvColumnTitle2.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(1).getTitleTextColor()));
            tvColumnSubtitle2.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(1).getSubTitleTextColor()));
        }

        if (columnDesc.size() > 2 && columnDesc.get(2) != null){
            tvColumnTitle3.setText(columnDesc.get(2).getTitle());
            tvColumnSubtitle3.setText(columnDesc.get(2).getSubTitle());
            tvColumnTitle3.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(2).getTitleTextColor()));
            tvColumnSubtitle3.setTextColor(RMUIColorUtils.string2IntColor(columnDesc.get(2).getSubTitleTextColor()));
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_multiple_column_info, this, true);
    }

    @Override
    public void initView(View childView) {
        layTitle = findViewById(R.id.ll_title);
        tvTitle = findViewById(R.id.tv_title);
        tvColumnTitle1 = findViewById(R.id.tv_column1_title);
        tvColumnTitle2 = findViewById(R.id.tv_column2_title);
        tvColumnTitle3 = findViewById(R.id.tv_column3_title);
        tvColumnSubtitle1 = findViewById(R.id.tv_column1_subtitle);
        tvColumnSubtitle2 = findViewById(R.id.tv_column2_subtitle);
        tvColumnSubtitle3 = findViewById(R.id.tv_column3_subtitle);
    }

}
