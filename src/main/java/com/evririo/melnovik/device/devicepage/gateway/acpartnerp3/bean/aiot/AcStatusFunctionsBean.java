/*
 * Describes the functions available in one mode: lists of speeds, temperatures, directions and
 * light values, plus a mode number, a type and two int flags. Every list starts as an empty
 * ArrayList and type starts at 1; the other ints start at 0.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartnerp3.bean.aiot;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AcStatusFunctionsBean {
    int mode;
    /**
     * Getters return the live list, so a caller that adds to it changes this bean. Setters replace
     * the reference outright, so passing null makes the matching getter return null.
     */
    List<Integer> speeds = new ArrayList<>();
    List<Integer> temps = new ArrayList<>();

    List<Integer> directs = new ArrayList<>();
    List<Integer> light = new ArrayList<>();

    /**
     * type defaults to 1, while disD and disL default to 0.
     */
    int type = 1;
    int disD = 0;
    int disL = 0;

    public List<Integer> getDirects() {
        return directs;
    }

    public List<Integer> getLight() {
        return light;
    }

    public int getMode() {
        return mode;
    }

    public List<Integer> getSpeeds() {
        return speeds;
    }

    public List<Integer> getTemps() {
        return temps;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored int unchanged despite the boolean-style name, so callers compare it with
     * numbers rather than test it as true or false.
     */
    public int isDisD() {
        return disD;
    }

    public int isDisL() {
        return disL;
    }

    public void setDirects(List<Integer> directs) {
        this.directs = directs;
    }

    public void setDisD(int disD) {
        this.disD = disD;
    }

    public void setDisL(int disL) {
        this.disL = disL;
    }

    public void setLight(List<Integer> light) {
        this.light = light;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSpeeds(List<Integer> speeds) {
        this.speeds = speeds;
    }

    public void setTemps(List<Integer> temps) {
        this.temps = temps;
    }

    public void setType(int type) {
        this.type = type;
    }
}
