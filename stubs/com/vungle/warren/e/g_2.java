// Stand-in for part of the Vungle SDK (an ad service no registry serves): the job runner.
package com.vungle.warren.e;

public interface g_2 {
}
