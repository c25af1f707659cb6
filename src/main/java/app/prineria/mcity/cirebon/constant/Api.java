/*
 * Builds every API URL by plain concatenation onto BASE_URL(), which is read again on each call,
 * so a later change to the property affects only later URLs. Coordinates are appended with
 * Double.toString, e.g. GET_ALL_NEARBY_BY_MENU(-6.72, 108.56, 3) gives the base plus
 * "destination/nearby?lat=-6.72&lng=108.56&type_id=3".
 */
package app.prineria.mcity.cirebon.constant;

/**
 * The API's URLs, all on one base read from the system property "mcity.api".
 */
public class Api {

    public static String BASE_URL() {
        return System.getProperty("mcity.api", "http://localhost:8080/");
    }

    public static String GET_FEATURE() {
        return BASE_URL() + "destination/featured";
    }

    public static String GET_ALL_NEARBY(double lat, double lng) {
        return BASE_URL() + "destination/nearby?lat=" + lat + "&lng=" + lng;
    }

    public static String GET_ALL_NEARBY_BY_MENU(double lat, double lng, int typeId) {
        return GET_ALL_NEARBY(lat, lng) + "&type_id=" + typeId;
    }

    public static String GET_MENU() {
        return BASE_URL() + "menu";
    }

    public static String GET_WEATHER(double lat, double lng) {
        return BASE_URL() + "weather?lat=" + lat + "&lng=" + lng;
    }

    /**
     * The icon name is appended without URL encoding.
     */
    public static String GET_ICON_PATH_FORECAST(String icon) {
        return BASE_URL() + "weather/icon/" + icon + ".png";
    }

    public static String GET_DETAIL_USER() {
        return BASE_URL() + "user/detail";
    }

    public static String POST_LOGOUT() {
        return BASE_URL() + "user/logout";
    }
}
