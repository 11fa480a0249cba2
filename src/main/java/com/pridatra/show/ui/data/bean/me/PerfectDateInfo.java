/*
 * Has no fields or methods, so an instance holds no data.
 */
package com.pridatra.show.ui.data.bean.me;

import java.io.Serializable;

public class PerfectDateInfo implements Serializable {

}
