/*
 * Forms request URLs for the /userMessage/ endpoints by joining the root URL, getPath and an
 * endpoint name, then passes each one to the inherited createObservable. Calls that act on a
 * single message put its numeric id as the last path segment. None of these calls sends request
 * parameters, so everything the server receives is in the URL.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class MessageProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/userMessage/";
    }

    /**
     * 获取用户个人相关消息
     *
     * @param params
     * @return
     */
    public Observable<String> getUserMessageInfo(RequestParams params) {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getUserMessageInfo/",
                HttpClient.METHOD_GET, null);
    }
    /**
     * 删除用户私人消息
     *
     * @return
     */
    public Observable<String> DeleteMessage(int messageId) {
        // An int id cannot be null, so this URL always ends in a number. For example, id 42 gives
        // .../userMessage/deleteMessage/42.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "deleteMessage/" + messageId,
                HttpClient.METHOD_POST, null);
    }
    /**
     * 查看用户所有消息
     *
     * @return
     */
    public Observable<String> getUserMessage() {
        return createObservable(HttpUrl.getRootUrl() + getPath() + "getUserMessage/",
                HttpClient.METHOD_POST, null);
    }
    /**
     * 设置用户消息已读
     *
     * @return
     */
    public Observable<String> UpdateMessage(int messageId) {
        // This call builds the same shape of URL as DeleteMessage, with updateMessage/ in place of
        // deleteMessage/ before the id.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "updateMessage/" + messageId,
                HttpClient.METHOD_POST, null);
    }
}
