/*
 * Runs the launch path as a chain of callbacks with SplashPresenter: init either runs first-start
 * navigation and stops, or asks for the splash data. getSplash then shows the advert or goes
 * straight to autoLogin, and the presenter answers through startMainActivity or
 * startLoginSelectActivity. After a valid login, whether_first chooses among phone binding,
 * profile completion and the main screen. The autoLogin runnable and the advertOpened flag are the
 * shared state that start the login check from exactly one of three places: a timed post after the
 * picture shows, an immediate call when the picture fails, or a call on return from the advert
 * page.
 */
package com.pridatra.show.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.login.LoginSelectActivity;
import com.pridatra.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.pridatra.show.ui.presentation.ui.login.perfect.PerfectDataActivity;
import com.pridatra.show.ui.presentation.ui.login.splash.SplashPresenter;
import com.pridatra.show.ui.presentation.ui.login.splash.SplashUiInterface;
import com.pridatra.show.ui.presentation.ui.main.MainActivity;
import com.pridatra.show.ui.util.ActivityJumper;

/**
 * Launcher: shows the server's splash advert, then logs in with the stored token and opens the
 * main screen, or the login hub when there is no valid login.
 */
public class SplashActivity extends BaseActivity implements SplashUiInterface {

    /** How long the advert stays before the login check. */
    private static final long ADVERT_MILLIS = 3000;
    /**
     * Request code for the phone binding screen; onActivityResult matches its answer on this
     * value.
     */
    private static final int REQUEST_BINDING = 11;

    private SplashPresenter presenter;
    private SimpleDraweeView sdvSplash;
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable also
     * runs on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * True from a click on the advert until onRestart; while it is true, neither image callback
     * starts the login.
     */
    private boolean advertOpened;

    /**
     * One shared instance, so removeCallbacks in onClick and onDestroy cancels exactly the post
     * made in onFinalImageSet.
     */
    private final Runnable autoLogin = new Runnable() {
        @Override
        public void run() {
            presenter.autoLogin();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        sdvSplash = $(R.id.sdv_splash);
    }

    @Override
    protected void init() {
        presenter = new SplashPresenter(this);
        // On the first run the advert and the auto login are skipped, and init ends here.
        if (presenter.isFirstRun()) {
            presenter.performFirstStartNavigation(this);
            return;
        }
        presenter.getSplash();
    }

    @Override
    public void getSplash(final Splashbean splashbean) {
        // Is_show must be exactly 1 and an image URL must be present; in any other case, a null
        // bean included, the login starts at once and the view stays hidden.
        if (splashbean == null || splashbean.getIs_show() != 1 || TextUtils.isEmpty(splashbean.getImg_url())) {
            presenter.autoLogin();
            return;
        }
        // The advert's time runs from when its picture shows (the download may take longer than the time
        // itself); a picture that cannot be had goes straight on to the login check.
        sdvSplash.setController(Fresco.newDraweeControllerBuilder()
                .setUri(SourceFactory.wrapPathToUri(splashbean.getImg_url()))
                .setOldController(sdvSplash.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (!advertOpened) {
                            // Counted from when the picture is shown: a picture shown 1.2 s after
                            // the request starts the login check at 4.2 s.
                            handler.postDelayed(autoLogin, ADVERT_MILLIS);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // isFinishing keeps a failure that arrives after the activity has begun
                        // closing from starting a login.
                        if (!advertOpened && !isFinishing()) {
                            presenter.autoLogin();
                        }
                    }
                })
                .build());
        sdvSplash.setVisibility(View.VISIBLE);
        sdvSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no target URL does nothing, and the timer keeps running.
                if (!TextUtils.isEmpty(splashbean.getTarget_url())) {
                    // The login check waits until the user comes back from the advert's page.
                    handler.removeCallbacks(autoLogin);
                    advertOpened = true;
                    ActivityJumper.JumpToWebView(SplashActivity.this, splashbean.getTarget_url());
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs on return to this stopped activity; the flag is cleared first, so a later
        // restart does not start a second login.
        if (advertOpened) {
            advertOpened = false;
            presenter.autoLogin();
        }
    }

    /** The login is valid: check the phone binding and the profile before the main screen. */
    @Override
    public void startMainActivity() {
        // Reads the token stored by the login; the presenter answers through whetherFirst.
        presenter.whether_first(LocalDataManager.getInstance().getLoginInfo().getToken());
    }

    /** A new user without a phone binds one first ("0"), an incomplete profile is completed. */
    @Override
    public void whetherFirst(String status, String step) {
        if ("0".equals(status)) {
            String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
            // Started for a result, so the binding outcome comes back to onActivityResult while
            // the splash stays open underneath.
            startActivityForResult(PhoneBindingActivity.createIntent(this, uid, "1"), REQUEST_BINDING);
            return;
        }
        // With status "1", step "0" opens the profile screen and any other step opens
        // MainActivity; either way the splash closes.
        startActivity("0".equals(step) ? PerfectDataActivity.createIntent(this) : new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BINDING && resultCode == RESULT_OK) {
            // The phone is bound now: ask again for the profile step.
            startMainActivity();
        } else if (requestCode == REQUEST_BINDING) {
            // Any binding result other than OK, including RESULT_CANCELED from a back press,
            // closes the splash without going on.
            finish();
        }
    }

    @Override
    public void startLoginSelectActivity() {
        startActivity(LoginSelectActivity.createIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timed login so it cannot run on a destroyed activity, and has the
        // presenter drop its running tasks before the base teardown.
        handler.removeCallbacks(autoLogin);
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
