/*
 * Has no fields or methods, so instances differ only by identity.
 */
package com.pridatra.show.ui.data.bean.room;

import java.io.Serializable;

public class SendUidbean implements Serializable {

}
