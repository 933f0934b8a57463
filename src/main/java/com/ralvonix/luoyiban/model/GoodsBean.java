/*
 * Declares an empty class; instances carry no fields or behaviour.
 */
package com.ralvonix.luoyiban.model;

public class GoodsBean {
}
