/*
 * Returns a new O on each a() call; the container is not used.
 */
package com.vungle.warren;

class OCreator extends ta.Creator {

    final ta container;
    OCreator(ta container){
        container.super();
        this.container = container;
    }
    @Override
    public O a() {
        return new O();
    }
}
