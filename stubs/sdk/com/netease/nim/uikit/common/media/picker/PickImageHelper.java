/*
 * Stand-in for the IM UIKit's image-pick helper: the options of a pick.
 */
package com.netease.nim.uikit.common.media.picker;

public class PickImageHelper {

    public static class PickImageOption {
        public int titleResId;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /** Where the picked (and cropped) image is written; null for a file of the picker's own. */
        public String outputPath;
    }
}
