/*
 * Receives the page's result string; ESSCWebActivity calls it on the UI thread.
 */
package hc.mhis.paic.com.essclibrary.listener;

/**
 * 电子社保卡页面结果（JSON）
 */
public interface ESSCCallBack {
    void onESSCResult(String result);
}
