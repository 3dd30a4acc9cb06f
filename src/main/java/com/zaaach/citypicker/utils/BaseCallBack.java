/*
 * Abstract HTTP callback that, when built, records its own type argument in mType so a response
 * can be parsed into T; the callers implement the five lifecycle and result methods.
 */
package com.zaaach.citypicker.utils;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract  class BaseCallBack<T> {
    public Type mType = getTypeArgument(getClass());

    /**
     * Reads the first type argument of the runtime class's direct superclass: for new
     * BaseCallBack<List<String>>(){} it returns List<String>, canonicalized by Gson, and for a
     * superclass without type arguments it returns null.
     */
    public static Type getTypeArgument(Class<?> child) {
        Type superClass = child.getGenericSuperclass();
        if (superClass instanceof Class) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        Type childType = parameterized.getActualTypeArguments()[0];
        childType = $Gson$Types.canonicalize(childType);

        return childType;
    }
    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onSuccess(final T res);

    public abstract void onFailure(final Call call, final IOException e);

    public abstract void onError(final int status);

}
