/*
 * Extends the support FileProvider unchanged, adding no members.
 */
package com.pridatra.show.ui.presentation.ui.main.receiver;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
