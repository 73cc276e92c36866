// Stand-in for MagicIndicator (net.lucode.hackware, JitPack only): the mark under the selected tab (a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
