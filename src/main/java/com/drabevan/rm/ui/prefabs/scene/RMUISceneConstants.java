/*
 * String constants for scene editing: the scene-mode attribute id sent as the action id when
 * saving, scene type codes and action type codes.
 */
package com.drabevan.rm.ui.prefabs.scene;

public class RMUISceneConstants {

    //attr
    public static final String ATTR_SCENE_MODE = "scene_mode";


    // SCENE TYPE
    public static final String SCENE_TYPE_COLOR = "1";
    public static final String SCENE_TYPE_COLOR_TEMP = "2";
    public static final String SCENE_TYPE_BRIGHTNESS = "3";

    // actionType（default：0；user：1）
    public static final String ACTION_TYPE_DEFAULT = "0";
    public static final String ACTION_TYPE_USER = "1";

    public static final String SCENE_TYPE_CURTAIN = "4";



}
