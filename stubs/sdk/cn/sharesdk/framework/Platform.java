// Stand-in for ShareSDK 3.x (share and third-party sign-in; Mob's SDK is not served and its platforms are
// outside services, see README). A platform answers on the main looper as a signed-in platform would:
// showUser hands back the local account's user fields, share and followFriend complete.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_FOLLOW = 2;
    private static final int ACTION_SHARE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored and never read, so sign-in goes the same way either way; ShareSDK uses this flag
     * to switch client SSO off.
     */
    public void SSOSetting(boolean disable) {
        this.sso = disable;
    }

    /** Answers the fields of the given account, or of the local account (which signs in) when null. */
    public void showUser(String account) {
        final String userId = account != null ? account : getName().toLowerCase() + "_user";
        if (account == null) {
            db.userId = userId;
        }
        final HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("name", getName() + " " + userId);
        user.put("description", "");
        user.put("gender", "m");
        user.put("avatar_hd", "");
        complete(ACTION_USER_INFO, user);
    }

    /**
     * Ignores the account and sends no request; ShareSDK asks the platform to follow it, but here
     * an empty result always completes.
     */
    public void followFriend(String account) {
        complete(ACTION_FOLLOW, new HashMap<String, Object>());
    }

    /** Completes, or fails when the local image it is asked to share does not exist. */
    public void share(ShareParams params) {
        if (params.imagePath != null && !new File(params.imagePath).isFile()) {
            final Throwable error = new FileNotFoundException(params.imagePath);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_SHARE, error);
                    }
                }
            });
            return;
        }
        // Nothing is posted and nothing of the params but the image path is read, where ShareSDK
        // sends the content to the platform.
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    @Override
    public String toString() {
        return getName();
    }

    public static class ShareParams {
        private String text;
        private String title;
        private int shareType;
        private String url;
        private String titleUrl;
        private String site;
        private String imageUrl;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
