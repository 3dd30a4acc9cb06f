package cn.melrirex.http;

import java.util.Map;

/**
 * 商城接口请求：分页等参数拼在地址上，查询条件以 JSON 放在请求体
 */
public class OkHttpStoreManager {

    /**
     * 如 params {pageNo=1, pageSize=3} 发往 url?pageNo=1&pageSize=3，body 为 JSON 请求体；
     * 请求头与回调线程同 OkHttpManager
     */
    public static void postJson(String url, Map<String, Object> params, Map<String, Object> body, BaseCallBack callBack) {
        OkHttpManager.postJson(OkHttpManager.getUrlParamsByMap(url, params), body, callBack);
    }
}
