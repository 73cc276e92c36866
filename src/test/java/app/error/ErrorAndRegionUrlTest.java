package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.gateway.H5UrlManager;

import com.evririo.melnovik.application.base.AppBuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 113: a server environment to its H5 and CDN URLs and a base URL to its domain; a camera or
 * local error code to its message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndRegionUrlTest {

    @Test
    public void aServerEnvironmentPicksItsUrls() {
        H5UrlManager.switchH5Env("TEST");
        assertEquals(AppBuildConfig.Companion.getTEST_H5_URL(), H5UrlManager.getH5BaseUrl());
        assertEquals(AppBuildConfig.Companion.getTEST_H5_URL_V2(), H5UrlManager.getH5BaseUrlV2());
        H5UrlManager.switchH5Env("GLOBAL");
        assertEquals(AppBuildConfig.Companion.getRELEASE_H5_URL(), H5UrlManager.getH5BaseUrl());

        assertEquals("https://cdn.iot.example/cdn/common/mainland/test/statics/default", H5UrlManager.getDefaultH5CdnUrl("CN_PREISSUE"));
        assertEquals("https://cdn.iot.example/cdn/common/mainland/prd/statics/default", H5UrlManager.getDefaultH5CdnUrl("EU"));
        assertEquals("https://rpc-eu.iot.test/", H5UrlManager.extractBaseDomain("https://rpc-eu.iot.test/app/v1.0/lumi/res/query"));
    }

    @Test
    public void anErrorCodeGetsItsMessage() {
        ErrorInfo2 offline = ErrorProvider.createInfo(2, 1);
        assertEquals(ErrorCodes.CAMERA_OFFLINE, offline.errorCode);
        assertEquals(new CameraErrorProvider().getMessage(ErrorCodes.CAMERA_OFFLINE), offline.getDescription());
        // A negative sub code counts down from the top of the block: camera -1 is 799999.
        assertEquals(799999, ErrorProvider.createInfo(2, -1).errorCode);
        assertEquals("", ErrorProvider.createInfo(2, -1).getDescription());
        assertNull(ErrorProvider.createInfo(3, 1));
    }
}
