/*
 * Fixed build constants for this module: a release build with debug off.
 */
package com.drabevan.arn;

/**
 * 模块的构建配置常量
 */

public final class ArnBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.drabevan.arn";
    public static final String BUILD_TYPE = "release";
}
