package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GaidUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutPlayServicesTheLookupFailsAndNothingIsStored() throws Exception {
        assertEquals("", GaidUtils.getGaid(app));

        // the lookup blocks, so it runs off the main thread as on the executor
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                GaidUtils.getGoogleAdId(app);
            } catch (Throwable t) {
                failure.set(t);
            }
            new GoogleAdIdSaver(app).run();
        });
        thread.start();
        thread.join(30000);

        assertNotNull(failure.get());
        assertEquals("", ShareUtils.getStringValue(app, "GAID"));
    }
}
