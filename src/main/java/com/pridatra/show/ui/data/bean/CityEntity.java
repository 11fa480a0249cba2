package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

/**
 * A city name plus a choose flag that starts false; unlike most types here, both fields have
 * setters.
 */
public class CityEntity implements Serializable {

    private String city;
    private boolean choose;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
