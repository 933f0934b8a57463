package com.ralvonix.luoyiban.event;

/**
 * 地址定位
 */
public class LocationEvent {
}
