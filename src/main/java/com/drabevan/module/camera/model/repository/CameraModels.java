/*
 * Model identifier strings for cameras and locks, with static tests that sort a model string into
 * groups. The lock tests use exact matching, and the gwakr camera test uses substring matching.
 * Null or empty input makes the lock checks return false. hasSquareThumbnail gets the same
 * behaviour through isMelnovikAcnLock.
 */
package com.drabevan.module.camera.model.repository;

import android.text.TextUtils;

import java.util.Objects;

public class CameraModels {
    public static final String BASE_MODEL = "lumi.camera";
    public static final String GWAGL_MODEL = "lumi.camera.gwagl";
    public static final String AQ1_MODEL = "lumi.camera.aq1";
    public static final String ESCN01_MODEL = "lumi.camera.escn01";
    public static final String V1_MODEL = "lumi.camera.v1";
    public static final String GWAGL02_MODEL = "lumi.camera.gwagl02";
    public static final String GWAG03_MODEL = "lumi.camera.gwag03";
    public static final String GWPAGL01_MODEL = "lumi.camera.gwpagl01";
    public static final String GWPGL1_MODEL = "lumi.camera.gwpgl1";
    public static final String GWAKR1_MODEL = "lumi.camera.gwakr1";
    public static final String GWAKR_MODEL = "lumi.camera.gwakr";

    public static final String DQ1_LOCK_MODEL = "lumi.lock.dq1";
    public static final String WBZAC1_LOCK_MODEL = "melnovik.lock.wbzac1";
    public static final String DACN02_LOCK_MODEL = "melnovik.lock.dacn02";
    public static final String DACN03_LOCK_MODEL = "melnovik.lock.dacn03";
    public static final String ACN002_LOCK_MODEL = "melnovik.lock.acn002";

    /**
     * True for the three ACN lock models plus DQ1_LOCK_MODEL and WBZAC1_LOCK_MODEL, so all five
     * lock constants pass and no camera constant does.
     */
    public static boolean isLockModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        return isMelnovikAcnLock(model) ||
                Objects.equals(model, DQ1_LOCK_MODEL) ||
                Objects.equals(model, WBZAC1_LOCK_MODEL);
    }

    /**
     * Exact, case-sensitive match against the DACN02, ACN002 and DACN03 constants only.
     */
    public static boolean isMelnovikAcnLock(String model) {
        if (TextUtils.isEmpty(model)) return false;

        return Objects.equals(model, DACN02_LOCK_MODEL) ||
                Objects.equals(model, ACN002_LOCK_MODEL) ||
                Objects.equals(model, DACN03_LOCK_MODEL);
    }

    /**
     * The album's lock rows show a square thumbnail for the locks whose camera has no landscape
     * view (the Melnovik ACN locks, which the album and the lock camera keep out of full screen).
     */
    public static boolean hasSquareThumbnail(String model) {
        return isMelnovikAcnLock(model);
    }

    /**
     * Substring test, so any model containing GWAKR_MODEL matches, GWAKR1_MODEL included. There is
     * no empty check here, so null input throws NullPointerException.
     */
    public static boolean isGwakrCamera(String model) {
        return model.contains(GWAKR_MODEL);
    }
}
