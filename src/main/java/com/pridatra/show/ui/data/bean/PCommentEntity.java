/*
 * Adds toanonymous, with a getter and setter, to every field of Reply. It is separate from Reply's
 * to_anonymous, and setting one leaves the other unchanged.
 */
package com.pridatra.show.ui.data.bean;

/** A comment as posted: a Reply, whose anonymity flag of the target comes as toanonymous. */
public class PCommentEntity extends Reply {
    private String toanonymous;

    public String getToanonymous() {
        return toanonymous;
    }

    public void setToanonymous(String toanonymous) {
        this.toanonymous = toanonymous;
    }
}
