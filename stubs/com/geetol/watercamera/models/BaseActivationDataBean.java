// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

public class BaseActivationDataBean<T> extends BaseActivationBean {
    private T data;

    public T getData() { return data; }
}
