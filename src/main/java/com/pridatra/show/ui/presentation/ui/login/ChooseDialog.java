/*
 * Shows a two-option wheel picker in a dialog and reports the outcome to a ChoosListener. The
 * wheel's selection callback keeps the current item in title, which starts at the first option, so
 * pressing OK without scrolling still returns a value. OK passes title to onClickok, while cancel,
 * and back when a listener is set, call onFinish.
 */
package com.pridatra.show.ui.presentation.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.View.WheelView;

import java.util.Arrays;

@NBSInstrumented
public class ChooseDialog extends Dialog implements android.view.View.OnClickListener
{
	private ChoosListener mListener;
	private TextView cancel,ok;
	private String[] PLANETS = new String[]{"男","女"};
	private WheelView wva;
	/**
	 * Starts equal to PLANETS[0], the item the wheel shows before any scroll, so title and the
	 * wheel agree from the start.
	 */
	private String title = "男";

	public void setListener(ChoosListener mListener)
	{
		this.mListener = mListener;
	}
	
	public ChooseDialog(Context context)
	{
		super(context, R.style.DialogUpdataStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choos_sex);
		// Must run after setContentView, because findView looks up its views in that layout.
		findView();
	}
	
	private void findView()
	{
		cancel = (TextView) findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(this);
		ok = (TextView) findViewById(R.id.dialog_ok);
		ok.setOnClickListener(this);
		wva= (WheelView) findViewById(R.id.wheel_view);
		wva.setOffset(1);
		wva.setItems(Arrays.asList(PLANETS));
		wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {

				title = item;
			}
		});
	}
	
	
	@Override
	public void onBackPressed()
	{
		// With no listener the dialog closes as usual; with one, back only calls onFinish and
		// leaves closing the dialog to the listener.
		if (mListener == null)
		{
			super.onBackPressed();
		}
		else
		{
			mListener.onFinish();
		}
	}
	
	
	@Override
	public void onClick(View v)
	{
		if (v == ok)
			mListener.onClickok(title);
		else
			mListener.onFinish();
	}
	
	public interface ChoosListener
	{
		public void onFinish();
		public void onClickok(String title);
	}
	
}
