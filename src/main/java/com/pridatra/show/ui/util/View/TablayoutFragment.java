/*
 * Base fragment for tab pages, where each page supplies its own tab title.
 */
package com.pridatra.show.ui.util.View;

import com.pridatra.show.ui.presentation.ui.base.BaseFragment;

public abstract class TablayoutFragment extends BaseFragment {
    public abstract String getFragmentTitle();
}
