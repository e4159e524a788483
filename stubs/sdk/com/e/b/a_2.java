// Stand-in for an obfuscated utility library (com.e.b.a_2): a non-null check.
package com.e.b;

public class a_2 {
    public static boolean a(Object object) {
        return object != null;
    }
}
