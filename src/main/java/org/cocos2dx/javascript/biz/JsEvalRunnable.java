/*
 * Holds one script string and passes it to the Cocos2d-x JavaScript bridge's evalString when run.
 */
package org.cocos2dx.javascript.biz;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class JsEvalRunnable implements Runnable {

    private final String script;

    JsEvalRunnable(String script) {
        this.script = script;
    }

    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
