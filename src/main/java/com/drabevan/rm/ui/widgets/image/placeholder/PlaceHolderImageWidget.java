/*
 * Widget that shows a single image loaded from the bean's icon string. inflateView attaches the
 * placeholder layout, initView finds its image view, and refreshUI passes the icon string to that
 * view's setImageUrl. initView must run before refreshUI, or the field is still null.
 */
package com.drabevan.rm.ui.widgets.image.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class PlaceHolderImageWidget extends RMWidget<PlaceHolderImageWidgetBean> {

    /**
     * Assigned in initView; null until then.
     */
    private RMImageView placeHolderImageView;

    public PlaceHolderImageWidget(@NonNull Context context) {
        super(context);
    }

    public PlaceHolderImageWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers no click listener, so taps on this widget are not passed to the channel.
     */
    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {

    }

    @Override
    public void refreshUI(PlaceHolderImageWidgetBean data) {
        placeHolderImageView.setImageUrl(data.getIcon());
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // With attachToRoot true, inflate returns this widget, not the layout's top view.
        return inflater.inflate(R.layout.lumi_rm_widget_place_holder_image, this, true);
    }

    @Override
    public void initView(View childView) {
        placeHolderImageView = findViewById(R.id.iv_place_holder);
    }
}
