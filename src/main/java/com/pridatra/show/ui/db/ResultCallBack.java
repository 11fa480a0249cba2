package com.pridatra.show.ui.db;

/**
 * 查询结果返回结果
 * @param <T>
 */
public interface ResultCallBack<T> {
    /**
     * Called with the query result from the DbUtil worker thread.
     */
    void OnSuccess(T t);
}
