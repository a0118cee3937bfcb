/*
 * Builds a wa from the container's K database instance and the value utility.p.a derives from the
 * context d.
 */
package com.vungle.warren;

class WaCreator extends ta.Creator {

    final ta container;

    WaCreator(ta container) {
        container.super();
        this.container = container;
    }

    @Override
    public wa a() {
        com.vungle.warren.database.K databaseManager = container.b(com.vungle.warren.database.K.class);
        return new wa(databaseManager, com.vungle.warren.utility.p.a(container.d));
    }
}
