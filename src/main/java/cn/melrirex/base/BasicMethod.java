package cn.melrirex.base;

/**
 *回调方法
 */
public interface BasicMethod {

    /**
     * 获取资源布局ID
     * @return
     */
    int getResourceId();

}
