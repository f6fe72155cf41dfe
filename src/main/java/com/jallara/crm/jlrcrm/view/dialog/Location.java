/*
 * Serializable holder for an address with longitude and latitude, offering getters, setters and
 * two comma-joined coordinate strings.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import java.io.Serializable;

public class Location implements Serializable {

    private String address;
    private double longitude;
    private double latitude;

    /**
     * Leaves both coordinates at 0.0 and the address null.
     */
    public Location(){}

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * 经纬度
     * @return format : lat, lng
     */
    public String getLatLng(){
        // Joins the values with Double.toString and no space: latitude 31.2 and longitude 121.5
        // give "31.2,121.5".
        return latitude +","+longitude;
    }

    /**
     * 经纬度
     * @return format : lng, lat
     */
    public String getLngLat(){
        // Reverses that order: the same point gives "121.5,31.2".
        return longitude + "," + latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Longitude comes before latitude in the parameters, unlike getLatLng's output.
     */
    public Location(double longitude, double latitude, String address){
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    /**
     * Leaves the address null.
     */
    public Location(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "Location [lat=" + longitude + ", lng=" + latitude + ", address=" + address +"]";
    }
}
