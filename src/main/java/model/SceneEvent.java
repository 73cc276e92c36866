/*
 * Carries a scene event as an integer type code plus an optional untyped payload. The class
 * declares the type constants and two string keys, and the type and payload can be changed after
 * construction.
 */
package model;

public class SceneEvent {
    public Object data;
    public int type;

    /**
     * The scene lifecycle codes sit at 100–105 and are kept apart from 10 and from the list code
     * 200.
     */
    public static final int TYPE_SCENE_CHANGE    = 10;
    public static final int TYPE_SCENE_ENTER     = 100;
    public static final int TYPE_SCENE_EXIT      = 101;
    public static final int TYPE_SCENE_UPDATE    = 102;
    public static final int TYPE_SCENE_SYNC      = 103;
    public static final int TYPE_SCENE_RESET     = 104;
    public static final int TYPE_SCENE_ERROR     = 105;

    public static final String KEY_SCENE_MODE        = "scene_mode";
    public static final String KEY_SCENE_SUB_TYPE    = "scene_sub_type";


    public static final int TYPE_SCENE_LIST    = 200;

    /**
     * With this constructor, data stays null.
     */
    public SceneEvent(int type) {
        this.type = type;
    }


    public SceneEvent(int type,Object data) {
        this.data = data;
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
