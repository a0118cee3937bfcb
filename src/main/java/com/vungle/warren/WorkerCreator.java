/*
 * Builds an Xa from the container's e_2 instance, the c() of its utility i instance, a new
 * e.b.a_2, and utility.p.a applied to the context d.
 */
package com.vungle.warren;

class WorkerCreator extends ta.Creator{

    final ta container;

    WorkerCreator(ta container) {
        container.super();
        this.container = container;
    }


    @Override
    public com.vungle.warren.e.g_2 a() {
        return new Xa(container.b(com.vungle.warren.e.e_2.class),
                container.b(com.vungle.warren.utility.i.class).c(), new com.vungle.warren.e.b.a_2(),
                com.vungle.warren.utility.p.a(container.d));
    }
}
