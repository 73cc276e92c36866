package com.drabevan.rm.ui.prefabs.h5;

import androidx.annotation.Keep;

/**
 * The parameters of an H5 prefab page: the page to load, its title, and the device it is about.
 */
@Keep
public final class WebViewParams {

    private String url;
    private String title;
    private String did;
    private String model;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
