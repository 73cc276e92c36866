/*
 * Plain holder for a device id, model and name, with getters and setters and no validation.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

@Keep
public class GroupBean {

    private String did;

    private String model;

    private String name;

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public void setDid(String s){
        did = s;
    }

    public void setModel(String s){
        model = s;
    }

    public void setName(String s){
        name = s;
    }
}
