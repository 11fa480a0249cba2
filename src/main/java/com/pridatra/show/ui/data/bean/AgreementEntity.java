/*
 * Holds an agreement answer: a list of content strings plus o_status, status and url, with getters
 * only, so unset fields stay null.
 */
package com.pridatra.show.ui.data.bean;

import java.util.List;
import java.io.Serializable;

public class AgreementEntity implements Serializable {

    private List<String> content;
    private String o_status;
    private String status;
    private String url;

    public List<String> getContent() {
        return content;
    }

    public String getO_status() {
        return o_status;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
