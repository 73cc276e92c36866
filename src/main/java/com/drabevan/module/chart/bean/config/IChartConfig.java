package com.drabevan.module.chart.bean.config;

/**
 * What the host app tells the chart pages (LumiChartManager.initSDK): whether they may rotate and
 * open device settings, whether the date tabs show every period, the home's time zone and the
 * user's units.
 */
public interface IChartConfig {
    boolean isEnableRotate();

    boolean isEnableSetting();

    boolean isShowAllDateMode();

    /** The home's time zone id, or "" to show none. */
    String getTimeZone();

    boolean getIsPressureInKpa();

    boolean getIsTempInCel();

    boolean getIsPPBUnit();
}
