/*
 * Value object carrying a Spinner_type string, a shi string and a latitude/longitude pair. The
 * constructor sets all four and setters allow later changes. It does not extend ResultBean.
 */
package com.lx.whsq.libean;

public class MessageEvent {
    private String Spinner_type ;
    private String shi;
    private double lng;
    private double lat;

    /**
     * Arguments go in the order spinnerType, lat, lng, shi; both coordinates are double, so
     * swapping lat and lng still compiles and transposes the position.
     */
    public MessageEvent(String spinnerType, double lat, double lng,String shi) {
        this.Spinner_type = spinnerType;
        this.lat = lat;
        this.lng = lng;
        this.shi = shi;
    }
    public String getSpinner_type(){
        return Spinner_type;
    }

    public void setSpinner_type(String spinner_type ){
        this.Spinner_type=spinner_type;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
