/*
 * A RelativeLayout that shows how much video data is cached and how much storage space is free.
 * Its constructors only store the context, so the caller must call init to inflate the text view
 * and start the query. The database callback reads the free-space figures, formats them into
 * fields and sends message 0. The Handler then builds the text from those fields.
 */
package com.pridatra.show.ui.presentation.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatra.show.ui.BeautyLiveApplication;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.db.DbUtil;
import com.pridatra.show.ui.db.ResultCallBack;
import com.pridatra.show.ui.util.AppUtil;

public class StorageView extends RelativeLayout {
    private Context mContext;
    private TextView tvStorage;
    private String available = "";
    private Long sdSize =0l;
    private String storage = "";
    private String sd = "";
    private Long mresult;
    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructed the view. The callback passes results only through fields that are written
     * before sendMessage.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A positive SD free size is shown as the free space; otherwise the system
                    // storage figure is shown. A cached length of zero or less always displays as
                    // 0M.
                    if (sdSize > 0) {
                        // mresult is set only in OnSuccess, just before the message is sent, so it
                        // is non-null by the time this branch runs.
                        if (mresult > 0)
                            tvStorage.setText("已缓存" + storage + "," + sd + "可用");
                        else
                            tvStorage.setText("已缓存0M," + sd + "可用");
                    } else {
                        if (mresult > 0)
                            tvStorage.setText("已缓存" + storage + "," + available + "可用");
                        else
                            tvStorage.setText("已缓存0M," + available + "可用");
                    }
                    break;
            }
        }

    };
    public StorageView(Context context) {
        super(context);
        mContext = context;
    }

    public StorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public StorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void init(){
        // Inflated with a null parent, so the layout's root params are dropped and addView gives
        // it default ones.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.widget_storage_view,null);
        tvStorage = (TextView) mView.findViewById(R.id.tv_storage_length);
        addView(mView);

        // The callback only fills fields and posts a message. All TextView updates are left to the
        // handler rather than done inside the callback.
        DbUtil.getInstance(BeautyLiveApplication.getContextInstance()).getVideoBeanStoragLength(new ResultCallBack<Long>() {
            @Override
            public void OnSuccess(Long result) {
                available = AppUtil.getSystemAvailableStorage();
                sdSize = AppUtil.getSDAvailableSize();
                storage = AppUtil.fileSize(result);
                sd = AppUtil.fileSize(sdSize);
                mresult = result;
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }
}
