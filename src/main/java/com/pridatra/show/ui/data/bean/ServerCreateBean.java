package com.pridatra.show.ui.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; the inner ServerPrice is a non-static inner class that also implements
 * Serializable, so a non-empty price list can be written out with the bean.
 */
public class ServerCreateBean implements Serializable {
    private List<String> createTapeServerIntroduce;

    private List<ServerPrice> tapeServerPrice;

    public List<String> getCreateTapeServerIntroduce() {
        return createTapeServerIntroduce;
    }

    public void setCreateTapeServerIntroduce(List<String> createTapeServerIntroduce) {
        this.createTapeServerIntroduce = createTapeServerIntroduce;
    }

    public List<ServerPrice> getTapeServerPrice() {
        return tapeServerPrice;
    }

    public void setTapeServerPrice(List<ServerPrice> tapeServerPrice) {
        this.tapeServerPrice = tapeServerPrice;
    }

    public class  ServerPrice implements Serializable {
        private String coin;
        /**
         * Local selection state for the UI; defaults to false when the JSON omits it.
         */
        private boolean choose;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
