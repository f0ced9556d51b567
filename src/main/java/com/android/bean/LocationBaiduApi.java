/*
 * Mirrors a reverse geocoding reply: a result holding an address component (province, city,
 * district, street) and a list of nearby places called pois. Each place has a name, an address, a
 * map point and its own province, city, district and street. Those place fields have setters,
 * while the reply-level fields are read-only. Every nested class is Serializable, so the whole
 * reply can be serialized as one object.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Baidu reverse geocoding lookup: the address and the places nearby.
 */
public class LocationBaiduApi implements Serializable {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        /**
         * addressComponent and pois may each be null when the reply lacks them, and nothing here
         * supplies defaults.
         */
        private ResultEntity.AddressComponentEntity addressComponent;
        private List<ResultEntity.PoisEntity> pois;

        public ResultEntity.AddressComponentEntity getAddressComponent() {
            return addressComponent;
        }

        public List<ResultEntity.PoisEntity> getPois() {
            return pois;
        }

        public static class AddressComponentEntity implements Serializable {
            private String city;
            private String district;
            private String province;
            private String street;

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvince() {
                return province;
            }

            public String getStreet() {
                return street;
            }
        }

        public static class PoisEntity implements Serializable {
            private String addr;
            private String name;
            /**
             * point has a getter but no setter, unlike the place's name, address and region parts.
             */
            private PointEntity point;
            private String city;
            private String district;
            private String province;
            private String street;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public PointEntity getPoint() {
                return point;
            }

            /**
             * The four region setters fill a place's own province, city, district and street,
             * apart from the reply's addressComponent.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            /**
             * Map point of a place; a place without one has no location to enter.
             */
            public static class PointEntity implements Serializable {
                /**
                 * x and y are private with no accessors, and they are 0.0 until filled.
                 */
                private double x;
                private double y;
            }
        }
    }
}
