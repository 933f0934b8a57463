package com.ralvonix.luoyiban.model.government;

/**
 * Reply of the service search. It is the same call as OnlineBean, so it has the same shape
 * (GovernmentSearchBean.CustomBean.JsonBean is OnlineBean.CustomBean.JsonBean).
 */
public class GovernmentSearchBean extends OnlineBean {
}
