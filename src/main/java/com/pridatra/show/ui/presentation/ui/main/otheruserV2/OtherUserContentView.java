/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.pridatra.show.ui.presentation.ui.main.otheruserV2;

public class OtherUserContentView {
}
