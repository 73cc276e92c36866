/*
 * Callback supplying province, city and area values and a confirmation hook.
 */
package ixletec;

public interface RegionCallback {
    String getProvince();

    String getCity();

    String getArea();

    void onRegionConfirm();
}
