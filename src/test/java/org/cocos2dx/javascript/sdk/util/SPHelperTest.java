/*
 * Checks that SPHelper.saveStr still stores its value in the named preferences file when another
 * saveStr, to a different file, runs in the middle of it. A dynamic proxy wraps the
 * SharedPreferences that a context returns, so that right after putString on its editor a nested
 * save to "other" runs before the outer save goes on. Both values must then read back through the
 * plain application context.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPHelperTest {

    /** Calls through to target, then hands the result of the named method to then. */
    @SuppressWarnings("unchecked")
    private static <T> T after(Class<T> type, T target, String method, Function<Object, Object> then) {
        // Proxy can wrap only interfaces, and SharedPreferences and its Editor are both
        // interfaces. Every method other than the named one passes its result back unchanged.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            Object result = m.invoke(target, args);
            return m.getName().equals(method) ? then.apply(result) : result;
        });
    }

    @Test
    public void saveToOneFileKeepsItsValueWhenASaveToAnotherFileComesBetween() {
        Context app = RuntimeEnvironment.getApplication();
        // As if another thread saved to "other" while this save was between its put and its apply.
        Context between = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // Wraps edit() so that the editor the caller gets is itself wrapped on putString.
                return after(SharedPreferences.class, super.getSharedPreferences(name, mode), "edit",
                        editor -> after(SharedPreferences.Editor.class, (SharedPreferences.Editor) editor, "putString",
                                put -> {
                                    // Uses app rather than between, so this nested save is not
                                    // intercepted again and cannot recurse.
                                    SPHelper.saveStr(app, "other", "key", "theirs");
                                    // Returns the real editor, so the calls chained after
                                    // putString go straight to it and not through the proxy.
                                    return put;
                                }));
            }
        };

        SPHelper.saveStr(between, "mine", "key", "mine");

        assertEquals("mine", SPHelper.getStr(app, "mine", "key"));
        assertEquals("theirs", SPHelper.getStr(app, "other", "key"));
    }
}
