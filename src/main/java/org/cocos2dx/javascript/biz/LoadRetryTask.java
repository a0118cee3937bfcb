/*
 * When run, puts a unit id into BizMoPub's load queue as a group name and tries to start the
 * queue.
 */
package org.cocos2dx.javascript.biz;

import android.util.Log;

class LoadRetryTask implements Runnable {

    final BizAdvertVector advertVector;
    final String unitId;

    LoadRetryTask(BizAdvertVector advertVector, String unitId){
        this.advertVector = advertVector;
        this.unitId = unitId;
    }

    @Override
    public void run() {
                         Log.e(BizWrapper.TAG, unitId+"=>失败延迟加载！");
        BizMoPub.getInstance().addLoadTaskAndStart(unitId);
    }
}
