package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class BlackBean implements Serializable {

    /** A blacklisted user: the same user card as VisitUserBean. */
    public static class Black extends VisitUserBean {
    }
}
