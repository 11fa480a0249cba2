/*
 * The data type T is chosen per call, so one class serves every answer; its fields have getters
 * only, and an int code never set reads as 0.
 */
package com.pridatra.show.ui.data.bean;

/**
 * Envelope of every answer: {"code":0,"msg":"","data":...}. Code 0 is success; any other code is a
 * failure whose msg is shown.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
