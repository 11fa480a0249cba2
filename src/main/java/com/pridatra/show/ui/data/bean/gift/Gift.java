/*
 * Describes one gift with ten read-only strings, a long price, and buy_price_list, a list of the
 * nested buyList type that pairs a day with a money string. Only price is numeric; level, tag and
 * the buyList values stay text. buy_price_list is null until filled, so callers check it before
 * iterating.
 */
package com.pridatra.show.ui.data.bean.gift;

import java.util.List;
import java.io.Serializable;

public class Gift implements Serializable {

    private List<buyList> buy_price_list;
    private String color;
    private String displayName;
    private String id;
    private String image;
    private String level;
    private String name;
    /**
     * Primitive long, so it reads 0, never null, when left unset.
     */
    private long price;
    private String tag;
    private String title;
    private String type;

    public List<buyList> getBuy_price_list() {
        return buy_price_list;
    }

    public String getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public static class buyList implements Serializable {
        private String day;
        private String money;

        public String getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }
    }
}
