/*
 * Wraps a place-suggestion reply: a message and a list of places, each with district, name, city
 * and a coordinate object.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * Reply of the address suggestion lookup.
 */
public class AddrResult implements Serializable {
    private String message;
    /** The suggested places. */
    private java.util.ArrayList<ResultEntity> result;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list itself, not a copy; null when the reply had none.
     */
    public java.util.ArrayList<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        private String district;
        private String name;
        private String city;
        private LocationEntity location;

        public String getDistrict() {
            return district;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public LocationEntity getLocation() {
            return location;
        }

        /**
         * Coordinates of a suggestion; passed on whole as the "location" extra.
         */
        public static class LocationEntity implements Serializable {
            /**
             * No getters are declared here, so lat and lng can be read only through reflection or
             * through serialization of the whole object.
             */
            private double lat;
            private double lng;
        }
    }
}
