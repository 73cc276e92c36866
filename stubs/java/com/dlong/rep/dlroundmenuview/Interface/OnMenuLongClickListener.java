// Stand-in for DLRoundMenuView (com.dlong, JitPack only): a long press on a menu part (same positions as a tap).
package com.dlong.rep.dlroundmenuview.Interface;

public interface OnMenuLongClickListener {
    void OnMenuLongClick(int position);
}
