/*
 * Starts the app with an EcosystemHandler serving a spec config and a language pack. initALink
 * fetches both, fills the spec function and trait maps, and writes ALink.json to the files
 * directory. The test then releases the manager, empties both maps, and reruns
 * AppLifecycleInjector.onCreate. It expects the trait name to come back with no more cloud
 * requests than before.
 */
package com.drabevan.module.alink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.alink.base.AppLifecycleInjector;
import com.drabevan.module.alink.model.entitis.Trait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.standin.EcosystemHandler;

/** Job 85: device card specs and the language pack are fetched, cached, and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class CardSpecCacheTest {
    private final AppStart app = new AppStart();
    /**
     * Passed to app.start, so the data put into it is what the app's requests receive.
     */
    private final EcosystemHandler eco = new EcosystemHandler();

    @Before
    public void start() throws Exception {
        app.start(eco);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void specsAndLanguagePackAreCachedAndReadBackWithoutTheCloud() throws Exception {
        // Function 130 with trait 5 is what the path "1.130.5" in traitName points at.
        eco.putSpecConfig("{\"funcList\":[{\"funcId\":130,\"funcCode\":\"Output\",\"traits\":[{\"traitId\":5,"
                + "\"traitCode\":\"OnOff\",\"params\":{\"7\":\"0\",\"2\":1}}]}],\"typeToFuncs\":{\"Light\":[130]}}");
        // Only the "en" entry is checked; the tests expect "Power", not "Strom".
        eco.putLanguagePack(JsonParser.parseString("{\"en\":{\"ql.t.OnOff\":\"Power\"},\"de\":{\"ql.t.OnOff\":\"Strom\"}}").getAsJsonObject());

        AtomicBoolean synced = new AtomicBoolean();
        // The first callback marks the sync as done; the second does nothing.
        ALinkConfigManager.Companion.getInstance().initALink(() -> { synced.set(true); return kotlin.Unit.INSTANCE; },
                () -> kotlin.Unit.INSTANCE);
        assertTrue(AppStart.until(synced::get));
        // The trait name may show up after the sync callback, so it is polled.
        assertTrue(AppStart.until(() -> "Power".equals(traitName())));
        // "Output" is stored as "OutPut"; the default value stands until a value is read.
        assertEquals("OutPut", EndpointLinkKt.getMelnovikSpecFunctionMap().get(130).getFunctionCode());
        assertEquals("0", Trait.Companion.pathToTrait("1.130.5").getValue());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ALink.json").isFile());

        // The next start reads both from the cache, asking the cloud for neither.
        int asked = app.cloud.requests().size();
        // Releasing the manager and clearing both maps ensures "Power" can only return by
        // reloading. Otherwise the old entry would pass the check at once.
        ALinkConfigManager.Companion.getInstance().release();
        EndpointLinkKt.getMelnovikSpecTraitMap().clear();
        EndpointLinkKt.getMelnovikSpecFunctionMap().clear();
        // Runs the startup path again, which should read the cached files.
        new AppLifecycleInjector().onCreate(RuntimeEnvironment.getApplication());
        assertTrue(AppStart.until(() -> "Power".equals(traitName())));
        assertEquals(asked, app.cloud.requests().size());
    }

    /**
     * Returns null while the trait is not loaded yet, so polling does not throw.
     */
    private static String traitName() {
        Trait trait = Trait.Companion.pathToTrait("1.130.5");
        return trait == null ? null : trait.getTraitName();
    }
}
