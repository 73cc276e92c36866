/*
 * Holds model identifier strings for cameras and locks, and static checks that sort a model string
 * into groups. isLockModel and isAcnLockModel guard against null or empty input and then look for
 * an exact match. isGwakrModel instead tests for a substring and has no null guard.
 */
package com.drabevan.module.player.camera.repository;

import android.text.TextUtils;

public class CameraModels {
    public static final String CAMERA_MODEL = "lumi.camera";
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
     * A null or empty model returns false before the switch runs, which matters because a switch
     * on a null String throws NullPointerException. Otherwise the match is exact: "lumi.lock.dq1"
     * returns true, while "lumi.lock.dq1x" falls through to false.
     */
    public static boolean isLockModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        } else {
            switch (model) {
                case DQ1_LOCK_MODEL:
                case WBZAC1_LOCK_MODEL:
                case DACN02_LOCK_MODEL:
                case DACN03_LOCK_MODEL:
                case ACN002_LOCK_MODEL:
                    return true;
            }
        }
       return false;
    }

    /**
     * The model must be non-null. Because this is a substring test, "lumi.camera.gwakr1" also
     * returns true, since it contains "lumi.camera.gwakr".
     */
    public static boolean isGwakrModel(String model) {
        if (model.contains(CameraModels.GWAKR_MODEL))
            return true;
        return false;
    }

    /**
     * Accepts three of the five lock models, so any model that is true here is also true for
     * isLockModel.
     */
    public static boolean isAcnLockModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        } else {
            switch (model) {
                case DACN02_LOCK_MODEL:
                case DACN03_LOCK_MODEL:
                case ACN002_LOCK_MODEL:
                    return true;
            }
        }
        return false;
    }
}
