// Stand-in for com.lxkj.qiqihunshe.app.interf.UpLoadFileCallBack (code of another app that this app imports).
package com.lxkj.qiqihunshe.app.interf;

import java.util.List;

/** uoLoad(url) gets the address of an uploaded file; uoLoad(urls) a list of them (empty when the upload failed). */
public interface UpLoadFileCallBack {

    void uoLoad(String url);

    void uoLoad(List<String> urls);
}
