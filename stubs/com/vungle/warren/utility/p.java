// Stand-in for part of the Vungle SDK (an ad service no registry serves): the runtime values of a context.
package com.vungle.warren.utility;

import android.content.Context;

public class p {
    public final Context a;

    p(Context a) {
        this.a = a;
    }

    public static p a(Context context) {
        return new p(context);
    }
}
