/*
 * Shares content to third-party platforms through ShareSDK and reports the outcome over EventBus.
 * Callers either open a SharePopupWindow with a selectSharePlatform variant or call sharePlatform
 * directly. sharePlatform picks the video, image or text builder by type, and each builder fills
 * ShareParams for the chosen platform and passes them to directShare. directShare's listener
 * forwards success, error or cancel through UIHandler to the static callback, which turns the
 * result into an event chosen by index. Because index, shareway and the extra fields are static,
 * they must be set before a share starts, and a newer share overwrites them before an older result
 * arrives.
 */
package com.pridatra.show.ui.util.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.pridatra.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;
import com.pridatra.show.ui.util.Event.EvenToShare;
import com.pridatra.show.ui.util.Event.EvenToVod;
import com.pridatra.show.ui.util.Event.EventRoom;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 第三方分享
 */
public class ShareSdkUtil {
	public static final int SHARE_VIDEO = 0x01;
	public static final int SHARE_IMAGE = 0x02;
	public static final int SHARE_CONTENT = 0x03;
	public static final int MSG_ACTION_SHARE_GUILD = 0x05;

	/**
	 * Set as msg.what on every result message, but callback branches on msg.arg1 only and never
	 * checks this value.
	 */
	private static final int MSG_ACTION_CCALLBACK = 0x04;

	/**
	 * Channel label sent with result events. Only shareMediaContent assigns it, so image and video
	 * shares report whatever label the last text share left.
	 */
	private static String shareway;

	/**
	 * Last popup opened, kept so that a new popup or a direct share can dismiss it first.
	 */
	private static SharePopupWindow popupWindow;

	private static Context mContext;

	/**
	 * Caller-chosen code that callback reads to pick the event: 9, 10, 5 and 4 have their own
	 * branches, and any other value posts a plain EventRoom.
	 */
	private static int index;

	/**
	 * Set only by the ten-argument sharePlatform and posted unchanged when index is 5. The shorter
	 * overload leaves the previous values in place.
	 */
	private static String mExcel;

	private static String mDate;

	/**
	 * Set only by selectCircleSharePlatform and sent with a successful share when index is 4.
	 */
	private static String mTouserid;

	private static String mPid;

	public static void loginThirdPlatform(Context context, String platname, PlatformActionListener callback) {

		initShareSdk(context);

		Platform plat = ShareSDK.getPlatform(platname);
		// An unknown platform name ends the call silently, so callback is never invoked.
		if (null == plat) {
			return;
		}

		plat.setPlatformActionListener(callback);

		plat.showUser(null);
	}

	public static void attentionWeibo(Context context, String platcharid, String platname, PlatformActionListener callback) {

		initShareSdk(context);

		Platform plat = ShareSDK.getPlatform(platname);

		plat.setPlatformActionListener(callback);

		// platcharid is passed as-is to followFriend, and the outcome is reported through the
		// listener attached just above.
		plat.followFriend(platcharid);

	}

	public static void sharePlatform(Context mContext, String platformName, int type, String title, String content, String bitUri, String url,
			int index) {
		// Stored before the share starts because callback reads index only when the platform
		// result comes back. A type other than the three constants shares nothing and posts no
		// event.
		ShareSdkUtil.index = index;
		ShareSdkUtil.mContext = mContext;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		initShareSdk(mContext);
		if (SHARE_VIDEO == type) {
			shareMediaVideo(mContext, platformName, title, content, bitUri, url);
		} else if (SHARE_IMAGE == type) {
			shareMediaImage(mContext, platformName, title, content, bitUri, url);
		} else if (SHARE_CONTENT == type) {
			shareMediaContent(mContext, platformName, title, content, bitUri, url);
		}
	}

