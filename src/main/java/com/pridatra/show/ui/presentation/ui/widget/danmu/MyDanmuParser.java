/*
 * Turns the bean list held by a MyJSONSource into a Danmakus collection of right-to-left scrolling
 * items. parse() checks the source type, doParse() guards empty input and catches errors, and
 * _parse() builds one item per bean from its text, colour, send time and id, sizing text by the
 * parser's display density.
 */
package com.pridatra.show.ui.presentation.ui.widget.danmu;

import android.graphics.Color;

import com.pridatra.show.ui.data.bean.DanmuDataBean;
import com.pridatra.show.ui.domain.LocalDataManager;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class MyDanmuParser extends BaseDanmakuParser {
    @Override
    public Danmakus parse() {
        // Any other source type, or no source at all, yields an empty collection rather than null.
        if (mDataSource != null && mDataSource instanceof MyJSONSource) {
            List<DanmuDataBean> jsonArray = ((MyJSONSource) mDataSource)
                    .data();
            return doParse(jsonArray);
        } else {
            return new Danmakus();
        }
    }

    private Danmakus doParse(List<DanmuDataBean> danmuChatList) {
        Danmakus danmakus = new Danmakus();
        if (danmuChatList == null || danmuChatList.size() == 0) {
            return danmakus;
        }
        // _parse adds into this same collection, so items added before an escaping exception are
        // still returned.
        try {
            danmakus = _parse(danmuChatList, danmakus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }

    private Danmakus _parse(List<DanmuDataBean> jsonArray, Danmakus danmakuList) {
        BaseDanmaku item;// 弹幕
        int itemColor = 0;
        String text = "";// 文本信息(弹幕主要信息)
        long time;

        Danmakus result = danmakuList;
        for (int i = 0; i < jsonArray.size(); i++) {
            if (result == null) {
                result = new Danmakus();
            }
            // A null entry ends parsing, so the entries after it are dropped, not skipped.
            if(jsonArray.get(i)==null){
                return result;
            }
            try {
                text = jsonArray.get(i).getContent();
                // The send time is a decimal string in seconds: "12.5" becomes 12500 ms.
                time = (long) (Float.parseFloat(jsonArray.get(i).getSendtime()) * 1000);
                // A colour without a leading '#' gets one added, so "ff0000" and "#ff0000" give
                // the same value; OR-ing with 0xFF000000 forces the alpha byte to fully opaque.
                if (jsonArray.get(i).getColour().charAt(0) != '#') {
                    itemColor = Color.parseColor("#" + jsonArray.get(i).getColour()) |0xFF000000;
                } else {
                    itemColor = Color.parseColor(jsonArray.get(i).getColour()) |0xFF000000;
                }

                item = mContext.mDanmakuFactory.createDanmaku(
                        BaseDanmaku.TYPE_SCROLL_RL, mContext);
                if (item != null) {
                    // At a density of 2.0 the size is 21 * 1.4 = 29.4.
                    item.textSize = 21 * (mDispDensity - 0.6f);
                    item.textColor = itemColor;
                    item.text = text;

                    item.time = time;
                    // A non-numeric id throws here, and the catch below drops only that entry.
                    item.index= Integer.parseInt(jsonArray.get(i).getId());
                    // the logged-in user's own danmaku get a border in the text colour
                    if(jsonArray.get(i).getUid().equals(LocalDataManager.getInstance().getLoginInfo().getUserId())){
                        item.borderColor=itemColor;
                    }
                    item.setTimer(mTimer);
                    result.addItem(item);
                }
            } catch (Exception e) {

            }
        }
        return result;
    }
}
