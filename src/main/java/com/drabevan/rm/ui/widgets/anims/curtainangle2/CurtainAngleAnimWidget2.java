/*
 * Shows a curtain animation driven by a CurtainAngleAnimWidgetBean2. inflateView builds the
 * layout, and initView finds the CurtainAngleAnimView. Each refreshUI call then passes the bean's
 * direction, end progress and end angle to that view, so initView must run first.
 */
package com.drabevan.rm.ui.widgets.anims.curtainangle2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUINumberUtil;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public class CurtainAngleAnimWidget2 extends RMWidget<CurtainAngleAnimWidgetBean2> {

    private CurtainAngleAnimView curtainAngleAnimView;

    public CurtainAngleAnimWidget2(Context context) {
        super(context);
    }

    public CurtainAngleAnimWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // With attachToRoot true, the layout is added to this widget, and the returned View is
        // this widget itself rather than the layout's own root.
        return inflater.inflate(R.layout.lumi_rm_widget_curtain_angle_anim2, this, true);
    }

    @Override
    public void initView(View rootView) {
        curtainAngleAnimView = findViewById(R.id.view_curtain_view);
    }

    @Override
    public void refreshUI(CurtainAngleAnimWidgetBean2 bean) {
        // Codes 1, 2 and 3 select RIGHT, LEFT and TWO_SIDE. Any other code, including the default
        // 0, leaves the view's current style unchanged.
        if (bean.getCurtainDirectType() == 1) {
            curtainAngleAnimView.setCurtainStyle(CurtainAngleAnimView.CurtainStyle.RIGHT);
        } else if (bean.getCurtainDirectType() == 2) {
            curtainAngleAnimView.setCurtainStyle(CurtainAngleAnimView.CurtainStyle.LEFT);
        } else if (bean.getCurtainDirectType() == 3) {
            curtainAngleAnimView.setCurtainStyle(CurtainAngleAnimView.CurtainStyle.TWO_SIDE);
        }
        // Any animMode other than ANIM_MODE_STOP moves the curtain to the end values, not just
        // ANIM_MODE_PLAY.
        if (bean.getAnimMode() == CurtainAngleAnimWidgetBean2.ANIM_MODE_STOP) {
            curtainAngleAnimView.stopAnim();
        } else {
            if (bean.isSkipAnim()) {
                // The angle is shifted by 90 before it reaches the view, so an endAngle that
                // parses to 30 is passed as 120. With skipAnim set, the view jumps straight there
                // instead of animating.
                curtainAngleAnimView.updateCurtainProgressNoAnim(RMUINumberUtil.string2Float(bean.getEndProgress()),
                        RMUINumberUtil.string2Float(bean.getEndAngle()) + 90);
            } else {
                curtainAngleAnimView.updateCurtainProgress(RMUINumberUtil.string2Float(bean.getEndProgress()),
                        RMUINumberUtil.string2Float(bean.getEndAngle()) + 90);
            }
        }

    }

    @Override
    public void onWidgetInit(String uuid, IRMWidgetChannel rmWidgetChannel, IRMWidgetCreator rmWidgetCreator) {

    }
}
