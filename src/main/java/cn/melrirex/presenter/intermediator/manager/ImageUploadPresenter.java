/*
 * Presenter contract that splits its input into two maps, String form fields and named File
 * entries, so text values and files are keyed separately.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.io.File;
import java.util.Map;

public interface ImageUploadPresenter extends BasePresenter {

    /**
     * 上传图片
     *
     * @param params
     * @param file
     */
    void uploadImage(Map<String, String> params, Map<String, File> file);
}
