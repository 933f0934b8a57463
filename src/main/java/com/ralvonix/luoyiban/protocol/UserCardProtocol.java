/*
 * Builds POST URLs for the /userCard/ endpoints and passes them to the inherited createObservable
 * with null parameters. Every call carries a single value, either a card id, a code or a user id,
 * as the final path segment. The URL is always root URL + /userCard/ + endpoint + value.
 */
package com.ralvonix.luoyiban.protocol;

import com.ralvonix.luoyiban.net.HttpClient;
import com.ralvonix.luoyiban.net.HttpUrl;
import com.ralvonix.luoyiban.protocol.base.BaseProtocol;

import rx.Observable;

public class UserCardProtocol extends BaseProtocol {
    @Override
    protected String getPath() {
        return "/userCard/";
    }

    /**
     * 用户领取卡片奖励
     *
     * @return
     */
    public Observable<String> getCardRecive(String cardId) {
        // For example, cardId 5 gives .../userCard/cardReceive/5.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "cardReceive/" + cardId,
                HttpClient.METHOD_POST, null);
    }
    /**
     * 用户获取卡片信息
     *
     * @return
     */
    public Observable<String> getUserCardInfo(String cardId) {
        // This URL has the same shape as cardReceive, with userCardInfo/ as the endpoint.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userCardInfo/" + cardId,
                HttpClient.METHOD_POST, null);
    }
    /**
     * 核销卡片信息
     * @param code
     * @return
     */
    public Observable<String> getUserCardInfoByCode(String code) {
        // Looks a card up by code rather than by id. The code is appended unchanged after
        // userCardInfoByCode/.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userCardInfoByCode/" + code,
                HttpClient.METHOD_POST, null);
    }
    /**
     * 获取用户所有卡片
     * @param userId
     * @return
     */
    public Observable<String> getUserCardList(String userId) {
        // The user id selects whose cards are returned. A null id becomes the text null in the
        // path.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userCardList/" + userId,
                HttpClient.METHOD_POST, null);
    }
    /**
     * 获取用户卡片列表
     *
     * @return
     */
    public Observable<String> getUserCommon(String userId) {
        // This call requests the userCardTypeAll endpoint with the user id as the last segment,
        // which is a different endpoint from the one used by getUserCardList.
        return createObservable(HttpUrl.getRootUrl() + getPath() + "userCardTypeAll/" + userId,
                HttpClient.METHOD_POST, null);
    }
}
