package com.drabevan.module.camera.melnovik.album.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A car (licence plate) of the user: carUrl is its encrypted picture, encryKey the picture's key;
 * type 0 is an unnamed plate; state is how far it is sent to a device: 0 sending, 1 imported,
 * 2 failed, 3 waiting for delete.
 */
@Keep
public class CarInfo implements Serializable {
    private long carId;
    private String carName;
    private String carUrl;
    private String encryKey;
    private int type;
    private int state;

    public long getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public String getEncryKey() {
        return encryKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    /** The device imported the car. */
    public boolean isSuccess() {
        return state == 1;
    }

    public boolean syncFailed() {
        return state == 2;
    }

    public boolean isWaitingDelete() {
        return state == 3;
    }
}
