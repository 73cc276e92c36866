/*
 * Lays out a horizontal progress indicator made of numbered CircleStepView badges joined by
 * ImageView connectors. buildSteps creates the children and records each badge together with the
 * connector that follows it in stepPairs. setCurrentStep and resetSteps then restyle those pairs.
 * The overridden removeAllViews keeps stepPairs matching the child views, so buildSteps must run
 * before either styling method has anything to act on.
 */
package com.evririo.melnovik.device.devicepage.customring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

public class StepLayoutView extends LinearLayout {
    /**
     * One entry per badge, in display order. The last entry's connector is null because no line
     * follows the final badge.
     */
    public final List<Pair< CircleStepView,  ImageView>> stepPairs = new ArrayList<>();
    public int totalStep;

    public StepLayoutView(Context context) {
        super(context);
    }

    public StepLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 构建步骤视图布局
     *
     * @param num 步骤总数大于0
     */
    public void buildSteps(int num) {
        // Only negative counts are rejected. A count of 0 passes and leaves the view empty.
        if (num < 0) {
            throw new IllegalArgumentException("参数需大于0");
        }
        // Goes through the override, so stale pairs from an earlier build are cleared along with
        // the views.
        removeAllViews();
        totalStep = num;
        for (int i = 0; i < num; i++) {
            CircleStepView stepView = new CircleStepView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelOffset(R.dimen.px24),
                    getResources().getDimensionPixelOffset(R.dimen.px24));
            lp.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.px5));
            lp.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.px5));
            stepView.setLayoutParams(lp);
            addView(stepView);
            // Every badge except the last is followed by a connector. For num = 3 the children are
            // badge, line, badge, line, badge, which gives five views and three pairs.
            if (i < num - 1) {
                ImageView dotLineImageView = new ImageView(getContext());
                addView(dotLineImageView);
                stepPairs.add(new Pair<>(stepView, dotLineImageView));
            } else {
                stepPairs.add(new Pair<>(stepView, null));
            }
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * Puts every badge back to the grey pending style and renumbers it from 1.
     */
    public void resetSteps() {
        for (int i = 0; i < stepPairs.size(); i++) {
            CircleStepView stepView = stepPairs.get(i).first;
            ImageView dotLineImageView = stepPairs.get(i).second;
            stepView.setBackground(getResources().getDrawable(R.drawable.shape_circle_border_c3c7cd));
            stepView.setStepTextAndColor((i + 1) + "", getResources().getColor(R.color.color_c3c7cd));
            if (dotLineImageView != null)
                dotLineImageView.setImageResource(R.drawable.nor_dotted_line);
        }
    }

    public int getTotalStep() {
        return totalStep;
    }

    /**
     * 移除所有子元素
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        stepPairs.clear();
    }

    /**
     * 设置当前步骤
     *
     * @param step 步骤，从1开始
     */
    public void setCurrentStep(int step) {
        // Accepts 0 through the number of badges. A step of 0 leaves no completed or current
        // badge, so every badge takes the pending style.
        if (step < 0 || step > stepPairs.size()) {
            return;
        }
        for (int i = 0; i < stepPairs.size(); i++) {
            CircleStepView stepView = stepPairs.get(i).first;
            ImageView dotLineImageView = stepPairs.get(i).second;
            // Badges before the current one show as completed. With 3 badges and step = 2, index 0
            // is completed with a selected connector, index 1 is current, and index 2 is pending.
            if (i < step - 1) {
                stepView.setBackground(getResources().getDrawable(R.drawable.shape_circle_border_7096e5));
                stepView.setStepTextAndColor((i + 1) + "", getResources().getColor(R.color.color_7096E5));
                // No null check is needed here: i is at most step - 2, which is at most size - 2,
                // so the last pair with its null connector never reaches this branch.
                dotLineImageView.setImageResource(R.drawable.sel_dotted_line);
            }
            if (i == step - 1) {
                stepView.setBackground(getResources().getDrawable(R.drawable.ringtone_step_complete));
                stepView.setStepTextAndColor((i + 1) + "", getResources().getColor(R.color.color_FFFFFF));
                // The current badge may be the last one, whose connector is null.
                if (dotLineImageView != null) {
                    dotLineImageView.setImageResource(R.drawable.nor_dotted_line);
                }
            }
            if (i > step - 1) {
                stepView.setBackground(getResources().getDrawable(R.drawable.shape_circle_border_c3c7cd));
                stepView.setStepTextAndColor((i + 1) + "", getResources().getColor(R.color.color_c3c7cd));
                if (dotLineImageView != null) {
                    dotLineImageView.setImageResource(R.drawable.nor_dotted_line);
                }
            }
        }


    }


}
