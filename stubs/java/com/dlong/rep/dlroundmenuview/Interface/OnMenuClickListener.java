// Stand-in for DLRoundMenuView (com.dlong, JitPack only): a tap on a menu part (0 top, 1 right, 2 bottom, 3 left, -1 centre).
package com.dlong.rep.dlroundmenuview.Interface;

public interface OnMenuClickListener {
    void OnMenuClick(int position);
}
