/*
 * Declares tag-keyed ad load, readiness and show calls, plus load and show completion callbacks by
 * unit id.
 */
package org.cocos2dx.javascript.biz;

public interface BizAD {

    public void loadAD(int iTAG);
    public void isActive(int iTAG);
    public void showAD(int iTAG);

    public void loadCompleted(boolean iSuccess, String iAdUnitId);
    public void showCompleted(boolean iSuccess, String iAdUnitId);
}
