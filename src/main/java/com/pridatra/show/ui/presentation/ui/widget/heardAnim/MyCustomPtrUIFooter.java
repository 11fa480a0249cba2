/*
 * A load-more footer view for the PtrFrameLayout pull-to-refresh frame, which reacts to the
 * frame's UI callbacks by showing a spinner and a status label. Every constructor inflates the
 * layout, so the text and progress bar fields are set before any callback arrives. Prepare and
 * begin show the spinner with a loading label. A failed completion hides the spinner and shows a
 * finished label. Reset, position change and a successful completion leave the views as they are.
 */
package com.pridatra.show.ui.presentation.ui.widget.heardAnim;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridatra.show.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomPtrUIFooter extends FrameLayout implements PtrUIHandler {

	protected TextView mTitleTextView;
	protected ProgressBar progressBar;

	public MyCustomPtrUIFooter(@NonNull Context context) {
		super(context);
		initView();
	}

	public MyCustomPtrUIFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyCustomPtrUIFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// Inflating with this as root attaches the layout to the footer, so the returned view is
		// the footer itself and the lookups search its children.
		View header = LayoutInflater.from(getContext()).inflate(R.layout.widget_ptr_footer, this);
		mTitleTextView = (TextView) header.findViewById(R.id.ptr_custom_tv);
		progressBar = (ProgressBar) header.findViewById(R.id.ptr_custom_progressbar);
	}

	/**
	 * INVISIBLE rather than GONE keeps the spinner's layout space, so the label does not shift
	 * when it hides.
	 */
	private void resetView() {
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override public void onUIReset(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		progressBar.setVisibility(View.VISIBLE);
		mTitleTextView.setVisibility(View.VISIBLE);
		if (frame.isPullToRefresh()) {
			mTitleTextView.setText("加载中...");
		} else {
			mTitleTextView.setText("加载中...");
		}
	}

	@Override public void onUIRefreshBegin(PtrFrameLayout frame) {
		progressBar.setVisibility(View.VISIBLE);
		mTitleTextView.setVisibility(View.VISIBLE);
		mTitleTextView.setText("加载中...");
	}

	@Override public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
		if (isSuccess){
		}else {
			progressBar.setVisibility(View.INVISIBLE);
			mTitleTextView.setVisibility(View.VISIBLE);
			mTitleTextView.setText("加载完成");
		}
	}

	@Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

	}
}
