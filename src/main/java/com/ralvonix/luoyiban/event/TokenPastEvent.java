package com.ralvonix.luoyiban.event;

/**
 * token过期
 */
public class TokenPastEvent {
}
