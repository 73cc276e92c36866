// Stand-in for leochuan CenterSnapHelper (com.leochuan, JitPack only): settles the nearest page in the centre.
package com.leochuan;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    /** Scroll distance that centres the view; pages that move slower than the finger need more of it. */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distance = super.calculateDistanceToFinalSnap(layoutManager, targetView);
        if (distance != null && layoutManager instanceof ViewPagerLayoutManager) {
            float speed = ((ViewPagerLayoutManager) layoutManager).moveSpeed;
            distance[0] = Math.round(distance[0] / speed);
        }
        return distance;
    }
}
