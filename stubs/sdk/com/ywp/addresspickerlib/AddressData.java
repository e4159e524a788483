// Stand-in for an address picker library (com.ywp.addresspickerlib): the area tree that fastjson
// fills from the area JSON {"provinces":[{"id","name","children":[...]}]}.
package com.ywp.addresspickerlib;

import java.util.List;

public class AddressData {
    public List<Area> provinces;

    /** One area (province, city or district). */
    public static class Area {
        public String id;
        public String name;
        public List<Area> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
