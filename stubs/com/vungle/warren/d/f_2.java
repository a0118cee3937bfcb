// Stand-in for part of the Vungle SDK (an ad service no registry serves): the repository's database error.
package com.vungle.warren.d;

public class f_2 {
    public static class DBException extends Exception {
        public DBException(String message) {
            super(message);
        }
    }
}
