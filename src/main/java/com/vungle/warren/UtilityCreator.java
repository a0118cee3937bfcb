/*
 * Returns a new utility.h_2 as the utility.x on every a() call; the container is not used.
 */
package com.vungle.warren;

class UtilityCreator extends ta.Creator {

    final ta container;

    UtilityCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    public com.vungle.warren.utility.x a() {
        return new com.vungle.warren.utility.h_2();
    }
}
