// Stand-in for DLRoundMenuView (com.dlong, JitPack only): touches; the press reports its part, the release reports -2.
package com.dlong.rep.dlroundmenuview.Interface;

import android.view.MotionEvent;

public interface OnMenuTouchListener {
    void OnTouch(MotionEvent event, int position);
}
