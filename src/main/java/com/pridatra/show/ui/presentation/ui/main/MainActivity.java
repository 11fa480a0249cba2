/*
 * Hosts the app's six tabs in one container and runs the start-up work after login. init registers
 * on the EventBus, wires the RadioGroup to selectTab and checks the first tab. It then asks
 * MianPresenter for the version check, the IM token, the gift list and the popup status, and each
 * reply returns through a MainUiInterface callback. Fragments are created lazily and tagged "tab"
 * plus their index, so they can be found again after the activity is recreated. The static
 * isRunning flag is true from init until onDestroy.
 */
package com.pridatra.show.ui.presentation.ui.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.RadioGroup;

import com.pridatra.show.ui.BuildConfig;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.SealAppContext;
import com.pridatra.show.ui.data.bean.GiftDownloadEntity;
import com.pridatra.show.ui.data.bean.LoginInfo;
import com.pridatra.show.ui.data.bean.RongTokenBean;
import com.pridatra.show.ui.data.bean.Splashbean;
import com.pridatra.show.ui.data.bean.VersionInfo;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.GiftEntity;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.domain.LocalDataManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.chat.ChatListFragment;
import com.pridatra.show.ui.presentation.ui.main.bigman.index.BigManFragment;
import com.pridatra.show.ui.presentation.ui.main.circle.circlefragment.CircleFragment;
import com.pridatra.show.ui.presentation.ui.main.dialog.UpdataAppDiaLog;
import com.pridatra.show.ui.presentation.ui.main.find.FindFragment;
import com.pridatra.show.ui.presentation.ui.main.index.HomePageFragment;
import com.pridatra.show.ui.presentation.ui.main.me.MeFragment;
import com.pridatra.show.ui.presentation.ui.main.receiver.DownloadAPKService;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MainQingshaonianDialog;
import com.pridatra.show.ui.presentation.ui.widget.dialog.MainXieyiDialog;
import com.pridatra.show.ui.util.Event.EvenToMainTab;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The main screen: its tabs (home, circle, find, services, messages, me). On start it checks the app
 * version, connects the IM client, caches the gift animations and shows the agreement popups.
 */
public class MainActivity extends BaseActivity implements MainUiInterface {

    /**
     * Set in init and cleared in onDestroy; other classes read it through getIsRunning.
     */
    private static boolean isRunning;

    /**
     * Index i here is the fragment that newTab(i) builds and the tag "tab" + i.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_circle, R.id.rb_main_find, R.id.rb_main_bigman,
            R.id.rb_main_chat, R.id.rb_main_me};

    /**
     * Fragments by tab index; a slot stays null until its tab is first shown or found by tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet, which makes selectTab look up fragments kept by the
     * FragmentManager.
     */
    private int current = -1;
    private RadioGroup rgTabs;
    private MianPresenter presenter;
    private LoginInfo loginInfo;

    public static boolean getIsRunning() {
        return isRunning;
    }

