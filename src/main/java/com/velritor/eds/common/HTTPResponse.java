/*
 * Holds the API's response envelope: status, error code and message as strings, and the payload
 * typed by T, with only getters and setters.
 */
package com.velritor.eds.common;

/**
 * 接口返回 {"status":..,"msg":..,"errorcode":..,"data":..}
 */
public class HTTPResponse<T> {

    private String status;
    private String errorcode;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
