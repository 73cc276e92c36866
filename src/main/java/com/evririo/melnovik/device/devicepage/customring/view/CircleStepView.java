/*
 * Defines a circular step badge: a FrameLayout that inflates a layout holding one TextView and
 * lets callers set that view's text and colour.
 */
package com.evririo.melnovik.device.devicepage.customring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

public class CircleStepView extends FrameLayout {

    public TextView stepTextView;

    public CircleStepView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CircleStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so stepTextView is assigned before any setter can run.
     */
    public final void initView( Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to the view and returns the view
        // itself, which is why findViewById is called on the result.
        View rootView = inflater.inflate(R.layout.common_circle_step_view, this);
        stepTextView = rootView.findViewById(R.id.tv_step);
    }

    public void setStepTextAndColor( String step,  int color) {
        stepTextView.setText(step);
        stepTextView.setTextColor(color);
    }

    public void setStepText( String step) {
        stepTextView.setText(step);
    }


}
