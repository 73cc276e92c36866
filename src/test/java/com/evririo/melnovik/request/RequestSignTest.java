package com.evririo.melnovik.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;
import com.drabevan.melnovik.assistant.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Job 109: each cloud request of the running app is signed over the values it carries: its app
 * id, its nonce (the MD5 of a fresh request id), its time, the user's token and its content (a
 * GET's non-empty query values in URL order, else the body), keyed by the app key.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {
    private final AppStart app = new AppStart();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02x", b));
        return s.toString();
    }

    @Test
    public void eachRequestIsSignedOverWhatItSends() throws Exception {
        app.switchProjectWithModel("lumi.plug.v1", 1);

        int gets = 0;
        for (CloudStandIn.Received r : app.cloud.requests()) {
            if (r.header("Sign") == null) continue;
            String content;
            if ("GET".equals(r.method)) {
                StringBuilder q = new StringBuilder();
                for (String name : r.url.queryParameterNames()) {
                    String value = r.url.queryParameter(name);
                    if (value == null || value.isEmpty()) continue;
                    q.append(q.length() == 0 ? "" : "&").append(name).append('=').append(value);
                }
                content = q.toString();
                if (content.length() > 0) gets++;
            } else {
                content = r.body;
            }
            String nonce = r.header("Nonce");
            assertEquals(r.toString(), 32, nonce.length());
            assertEquals("token-7", r.header("Token"));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("key-1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = hex(mac.doFinal(("app-1" + nonce + r.header("Time") + "token-7" + content).getBytes(StandardCharsets.UTF_8)));
            assertEquals(r.toString(), sign, r.header("Sign"));
        }
        assertTrue("no signed GET with a query in " + app.cloud.requests(), gets > 0);
    }
}
