// Stand-in for part of the Vungle SDK (an ad service no registry serves): the API client, keeping what it is given.
package com.vungle.warren;

import android.content.Context;

public class VungleApiClient {
    final Context a;
    final com.vungle.warren.d.c_2 b;
    final com.vungle.warren.database.K c;

    VungleApiClient(Context a, com.vungle.warren.d.c_2 b, com.vungle.warren.database.K c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
