// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the application's own launch screen.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
