package com.pridatra.show.ui.util.Event;

/**
 * Result of a payment, posted by the payment screen; "200" means paid.
 */
public class EventPayment {
    private final String resultStatus;

    public EventPayment(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
