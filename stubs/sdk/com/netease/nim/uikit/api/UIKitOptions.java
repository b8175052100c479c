/*
 * Stand-in for the IM UIKit's options.
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Where the kit keeps its files. */
    public String appCacheDir;
}
