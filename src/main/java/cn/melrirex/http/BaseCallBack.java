/*
 * An abstract callback with start, finish, success, error and failure hooks for one HTTP request.
 * The constructor reads T from the anonymous or concrete subclass's generic superclass, and
 * OkHttpManager uses that type to parse the response body.
 */
package cn.melrirex.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class BaseCallBack<T> {
    /**
     * A null value, or String.class, tells OkHttpManager to pass the raw body text to onSuccess.
     */
    public Type mType;

    public BaseCallBack() {
        mType = resolveType(getClass());
    }

    /**
     * For new BaseCallBack<List<Foo>>(){} the generic superclass is BaseCallBack<List<Foo>>, so
     * List<Foo> is returned. A raw subclass has a plain Class as its superclass, and the method
     * then gives null.
     */
    public static Type resolveType(Class<?> clazz) {
        Type superClass = clazz.getGenericSuperclass();
        if (superClass instanceof Class) {
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        Type type = parameterizedType.getActualTypeArguments()[0];
        return $Gson$Types.canonicalize(type);
    }

    public abstract void onError(int statusCode);

    public abstract void onFailure(Call call, IOException e);

    /**
     * 执行请求数据回调后的逻辑处理
     */
    public abstract void onFinish();

    public abstract void onStart();

    public abstract void onSuccess(T result);
}
