// Stand-in for part of the Vungle SDK (an ad service no registry serves): the ad-request helper over the API client, keeping what it is given.
package com.vungle.warren.a;

public class f_2 {
    public final com.vungle.warren.VungleApiClient a;

    public f_2(com.vungle.warren.VungleApiClient a) {
        this.a = a;
    }
}
