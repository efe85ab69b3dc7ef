package com.dallavex.frame.mylibrary.net;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import app.core.App;

/**
 * 网络请求回调。T 是 data 的类型（Void = 没有数据），由子类链上写明的类型参数决定。
 * onSuccess(data, path, msg)：path 是请求路径，如 "index/index"；msg 是服务器的提示。
 * onError(code, msg)：code 是服务器的 code（网络或解析失败时为 ""），msg 是提示。
 */
public abstract class NetSimpleCallBack<T> {

    public abstract void onSuccess(T data, String path, String msg);

    /**
     * 默认弹出服务器或网络的提示。
     */
    public void onError(String code, String message) {
        DialogUtils.showShortToast(App.getAppContext(), message);
    }

    /**
     * T 沿子类链解析后的类型，例如 LoginPresenter -> UserBean，RemindListLoader -> List<RemindBean>。
     * 解析不出（原始类型使用）时为 Object。
     */
    public Type getType() {
        Type type = $Gson$Types.resolve(getClass(), getClass(), NetSimpleCallBack.class.getTypeParameters()[0]);
        return type instanceof TypeVariable ? Object.class : type;
    }
}
