/*
 * Hands the danmaku library one shared loader that wraps a list of danmaku beans in a
 * MyJSONSource. Callers take the instance from instance(), call load(List) and then read the
 * result through getDataSource(); the String and InputStream overloads leave the source as it was.
 */
package com.pridatra.show.ui.presentation.ui.widget.danmu;

import com.pridatra.show.ui.data.bean.DanmuDataBean;

import java.io.InputStream;
import java.util.List;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class MyDanmuLoader implements ILoader {
    /**
     * The field is volatile so the double-checked locking in instance() cannot publish a partly
     * built object to another thread.
     */
    private static volatile MyDanmuLoader instance = null;
    private MyJSONSource dataSource;

    private MyDanmuLoader() {
    }

    public static MyDanmuLoader instance() {
        if (instance == null) {
            synchronized (MyDanmuLoader.class) {
                if (instance == null) {
                    instance = new MyDanmuLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void load(String uri) throws IllegalDataException {

    }

    @Override
    public MyJSONSource getDataSource() {
        return dataSource;
    }

    @Override
    public void load(InputStream in) throws IllegalDataException {

    }

    public void load(List<DanmuDataBean> danmuList) {
        try {
            dataSource = new MyJSONSource(danmuList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
