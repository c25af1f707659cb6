/*
 * A place as Gson builds it from the API's JSON: fields are filled by name, and there are no
 * setters.
 */
package app.prineria.mcity.cirebon.model;

import java.util.ArrayList;

/**
 * A place as the API lists it.
 */
public class NearbyAllModel {
    private String id;
    private String name;
    private String category;
    /**
     * One image string, which PlaceAdapter hands to Picasso.
     */
    private String images;
    private String description;
    private ArrayList<GalleryModel> galleryImages;
    private String website;
    private String telp;
    private String address;
    /**
     * A place whose JSON lacks rating reads 0.0.
     */
    private double rating;
    /**
     * Coordinates are kept as strings, not numbers, and are not parsed here.
     */
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<GalleryModel> getGalleryImages() {
        return galleryImages;
    }

    public String getWebsite() {
        return website;
    }

    public String getTelp() {
        return telp;
    }

    public String getAddress() {
        return address;
    }

    public double getRating() {
        return rating;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
