// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Holds the view of one template at a time, making each template's view once.
 */
public class ProviderContainerView extends FrameLayout {
    private final Map<IContainerItemProvider, View> views = new HashMap<>();

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View inflate(IContainerItemProvider provider) {
        View view = views.get(provider);
        if (view == null) {
            view = provider.newView(getContext(), this);
            views.put(provider, view);
        }
        if (getChildCount() != 1 || getChildAt(0) != view) {
            removeAllViews();
            addView(view);
        }
        return view;
    }
}
