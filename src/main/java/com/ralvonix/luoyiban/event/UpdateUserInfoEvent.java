package com.ralvonix.luoyiban.event;

/**
 * 更新用户信息
 */
public class UpdateUserInfoEvent {
}
