/*
 * Pairs a position index with a SceneRelatedBean and a loading flag that can differ from the
 * bean's own.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;

public class SceneRelatedItem {
    public int index;
    public SceneRelatedBean bean;
    public boolean loading = false;

    /**
     * Reads bean.isLoading() here, so bean must not be null; later changes to the bean's flag are
     * not followed.
     */
    public SceneRelatedItem(int index, SceneRelatedBean bean) {
        this.index = index;
        this.bean = bean;
        this.loading = bean.isLoading();
    }

    /**
     * Sets loading explicitly, without asking the bean.
     */
    public SceneRelatedItem(int index, SceneRelatedBean bean, boolean loading) {
        this.index = index;
        this.bean = bean;
        this.loading = loading;
    }

    public SceneRelatedBean getBean() {
        return bean;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setBean(SceneRelatedBean bean) {
        this.bean = bean;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
