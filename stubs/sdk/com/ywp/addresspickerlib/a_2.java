// Stand-in for an address picker library (com.ywp.addresspickerlib.a_2): the area tree that fastjson
// fills from the area JSON {"provinces":[{"id","name","children":[...]}]}.
package com.ywp.addresspickerlib;

import java.util.List;

public class a_2 {
    public List<a_3> provinces;

    /** One area (province, city or district). */
    public static class a_3 {
        public String id;
        public String name;
        public List<a_3> children;

        public String a() {
            return id;
        }

        public String b() {
            return name;
        }
    }
}
