/*
 * Sends one feedback submission: the params map is serialized as the POST body, and on
 * subscription the reply is parsed into FeedBackModel.
 */
package cn.melrirex.api;

import cn.melrirex.model.manager.FeedBackModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TaskApi {

    /**************************问题反馈begin*************************************/
    @POST("feedback/addFeedback")
    Observable<FeedBackModel> feedBack(@Body Map<String, Object> params);

}
