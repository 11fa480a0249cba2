/*
 * Empty Serializable type with no fields, so it carries no values of its own.
 */
package com.pridatra.show.ui.data.bean;

import java.io.Serializable;

public class BindingBean implements Serializable {

}
