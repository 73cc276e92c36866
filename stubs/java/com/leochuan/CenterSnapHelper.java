// Stand-in for leochuan CenterSnapHelper (com.leochuan, JitPack only): settles the nearest page in the centre.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
