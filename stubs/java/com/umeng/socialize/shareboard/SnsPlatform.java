// Stand-in for U-Share's com.umeng.socialize.shareboard.SnsPlatform: the board entry handed to the board listener.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
