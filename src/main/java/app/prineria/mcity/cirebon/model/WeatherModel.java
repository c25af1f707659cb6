/*
 * Filled by Gson from the weather answer's "result" object, matching JSON keys to these field
 * names; nothing here converts units.
 */
package app.prineria.mcity.cirebon.model;

/**
 * The weather of a city: temperature in whole degrees Celsius.
 */
public class WeatherModel {
    private int temp;
    private String name;
    private String main;
    private String desc;
    private String icon;

    public int getTemp() {
        return temp;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
