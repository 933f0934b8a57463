package com.ralvonix.luoyiban.event;

/**
 * 刷新地址列表
 */
public class RefreshAddressEvent {
}
