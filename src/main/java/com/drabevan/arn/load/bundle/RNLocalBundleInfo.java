/*
 * Holds one unpacked bundle as a fixed value. The constructor sets all four fields once and the
 * getters only read them, so the bundle manager and the renderers can hand an instance around
 * without it changing.
 */
package com.drabevan.arn.load.bundle;

import org.jetbrains.annotations.NotNull;

/**
 * A bundle unpacked on this device: its id, version and the bundle file to execute.
 */
public class RNLocalBundleInfo {

    @NotNull
    private final String bundleId;
    @NotNull
    private final String version;
    /**
     * An int kept beside the text version. Nothing here checks that the two agree.
     */
    private final int versionCode;
    @NotNull
    private final String executableBundleFilePath;

    public RNLocalBundleInfo(@NotNull String bundleId, @NotNull String version, int versionCode, @NotNull String executableBundleFilePath) {
        this.bundleId = bundleId;
        this.version = version;
        this.versionCode = versionCode;
        this.executableBundleFilePath = executableBundleFilePath;
    }

    @NotNull
    public String getBundleId() {
        return bundleId;
    }

    @NotNull
    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @NotNull
    public String getExecutableBundleFilePath() {
        return executableBundleFilePath;
    }

    @Override
    public String toString() {
        // Prints all four fields in one line, with the text fields in single quotes.
        return "RNLocalBundleInfo{bundleId='" + bundleId + "', version='" + version + "', versionCode=" + versionCode
                + ", executableBundleFilePath='" + executableBundleFilePath + "'}";
    }
}
