/*
 * Filters path strings: a path equal to, or nested under, any excluded path is rejected, and every
 * other path is accepted.
 */
package com.vungle.warren;

import java.io.File;
import java.util.List;

class FileExclusionFilter implements com.vungle.warren.utility.y.Filter {
    final List<String> excludedPaths;
    final p manager;

    FileExclusionFilter(p manager, List<String> excludedPaths) {
        this.manager = manager;
        this.excludedPaths = excludedPaths;
    }

    @Override
    public boolean a(String item) {
        // Don't delete the paths that are active.
        File child = new File(item);
        // An empty exclusion list accepts every item.
        for (String path : excludedPaths) {
            File excluded = new File(path);
            if (excluded.equals(child)) {
                return false;
            }
            // Adding the separator keeps prefix-sharing siblings apart: with /a/b excluded, /a/b/c
            // is rejected but /a/bc is accepted.
            boolean exclude = child.getPath().startsWith(excluded.getPath() + File.separator);
            if (exclude) {
                return false;
            }
        }
        return true;
    }
}
