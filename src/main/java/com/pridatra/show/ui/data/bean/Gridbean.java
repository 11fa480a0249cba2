/*
 * Empty Serializable type with no fields or methods.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class Gridbean implements Serializable {

}
