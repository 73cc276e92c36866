package com.drabevan.moudle.access.ui.fragment.magicpair;

/**
 * 魔法配对标记接口
 */
public interface MagicPairMarker {}
