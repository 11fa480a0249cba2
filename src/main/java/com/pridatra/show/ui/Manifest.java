/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.pridatra.show.ui;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.pridatra.show.ui.permission.JPUSH_MESSAGE";
  }
}
