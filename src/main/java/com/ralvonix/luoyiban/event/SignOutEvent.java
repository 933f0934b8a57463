package com.ralvonix.luoyiban.event;

/**
 * 退出登录
 */
public class SignOutEvent {
}
