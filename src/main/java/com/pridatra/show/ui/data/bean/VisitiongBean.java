/*
 * Holds two lists, see and visit, with the same nested element type; both are read-only and null
 * until filled. The nested class is static, so it can be built without an outer instance.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class VisitiongBean implements Serializable {

    private List<Visitiongbean> see;
    private List<Visitiongbean> visit;

    public List<Visitiongbean> getSee() {
        return see;
    }

    public List<Visitiongbean> getVisit() {
        return visit;
    }

    /** A visitor: the user card of VisitUserBean with the time of the visit. */
    public static class Visitiongbean extends VisitUserBean {
        private String visittime;

        public String getVisittime() {
            return visittime;
        }
    }
}
