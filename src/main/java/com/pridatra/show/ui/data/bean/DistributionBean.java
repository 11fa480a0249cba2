/*
 * Public fields hold a cash amount, link, message and count directly.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class DistributionBean implements Serializable{

    public int cash;
    public String link;
    public String message;
    public int count;
}
