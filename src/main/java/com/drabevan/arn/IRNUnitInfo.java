package com.drabevan.arn;

/**
 * The units the user chose, shown by the React Native pages.
 */
public interface IRNUnitInfo {

    String getTemperatureUnit();

    String getAtmosphericUnit();

    String getTvocUnit();

}
