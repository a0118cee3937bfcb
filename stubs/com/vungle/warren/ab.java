// Stand-in for part of the Vungle SDK (an ad service no registry serves): the play tracker; b(id) records the placement ids it is given.
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;

class ab {
    final List<String> played = new ArrayList<>();

    void b(String id) {
        played.add(id);
    }
}
