/*
 * Single-method callback that receives an item index through onItemSelect.
 */
package com.pridatra.show.ui.util.DatePickerView;

public interface  LoopListener {
    void onItemSelect(int item);
}
