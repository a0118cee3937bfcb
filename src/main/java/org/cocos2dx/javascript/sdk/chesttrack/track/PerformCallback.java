/*
 * Outcome hook; TaskFinishCallback acts on onSuccess and ignores onFailed.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track;

// 任务执行后状态通知接口
public interface PerformCallback {
    void onSuccess();
    void onFailed();
}
