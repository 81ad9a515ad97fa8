// Stand-in for the maker's SDK (com.gtdev5.geetolsdk.mylibrary): the HttpUtils callback.
package com.gtdev5.geetolsdk.mylibrary.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
