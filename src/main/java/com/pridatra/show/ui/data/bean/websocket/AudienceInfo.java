/*
 * Serializable type with no fields; a parsed list of these keeps only its entry count.
 */
package com.pridatra.show.ui.data.bean.websocket;

import java.io.Serializable;

public class AudienceInfo implements Serializable {

}
