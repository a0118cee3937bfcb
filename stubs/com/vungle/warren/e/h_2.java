// Stand-in for part of the Vungle SDK (an ad service no registry serves): the reconfigure job, with the call it makes.
package com.vungle.warren.e;

public class h_2 {
    public interface ReconfigCall {
        void a();
    }
}
