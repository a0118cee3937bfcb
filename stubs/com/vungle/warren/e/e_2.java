// Stand-in for part of the Vungle SDK (an ad service no registry serves): the job creator.
package com.vungle.warren.e;

public interface e_2 {
}
