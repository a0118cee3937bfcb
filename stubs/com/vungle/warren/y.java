// Stand-in for part of the Vungle SDK (an ad service no registry serves): the play callback; it records the error or the ad it is handed.
package com.vungle.warren;

class y implements p.DownloadCallback {
    com.vungle.warren.error.a_2 error;
    String id;
    com.vungle.warren.c.c_2 advertisement;

    @Override
    public void a(com.vungle.warren.error.a_2 error, String id, String eventId) {
        this.error = error;
        this.id = id;
    }

    @Override
    public void a(String id, com.vungle.warren.c.p placement, com.vungle.warren.c.c_2 advertisement) {
        this.id = id;
        this.advertisement = advertisement;
    }
}
