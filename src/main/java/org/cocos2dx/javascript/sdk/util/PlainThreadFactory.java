/*
 * Wraps each runnable in a plain new Thread with default naming and inherited priority.
 */
package org.cocos2dx.javascript.sdk.util;

import java.util.concurrent.ThreadFactory;

final class PlainThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }

}
