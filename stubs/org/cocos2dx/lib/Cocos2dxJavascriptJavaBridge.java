/*
 * Stand-in for the Cocos2d-x JS bridge (the engine is not rebuilt): evaluates nothing and prints
 * each script it is handed.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String script) {
        // The engine evaluates the script, but here it is only printed.
        System.out.println("evalString: " + script);
        return 0;
    }
}
