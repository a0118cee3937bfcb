// Stand-in for part of the Vungle SDK (an ad service no registry serves): the file utility, with its path filter.
package com.vungle.warren.utility;

public class y {
    public interface Filter {
        boolean a(String item);
    }
}
