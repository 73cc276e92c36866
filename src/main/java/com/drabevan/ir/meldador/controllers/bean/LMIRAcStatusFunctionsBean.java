/*
 * Holds one set of air-conditioner limits: lists of allowed fan speeds, temperatures, directions
 * and light values, plus a mode, a type and two int flags. The status fragment keeps a list of
 * these as its function list and passes it to the status-code helpers for speed, temperature-range
 * and mode checks.
 */
package com.drabevan.ir.meldador.controllers.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器空调限制bean
 */
@Keep
public class LMIRAcStatusFunctionsBean {

    // 限制的风速
    private List<Integer> speeds = new ArrayList<>();
    // 限制的温度
    private List<Integer> temps = new ArrayList<>();
    // 限制的风向
    private List<Integer> directs = new ArrayList<>();
    // 限制的灯光
    private List<Integer> light = new ArrayList<>();
    private int mode;

    /**
     * Defaults to 1 when nothing sets it.
     */
    private int type = 1;

    /**
     * Both flags are plain ints, and their getters keep the names isDisD and isDisL even though
     * they return int, not boolean.
     */
    private int disD = 0;
    private int disL = 0;

    public List<Integer> getDirects() {
        return directs;
    }

    /**
     * Stores the caller's list reference; passing null makes the getter return null instead of an
     * empty list.
     */
    public void setDirects(List<Integer> directs) {
        this.directs = directs;
    }

    public List<Integer> getLight() {
        return light;
    }

    public void setLight(List<Integer> light) {
        this.light = light;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<Integer> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(List<Integer> speeds) {
        this.speeds = speeds;
    }

    public List<Integer> getTemps() {
        return temps;
    }

    public void setTemps(List<Integer> temps) {
        this.temps = temps;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int isDisD() {
        return disD;
    }

    public void setDisD(int disD) {
        this.disD = disD;
    }

    public int isDisL() {
        return disL;
    }

    public void setDisL(int disL) {
        this.disL = disL;
    }
}
