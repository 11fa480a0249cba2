package com.pridatra.show.ui.presentation.ui.widget.danmu;

import com.pridatra.show.ui.data.bean.DanmuDataBean;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Holds the danmaku list the parser reads; after release() data() returns null.
 */
public class MyJSONSource implements IDataSource<List<DanmuDataBean>> {
    private List<DanmuDataBean> mList = new ArrayList<>();

    /**
     * Keeps the given list when it is not empty, otherwise an empty list.
     *
     * @param data danmaku entries
     */
    public MyJSONSource(List<DanmuDataBean> data) throws Exception {
        init(data);
    }
    private void init(List<DanmuDataBean> data) {
        // A null or empty argument leaves the preset empty list in place; a non-empty list is kept
        // as given, not copied.
        if(data!=null&&data.size()>0){
            mList=data;
        }
    }

    @Override
    public List<DanmuDataBean> data() {
        return mList;
    }

    @Override
    public void release() {
        mList=null;
    }
}
