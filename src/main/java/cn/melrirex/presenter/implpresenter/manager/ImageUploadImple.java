/*
 * Uploads an image as a multipart part together with plain string parameters and reports to an
 * ImageUploadListener. uploadImage calls onRequestStart, builds the part with getMultipartBody,
 * and subscribes to upload_image on the store API service. The call runs on the io scheduler and
 * the callbacks on the Android main thread. Unlike the other requests in this package, the
 * Map<String, String> parameters are not passed through HttpUtils.signForObject.
 */
package cn.melrirex.presenter.implpresenter.manager;

import android.content.Context;

import cn.melrirex.api.ApiManager;
import cn.melrirex.http.ExceptionHandle;
import cn.melrirex.model.newApi.manager.ImageUploadModel;
import cn.melrirex.presenter.BasePresenterImpl;
import cn.melrirex.presenter.implview.manager.ImageUploadListener;
import cn.melrirex.presenter.intermediator.manager.ImageUploadPresenter;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUploadImple extends BasePresenterImpl implements ImageUploadPresenter {
    private Context context;
    private ImageUploadListener imageUploadListener;

    public ImageUploadImple(Context context, ImageUploadListener imageUploadListener) {
        this.context = context;
        this.imageUploadListener = imageUploadListener;
    }

    public static ImageUploadListener getImageUploadListener(ImageUploadImple mPresenter) {
        return mPresenter.imageUploadListener;
    }

    /**
     * Builds a form-data part per entry, named by the key, using the file's own name and an
     * image/jpeg body whatever the extension. Each pass overwrites multipartBody, so only the part
     * for the last key in the map's iteration order is returned. An empty map returns null.
     */
    private MultipartBody.Part getMultipartBody(Map<String, File> map) {
        MultipartBody.Part multipartBody = null;
        for (String s : map.keySet()) {
            File file = map.get(s);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            multipartBody = MultipartBody.Part.createFormData(s, file.getName(), photoRequestBody);
        }
        return multipartBody;
    }
    @Override
    public void uploadImage(Map<String, String> params, Map<String, File> map) {

        imageUploadListener.onRequestStart();
        // getMultipartBody is evaluated here as an argument, on the calling thread, before
        // subscribeOn applies; only the upload itself moves to the io scheduler.
        addSubscription(ApiManager.getInstence().getStoreApiService().upload_image(params, getMultipartBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageUploadModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getImageUploadListener(ImageUploadImple.this).onRequestFinish();
                        getImageUploadListener(ImageUploadImple.this).showError(ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onNext(ImageUploadModel response) {
                        // Finish notice first, then the ImageUploadModel goes to getData, matching
                        // the order on the error path.
                        getImageUploadListener(ImageUploadImple.this).onRequestFinish();
                        getImageUploadListener(ImageUploadImple.this).getData(response);
                    }
                }));
    }
}
