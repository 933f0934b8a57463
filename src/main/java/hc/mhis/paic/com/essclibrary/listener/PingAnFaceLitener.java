/*
 * A one-method interface, so callers can pass a lambda taking the CheckPhotoReultBean.
 */
package hc.mhis.paic.com.essclibrary.listener;

import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;

/**
 * 人脸比对结果：code "001" 通过，"002" 不通过，出错时为空结果
 */
public interface PingAnFaceLitener {
    void onResult(CheckPhotoReultBean result);
}
