/*
 * Item kind codes for the module's adapters, as distinct ints from 0 to 13 with no gaps; a new
 * kind needs an unused value so that no two kinds share a code.
 */
package com.drabevan.moudle.access.base.adapter;

import org.jetbrains.annotations.NotNull;

/**
 * 放置所有Item类型的常量值
 */
public final class ItemTypeConstant {

    public static final int TYPE_LIFT_HELPER = 0;
    public static final int TYPE_COMMON_CELL = 1;
    public static final int TYPE_SPACE = 2;
    public static final int TYPE_SPACE_2 = 3;

    public static final int TYPE_IFTTT_CELL_ACTION = 4;
    public static final int TYPE_IFTTT_CELL_TRIGGER = 5;
    public static final int TYPE_IFTTT_CELL_ADD = 6;

    public static final int TYPE_CENTER_ITEM = 7;

    public static final int TYPE_IFTTT_SCENE_ITME = 8;

    public static final int TYPE_IFTTT_AUTOMATION_ITME = 9;

    public static final int TYPE_ICON_SELECT = 10;


    public static final int TYPE_THREAD_INFO = 11;
    public static final int TYPE_THREAD_DEVICE_INFO = 12;

    //matter 设备列表。的通用布局
    public static final int TYPE_MATTER_COMMON_CELL = 13;

    /**
     * Single instance; the private constructor below keeps any other instance from being made.
     */
    @NotNull
    public static final ItemTypeConstant INSTANCE = new ItemTypeConstant();

    private ItemTypeConstant() {
    }
}
