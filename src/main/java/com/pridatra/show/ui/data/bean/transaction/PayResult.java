/*
 * Parses a semicolon-separated key=value string once, in the constructor, and keeps only
 * resultStatus and memo.
 */
package com.pridatra.show.ui.data.bean.transaction;

import android.text.TextUtils;

import java.io.Serializable;

public class PayResult implements Serializable {

    private String memo;
    private String resultStatus;

    /** Reads the pay SDK's answer, "resultStatus={9000};memo={...};result={...}". */
    public PayResult(String rawResult) {
        // TextUtils.isEmpty is true for null and "", so such input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            // Removes one leading '{' and one trailing '}', so "memo={ok}" yields key memo and
            // value ok; inner braces stay.
            String value = part.substring(eq + 1).trim().replaceAll("^\\{|\\}$", "");
            // Other keys, such as result, are ignored, and a repeated key keeps its last value.
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
