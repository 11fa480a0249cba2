/*
 * Shows a summary dialog when a live room ends, with the host's photo and name, and passes the
 * user's choice back through FinishDialogListener. The constructor only stores its arguments.
 * onCreate inflates the layout and runs findView before initView, because initView uses the views
 * that findView looks up. For room type 2, the dialog requests the offline-room data; on success
 * it first starts the chat-room teardown, then fills in the audience count, coin income and
 * nickname. Other room types show the button for moving elsewhere instead of the comment area.
 */
package com.pridatra.show.ui.presentation.ui.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.data.bean.BaseResponse;
import com.pridatra.show.ui.data.bean.room.LiveRoomInfo;
import com.pridatra.show.ui.data.repository.SourceFactory;
import com.pridatra.show.ui.domain.AnchorManager;
import com.pridatra.show.ui.presentation.ui.base.BaseActivity;
import com.pridatra.show.ui.presentation.ui.base.BaseObserver;
import com.pridatra.show.ui.util.FrescoUtil;
import com.pridatra.show.ui.util.PixelUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomFinishDialog extends Dialog {
	/**
	 * With no listener, the buttons do nothing and back press reaches Dialog's default, which does
	 * nothing because initView sets the dialog not cancelable.
	 */
	private FinishDialogListener mListener;
	private TextView mSeePeople, mCoin,tv_name ,tv_title;
	private Button finish, toOther;
	private SimpleDraweeView smv_photo;
	private LinearLayout ll_comment;
	private BaseActivity activity;
	private AnchorManager am;
	/**
	 * Holds whichever request is current. destroyChatRoom replaces it while the entryOfflineRoom
	 * result is being handled, so after that success it refers to the teardown call.
	 */
	private Subscription subscription;

	public void setListener(FinishDialogListener mListener) {
		this.mListener = mListener;
	}

	private String mRoomId;
	private int mRoomType;
	private String mUserName;
	private String mPhoto;

	public RoomFinishDialog(BaseActivity activity, String roomId, int roomType, String userName, String mPhoto) {
		super(activity, R.style.DialogStyle);
		this.activity = activity;
		this.mRoomId = roomId;
		this.mRoomType = roomType;
		this.mUserName = userName;
		this.mPhoto = mPhoto;
		am = new AnchorManager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_playroomj_finish);
		findView();
		initView();
	}

	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		mSeePeople = (TextView) findViewById(R.id.dialog_room_finish_users_num);
		mCoin = (TextView) findViewById(R.id.dialog_room_finish_my_gain);
		tv_name = (TextView) findViewById(R.id.tv_name);
		finish = (Button) findViewById(R.id.playroom_return);
		toOther = (Button) findViewById(R.id.playroom_to_other);
		smv_photo = (SimpleDraweeView) findViewById(R.id.smv_photo);
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
	}

	private void initView() {
		// Back press and outside taps do not close the dialog, so leaving it depends on the
		// listener.
		this.setCancelable(false);

		// Both sides are 90dp converted to pixels for this display, e.g. 270px at density 3.
		FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mPhoto), PixelUtil.dp2px(activity, 90), PixelUtil.dp2px(activity, 90), smv_photo);

		tv_name.setText(mUserName);

		if (mRoomType == 2){
			entryOfflineRoom();
			toOther.setVisibility(View.GONE);
			ll_comment.setVisibility(View.VISIBLE);
		}else {
			toOther.setVisibility(View.VISIBLE);
			ll_comment.setVisibility(View.GONE);
		}

		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Unsubscribing the current request stops its callbacks from reaching the views
				// after the dialog is dismissed.
				if (subscription != null) subscription.unsubscribe();
			}
		});

		finish.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (mListener != null) {
					mListener.onFinish();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		toOther.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (mListener != null) {
					mListener.onFinishToOther();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	/**
	 * With a listener set, back press acts like the return button, and the dialog does not close
	 * itself here.
	 */
	@Override
	public void onBackPressed() {
		if (mListener == null) {
			super.onBackPressed();
		} else {
			mListener.onFinish();
		}

	}

	private void entryOfflineRoom(){
		subscription = am.entryOfflineRoom(mRoomId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(activity) {
					@Override
					public void onSuccess(BaseResponse<LiveRoomInfo> t) {
						destroyChatRoom();
						LiveRoomInfo liveRoomInfo = t.getData();
						mSeePeople.setText(liveRoomInfo.getAudienceCount());
						// An empty or null coin income is shown as "0", and the nickname from the
						// response replaces the user name set in initView.
						String coin = liveRoomInfo.getCoinIncome();
						if (TextUtils.isEmpty(coin)){
							coin = "0";
						}
						tv_name.setText(liveRoomInfo.getNickname());
						mCoin.setText(coin);
					}
				});
	}

	private void destroyChatRoom(){
		// Sends the teardown request for mRoomId; the success result is not used.
		subscription = am.destroyChatRoom(mRoomId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<Object>>(activity) {
					@Override
					public void onSuccess(BaseResponse<Object> t) {

					}
				});
	}

	/**
	 * Call this only after onCreate, because tv_title is assigned in findView and is null until
	 * then.
	 */
	public void updateTitle(String title) {
		tv_title.setText(title);
	}

	public interface FinishDialogListener {
		void onFinish();

		void onFinishToOther();
	}
}
