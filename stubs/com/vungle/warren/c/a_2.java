// Stand-in for part of the Vungle SDK (an ad service no registry serves): a cached asset record: f its state, g its file status, h its size.
package com.vungle.warren.c;

public class a_2 {
    public int f;
    public int g;
    public long h;
}