	public static void sharePlatform(Context mContext, String platformName, int type, String title, String content, String bitUri, String url,
			int index, String excel, String date) {
		ShareSdkUtil.index = index;
		// Stored for callback's index-5 branch, which posts these two strings instead of the
		// result code.
		ShareSdkUtil.mExcel = excel;
		ShareSdkUtil.mDate = date;
		ShareSdkUtil.mContext = mContext;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		initShareSdk(mContext);
		if (SHARE_VIDEO == type) {
			shareMediaVideo(mContext, platformName, title, content, bitUri, url);
		} else if (SHARE_IMAGE == type) {
			shareMediaImage(mContext, platformName, title, content, bitUri, url);
		} else if (SHARE_CONTENT == type) {
			shareMediaContent(mContext, platformName, title, content, bitUri, url);
		}
	}

	/**
	 * 选择第三方分享平台
	 */
	public static void selectSharePlatform(Activity activity, int viewId, int mediaType, String title, String text, String bitUri, String url) {
		if (activity == null) {
			return;
		}
		// Only one popup is kept at a time, so the old one is dismissed before the reference is
		// replaced.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new SharePopupWindow(activity.findViewById(viewId), activity, mediaType, title, text, bitUri, url);
	}

	public static void selectSharePlatform(Activity activity, int viewId, int mediaType, String title, String text, String bitUri, String url,
			final UVideoMainView mplay) {
		if (activity == null) {
			return;
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new SharePopupWindow(activity.findViewById(viewId), activity, mediaType, title, text, bitUri, url);
		// When the popup closes, the player's system UI is hidden again. A null player is skipped.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (null != mplay) {
					mplay.setSystemUIVisible(false);
				}
			}
		});
	}

	public static void selectSharePlatform(Activity activity, int viewId, int type, String title, String content, String bitUri, String url,
			int index) {
		if (activity == null) {
			return;
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// This variant passes index on to the popup, while the two variants above pass none.
		popupWindow = new SharePopupWindow(activity.findViewById(viewId), activity, type, title, content, bitUri, url, index);
	}

	public static void selectCircleSharePlatform(Activity activity, int viewId, int type, String title, String content, String bitUri, String url,
			int index, String touserid, String pid) {
		if (activity == null) {
			return;
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Stored before the popup is built so that the index-4 success event carries them.
		ShareSdkUtil.mTouserid = touserid;
		ShareSdkUtil.mPid = pid;
		popupWindow = new SharePopupWindow(activity.findViewById(viewId), activity, type, title, content, bitUri, url, index);
	}

	/**
	 * 纯文本图文分享
	 */
	private static void shareMediaContent(Context mContext, String platformName, String title, String content, String bitUri, String url) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4); // 网页分享
		sp.setTitleUrl(url);

		// bitUri is used as a remote image URL here, unlike shareMediaImage, which passes it as a
		// local path.
		sp.setImageUrl(bitUri);

		if (platformName.equals(SinaWeibo.NAME)) {
			shareway = "weibo";
			sp.setTitle(title);
			// Weibo gets the link appended to the text with no separator, so content "Watch" and
			// url "u" become "Watchu".
			sp.setText(content + url);
		} else if (platformName.equals(Wechat.NAME)) {
			shareway = "wechat";
			sp.setUrl(url);
			sp.setTitle(title);
			sp.setText(content);
		} else if (platformName.equals(WechatMoments.NAME)) {
			shareway = "timeline";
			sp.setUrl(url);
			// Moments uses the content string as its title, and title is not used.
			sp.setTitle(content);
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			shareway = "Qzone";
			sp.setTitle(title);
			sp.setText(content);
			sp.setSite("熊悦");
		} else if (platformName.equals(QQ.NAME)) {
			shareway = "qq";
			sp.setTitle(title);
			sp.setText(content);
		}
		// A platform name outside these five gets only the title URL and image URL, and shareway
		// keeps its value from the previous share.
		directShare(mContext, platformName, sp);
	}

	/**
	 * 本地图片分享
	 */
	private static void shareMediaImage(Context mContext, String platformName, String title, String content, String bitUri, String url) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Weibo is sent as type 4 with a fixed title and no URL. Platforms other than Weibo and
		// QZone get only the type and the image path.
		if (platformName.equals(SinaWeibo.NAME)) {
			sp.setShareType(4);
			sp.setTitle("熊悦");
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			sp.setShareType(2); // 图片分享
			sp.setTitle(title);
			sp.setTitleUrl(url);
			sp.setText(content);
			sp.setSite("熊悦");
		} else {
			sp.setShareType(2);
		}
		sp.setImagePath(bitUri);

		directShare(mContext, platformName, sp);
	}

	/**
	 * 直播Video分享
	 */
	private static void shareMediaVideo(Context mContext, String platformName, String title, String content, String bitUri, String url) {
		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setShareType(6); // 视频分享

		sp.setTitle(title);

		sp.setImageUrl(bitUri);

		// Weibo receives the title as its text and no link. Platforms not listed here get only the
		// type, title and image URL.
		if (platformName.equals(SinaWeibo.NAME)) {
			sp.setText(title);
		} else if (platformName.equals(Wechat.NAME)) {
			sp.setUrl(url);
			sp.setText(content);
		} else if (platformName.equals(WechatMoments.NAME)) {
			sp.setUrl(url);
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			sp.setTitleUrl(url);
			sp.setText(content);
			sp.setSite("熊悦");
		}
		directShare(mContext, platformName, sp);
	}

	private static void directShare(final Context context, final String platformName, Platform.ShareParams mSP) {
		Platform plat = ShareSDK.getPlatform(platformName);
		plat.SSOSetting(true);
		// Each share attaches a new listener that forwards the outcome through UIHandler to
		// callback. arg1 is 1 for success, 2 for error and 3 for cancel, and arg2 carries the
		// platform's action code.
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int arg1, Throwable throwable) {
				Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
				Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
				throwable.getMessage();
				throwable.printStackTrace();

				Log.e("shuju", "====" + throwable.getMessage());
				throwable.printStackTrace();// 打印错误

				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 2;
				msg.arg2 = arg1;
				// The throwable travels in obj, but callback reads only arg1.
				msg.obj = throwable;
				UIHandler.sendMessage(msg, callback);
			}

			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Log.d("ShareSDK", "onComplete ----> " + " 分享成功");
				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 1;
				msg.arg2 = arg1;
				msg.obj = platform;
				UIHandler.sendMessage(msg, callback);
			}

			@Override
			public void onCancel(Platform platform, int arg1) {
				Log.e("shuju", "====" + "onCancel");
				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 3;
				msg.arg2 = arg1;
				msg.obj = platform;
				UIHandler.sendMessage(msg, callback);
			}
		});
		// 执行图文分享
		plat.share(mSP);
	}

	/**
	 * Runs for every forwarded result and returns false in all cases. For example, a successful
	 * share with index 9 posts EvenToVod("1", shareway). Index 4 adds mPid and mTouserid only on
	 * success, so on error or cancel it falls to the plain EventRoom with "2" or "3".
	 */
	private static Handler.Callback callback = new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1: {
				// 成功
				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (4 == index) {
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway, mPid, mTouserid));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1, shareway));
				} else if (5 == index) {
					// The index-5 event carries no result code in any branch, so subscribers
					// cannot tell success from failure or cancel.
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else {
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}
				break;
			}
			case 2: {
				// 失败
				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (5 == index) {
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1, shareway));
				} else {
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}
			}
				break;
			case 3: {
				// 取消
				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (5 == index) {
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1, shareway));
				} else {
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}
			}
				break;
			}
			return false;
		}
	};

	/**
	 * Called at the start of the login, follow and share flows before any platform lookup. Its
	 * body is empty, so it changes no state.
	 */
	public static void initShareSdk(Context context) {
	}
}
