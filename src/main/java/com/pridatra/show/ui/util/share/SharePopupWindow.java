/*
 * Full-width popup, shown at the top of view_parent as soon as it is constructed, offering sharing
 * to Sina Weibo, WeChat, WeChat Moments and QQ. Each share button passes the stored type, title,
 * content, image, link and index to ShareSdkUtil.sharePlatform. While the popup is visible, a
 * global layout listener on view_parent watches for height changes and dismisses the popup when
 * the orientation differs from the one recorded at construction. The dismiss listener removes that
 * layout listener again. The cancel button, or a touch released above the share panel, also closes
 * the popup.
 */
package com.pridatra.show.ui.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;

/**
 * 分享弹出窗口
 */
@NBSInstrumented
public class SharePopupWindow extends PopupWindow implements OnClickListener {
	/**
	 * Inflated room_layout_share content holding the share buttons, the cancel button and the
	 * vod_share panel.
	 */
	private View mMenuView;
    private Context context;
	private TextView btn_cancel;
	private int preHeight = 0;//记录原始view_parent高度
	private int navigationBarHeight = 0;//虚拟按键高度
	/**
	 * Configuration read at construction; the layout listener compares its orientation with
	 * preOrientation on every layout pass.
	 */
	private Configuration mConfiguration;
	private int preOrientation;
	private String title;
	private String content;
	private int type;
	private String img;
	/**
	 * Passed unchanged to sharePlatform; the shorter constructor sets it to 9.
	 */
	private int mIndex;
	private View view_parent;
	private String targetUrl;
	private ViewTreeObserver.OnGlobalLayoutListener heightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			int curHeight = view_parent.getHeight();
			// Example with preHeight 1920 and a bar height of 126: a new height of 1794 or 2046
			// becomes the new reference, and any other change leaves preHeight as it was.
			if(preHeight - curHeight == navigationBarHeight) {
				//输入法由隐藏到显示 或者 虚拟按键由显示到隐藏
				preHeight = curHeight;
			} else if(preHeight - curHeight == -navigationBarHeight) {
				//输入法由显示到隐藏 或者 虚拟按键由隐藏到显示
				preHeight = curHeight;
			}
			int orient = mConfiguration.orientation;
			// The orientation differs from the one at construction, so the popup closes.
			if(preOrientation != orient) {
				dismiss();
			}
		}
	};

	/**
	 * Builds the popup and shows it before returning, so callers need no separate show call.
	 */
	public SharePopupWindow(View view_parent, Activity context, int type, String title, String content, String img, String targetUrl) {
		super(context);
		this.title = title;
		this.type = type;
		this.img = img;
        this.content = content;
		this.context = context;
		this.targetUrl = targetUrl;
		this.view_parent = view_parent;
		mConfiguration = context.getResources().getConfiguration();
		preOrientation = mConfiguration.orientation;
		LayoutInflater inflater = context.getLayoutInflater();
		mMenuView = inflater.inflate(R.layout.room_layout_share, null);
		// Default index used when the caller supplies none.
		mIndex = 9;
		initView();
	}

	/**
	 * Same as the constructor above, but with an index chosen by the caller.
	 */
	public SharePopupWindow(View view_parent, Activity context, int type, String title, String content, String img, String targetUrl, int mIndex) {
		super(context);
		this.title = title;
		this.type = type;
		this.img = img;
		this.content = content;
		this.context = context;
		this.targetUrl = targetUrl;
		this.view_parent = view_parent;
		this.mIndex = mIndex;
		mConfiguration = context.getResources().getConfiguration();
		preOrientation = mConfiguration.orientation;
		LayoutInflater inflater = context.getLayoutInflater();
		mMenuView = inflater.inflate(R.layout.room_layout_share, null);
		initView();
	}

	public void initView() {
		mMenuView.setVisibility(View.VISIBLE);
		mMenuView.findViewById(R.id.player_share_ll_weibo ).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_wechat).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_circle).setOnClickListener(this);
		mMenuView.findViewById(R.id.player_share_ll_qq).setOnClickListener(this);
		btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
		//取消按钮
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trace engine's enter and exit calls bracket the click handling.
				NBSEventTraceEngine.onClickEventEnter(v, this);

				//销毁弹出框
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//初始化preHeight
		preHeight = view_parent.getHeight();
		// Read before the layout listener is registered, because that listener compares height
		// changes against this value.
		navigationBarHeight = getNavigationBarHeight();
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.CustomDialogStyle);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x50000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//显示在顶部
		showAtLocation(view_parent, Gravity.TOP, 0, 0);
		//销毁弹出框时释放
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Stops the height listener once the popup is gone, so it no longer reacts to
				// layout passes of view_parent.
				view_parent.getViewTreeObserver().removeGlobalOnLayoutListener(heightListener);
			}
		});
		getNavigationBarHeight();
		// Registered after the popup is shown, and removed again by the dismiss listener.
		view_parent.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
		mMenuView.setAnimation(AnimationUtils.loadAnimation(mMenuView.getContext(),R.anim.popup_in));

        mMenuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of vod_share, in mMenuView coordinates, marks where the share panel
                // begins; a release above it counts as a tap outside the panel.
                int height = mMenuView.findViewById(R.id.vod_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        v.performClick();
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, whether or not it closes the popup.
                return true;
            }
        });
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Each button maps to one platform name; all other arguments pass through unchanged, and
		// unknown ids do nothing.
		switch (v.getId()) {
			case R.id.player_share_ll_weibo:
				ShareSdkUtil.sharePlatform(context, SinaWeibo.NAME, type, title, content,  img, targetUrl, mIndex);
				break;
			case R.id.player_share_ll_wechat:
				ShareSdkUtil.sharePlatform(context, Wechat.NAME, type, title,  content, img, targetUrl, mIndex);
				break;
			case R.id.player_share_ll_circle:
				ShareSdkUtil.sharePlatform(context, WechatMoments.NAME, type, title,  content, img, targetUrl, mIndex);
				break;
			case R.id.player_share_ll_qq:
				ShareSdkUtil.sharePlatform(context, QQ.NAME, type, title,  content, img, targetUrl, mIndex);
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}


	/**
	 * 获取虚拟按键的高度
	 */
	private int getNavigationBarHeight() {
		Resources resources = context.getResources();
		// Looks up the system navigation bar dimension by name; getIdentifier returns 0 when it
		// does not exist, so the height then stays 0.
		int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
		//获取NavigationBar的高度
		int height = 0;
		if(resourceId > 0) {
			height = resources.getDimensionPixelSize(resourceId);
		}
		return height;
	}


}