    /** Opens the main screen from a push notification; extras is the push's JSON. */
    public static Intent jPushcreateIntent(Context context, String extras) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extras", extras);
        // NEW_TASK lets a context that is not an activity, such as a push receiver, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        rgTabs = $(R.id.rg_main_tabs);
    }

    @Override
    protected void init() {
        isRunning = true;
        // Registered before the first tab and the loads, so EvenToMainTab events are received from
        // then on.
        EventBus.getDefault().register(this);
        presenter = new MianPresenter(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to its index; an id not in TAB_IDS does nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        selectTab(i);
                    }
                }
            }
        });
        // Checking the first tab fires the listener, which shows the home tab.
        rgTabs.check(TAB_IDS[0]);

        // The four requests are started one after another without waiting for replies; the token
        // is read from the same login info.
        presenter.isVersion("android", loginInfo.getUserId(), BuildConfig.VERSION_NAME);
        presenter.getToken(loginInfo.getToken());
        presenter.getGiftList();
        presenter.getPopupStatus(loginInfo.getToken());
    }

    private void selectTab(int index) {
        // Selecting the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        } else {
            // On the first call, for example after a recreate, fragments restored by the
            // FragmentManager are picked up by tag and all but the chosen one are hidden, so two
            // tabs never overlap.
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null && i != index) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // Added with its tag so the lookup above finds it after recreation.
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing, though that switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        // Set after the commit, so the next call hides this tab.
        current = index;
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return CircleFragment.newInstance();
            case 2:
                return FindFragment.newInstance();
            case 3:
                return new BigManFragment();
            case 4:
                return ChatListFragment.newInstance();
            default:
                // default covers index 5 and any larger index.
                return MeFragment.newInstance();
        }
    }

    /** A "more" link on the home page: the home tab shows the category. */
    public void onEventMainThread(EvenToMainTab event) {
        // Checking the home tab switches to it through the same listener; re-checking an already
        // shown home tab changes nothing.
        rgTabs.check(TAB_IDS[0]);
    }

    /** Reports the last known position (FriendFragment calls this once location is allowed). */
    public void requestLocationAndReport() {
        // Without fine-location permission nothing is reported.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Tries the enabled providers in the order given and reports the first known position; if
        // none knows one, nothing is sent.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // Latitude and longitude are sent as decimal strings with the user's token.
                presenter.submitLocation(loginInfo.getToken(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                return;
            }
        }
    }

    @Override
    public void isVersion(final VersionInfo versionInfo) {
        // Only is_update "1" shows the dialog; a null reply or any other value ends here.
        if (versionInfo == null || !"1".equals(versionInfo.getIs_update())) {
            return;
        }
        UpdataAppDiaLog dialog = new UpdataAppDiaLog(this, 0);
        dialog.setMessageDialogListener(new UpdataAppDiaLog.MessageDialogListener() {
            @Override
            public void onCancelClick(UpdataAppDiaLog actionSheet) {
                actionSheet.dismiss();
                // In this callback the dialog is closed and DownloadAPKService is bound with
                // auto-create; the download starts with the reply's URL once the binder arrives.
                bindService(new Intent(MainActivity.this, DownloadAPKService.class), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        ((DownloadAPKService.DownloadBinder) service).startDownload(versionInfo.getUrl());
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, BIND_AUTO_CREATE);
            }

            @Override
            public void onfinish(UpdataAppDiaLog actionSheet) {
                actionSheet.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void Rongconnit(RongTokenBean e) {
        // Connects the IM client with the token from the reply, using the app-wide connect
        // callback.
        SealAppContext.connect(e.getRy_token(), SealAppContext.getInstance().getConnectCallback());
    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo data) {
    }

    @Override
    public void giftList(List<GiftDownloadEntity> giftDownloadEntityList) {
        // Gift files go to a "gift" folder under the app's private files directory.
        final File dir = new File(getFilesDir(), "gift");
        final DbUtil dbUtil = DbUtil.getInstance(this);
        // DbUtil calls back with GiftEntity rows for the listed gifts.
        dbUtil.getGiftList(giftDownloadEntityList, new ResultCallBack<List<GiftEntity>>() {
            @Override
            public void OnSuccess(List<GiftEntity> gifts) {
                // On the database thread: each gift animation not yet on the device is fetched
                // once, for the rooms to play from the file.
                OkHttpClient client = new OkHttpClient();
                List<GiftEntity> done = new ArrayList<>();
                for (GiftEntity gift : gifts) {
                    if (download(client, gift, dir)) {
                        done.add(gift);
                    }
                }
                // Only gifts whose file was fully written are saved, each with the path, name and
                // status set by download.
                dbUtil.saveGiftList(done);
            }
        });
    }

    private static boolean download(OkHttpClient client, GiftEntity gift, File dir) {
        // wrapPath turns the stored URL into the address fetched; the response is closed when the
        // try block ends.
        try (Response response = client.newCall(new Request.Builder().url(SourceFactory.wrapPath(gift.getUrl())).build()).execute()) {
            // A failed reply, or a folder that cannot be created, returns false before anything is
            // written.
            if (!response.isSuccessful() || (!dir.isDirectory() && !dir.mkdirs())) {
                return false;
            }
            // Gift id 7 with a URL ending in heart.svga gives the name "7_heart.svga", so gifts
            // sharing a file name do not overwrite each other.
            String name = gift.getGiftId() + "_" + Uri.parse(gift.getUrl()).getLastPathSegment();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Path, name and status 3 are set only after the copy ends, so a saved entity always
            // points at a finished file.
            gift.setFilePath(dir.getPath());
            gift.setFileName(name);
            gift.setStatus(3);
            return true;
        } catch (Exception e) {
            // A bad or missing address, or the server is out of reach: the rooms play from the URL.
            return false;
        }
    }

    /** index 2: the popups due for this user, the agreement first, then the youth-mode notice. */
    @Override
    public void getSplash(int index, final Splashbean splashbean) {
        // Only index 2 with a non-null bean is handled here.
        if (index != 2 || splashbean == null) {
            return;
        }
        // The agreement popup comes first; the youth-mode notice follows only after consent, or
        // straight away when no agreement is due.
        if ("1".equals(splashbean.getIs_xy_popup())) {
            MainXieyiDialog dialog = new MainXieyiDialog(this);
            dialog.setiCallBack(new MainXieyiDialog.setOnCliceListener() {
                @Override
                public void ApplyMixSelected(int type) {
                    if (type == 1) {
                        // Declining the agreement leaves the app.
                        finish();
                        return;
                    }
                    // Consent is sent before the youth-mode notice is shown.
                    presenter.consentAgreement(loginInfo.getToken());
                    showQsn(splashbean);
                }
            });
            dialog.show();
        } else {
            showQsn(splashbean);
        }
    }

    private void showQsn(Splashbean splashbean) {
        // Shown only when is_qsn_popup is "1".
        if (!"1".equals(splashbean.getIs_qsn_popup())) {
            return;
        }
        MainQingshaonianDialog dialog = new MainQingshaonianDialog(this);
        dialog.setiCallBack(new MainQingshaonianDialog.setOnCliceListener() {
            @Override
            public void ApplyMixSelected(int type) {
                // Only choice 2 is reported through knowQsn; other choices send nothing.
                if (type == 2) {
                    presenter.knowQsn();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared and the subscriptions dropped before the base class's onDestroy
        // runs.
        isRunning = false;
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
