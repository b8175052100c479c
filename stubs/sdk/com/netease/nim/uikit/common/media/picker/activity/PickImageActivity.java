/*
 * Stand-in for the IM UIKit's image picker (camera or album). There is no camera or album here:
 * the picker stands in for the device and hands back a plain picture of the asked size (grey,
 * 720 x 720 when no size is given) written as JPEG to the output path (or a file in the cache
 * directory), with RESULT_OK and the path in the "file_path" extra.
 */
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PickImageActivity extends Activity {

    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;

    public static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_OUT_PATH = "out_path";
    private static final String EXTRA_OUTPUT_X = "outputX";
    private static final String EXTRA_OUTPUT_Y = "outputY";

    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int pickImageMaxCount, boolean isSupportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        intent.putExtra(EXTRA_OUTPUT_X, outputX);
        intent.putExtra(EXTRA_OUTPUT_Y, outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outPath = getIntent().getStringExtra(EXTRA_OUT_PATH);
        File file = TextUtils.isEmpty(outPath) ? new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg")
                : new File(outPath);
        int width = getIntent().getIntExtra(EXTRA_OUTPUT_X, 0);
        int height = getIntent().getIntExtra(EXTRA_OUTPUT_Y, 0);
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 720, height > 0 ? height : 720, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, file.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
