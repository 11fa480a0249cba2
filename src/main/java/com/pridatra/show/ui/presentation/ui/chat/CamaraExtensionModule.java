package com.pridatra.show.ui.presentation.ui.chat;

import io.rong.imkit.IExtensionModule;

/**
 * The conversation input's module that SealAppContext registers in place of the default one.
 */
public class CamaraExtensionModule implements IExtensionModule {
}
