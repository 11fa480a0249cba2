package com.pridatra.show.ui.presentation.ui.main.me.transaction;

import java.io.Serializable;

/**
 * The certification info answered by getattestationinfo; no screen reads its fields yet.
 */
public class CeritifiedreviseBean implements Serializable {
}
