/*
 * Data holder for a line's boarding and alighting places, each a list of the same nested place
 * type.
 */
package com.test.liushi.model;

import java.util.List;

/**
 * 线路的上车点和下车点 (queryViaPoint).
 */
public class SelectSiteBean {

    /**
     * Either list is null when never set, so check before iterating.
     */
    private List<PlacesBean> startPlaces;
    private List<PlacesBean> endPlaces;

    public List<PlacesBean> getStartPlaces() {
        return startPlaces;
    }

    public void setStartPlaces(List<PlacesBean> startPlaces) {
        this.startPlaces = startPlaces;
    }

    public List<PlacesBean> getEndPlaces() {
        return endPlaces;
    }

    public void setEndPlaces(List<PlacesBean> endPlaces) {
        this.endPlaces = endPlaces;
    }

    /**
     * A place. Coordinates and id are text, as they go on as String extras.
     */
    public static class PlacesBean {

        /**
         * The id, name and coordinates are all strings, so they can be passed on unchanged but
         * must be parsed before any numeric use.
         */
        private String id;
        private String placeName;
        /**
         * Latitude and longitude are separate fields; a point needs both.
         */
        private String placeLat;
        private String placeLon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getPlaceLat() {
            return placeLat;
        }

        public void setPlaceLat(String placeLat) {
            this.placeLat = placeLat;
        }

        public String getPlaceLon() {
            return placeLon;
        }

        public void setPlaceLon(String placeLon) {
            this.placeLon = placeLon;
        }
    }
}
