/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ralvonix.luoyiban.model;

public class PageInfo {

}
