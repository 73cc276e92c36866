/*
 * Row model for a scene list: an int type plus scene id, name and icon id, either given directly
 * or copied from a SceneEntity, all held in public fields that also have getters and setters.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

public class SceneListItem {
    /**
     * Type codes 100 to 104 for the type field; nothing in this class checks that type is one of
     * them.
     */
    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;

    public int type;
    /**
     * The strings start empty, so an item built from only a type returns "" rather than null from
     * its getters.
     */
    public String sceneId = "";
    public String iconId = "";
    public String sceneName = "";
    public SceneEntity sceneEntity;

    public SceneListItem(int type) {
        this.type = type;
    }

    /**
     * Id, name and icon are copied once from a non-null entity; a null entity leaves them empty,
     * and a later setSceneEntity does not refresh them.
     */
    public SceneListItem(int type, SceneEntity entity) {
        this.type = type;
        sceneEntity = entity;
        if (sceneEntity != null) {
            sceneId = entity.getSceneId();
            sceneName = entity.getName();
            iconId = entity.getIconId();
        }
    }

    public SceneListItem(int type, String sceneId, String sceneName, String iconId) {
        this.type = type;
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.iconId = iconId;
    }

    public String getIconId() {
        return iconId;
    }

    public SceneEntity getSceneEntity() {
        return sceneEntity;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public int getType() {
        return type;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setSceneEntity(SceneEntity sceneEntity) {
        this.sceneEntity = sceneEntity;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
