/*
 * Carries no fields; only its type has meaning to whoever handles it.
 */
package com.ralvonix.luoyiban.event;

public class WorkEvent {
}
