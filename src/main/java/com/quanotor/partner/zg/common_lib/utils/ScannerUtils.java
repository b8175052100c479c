/*
 * Writes a bitmap as a full-quality JPEG into a fixed folder under the external storage root. It
 * then asks the media scanner to index the file so it appears in the gallery, either by broadcast
 * or through MediaScannerConnection.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ScannerUtils {


    /**
     * 保存图片到本地
     */
    public static void saveImage(Context context, Bitmap img,ScannerType type) {
        // The folder is created on first use; a failed mkdirs surfaces only as an exception when
        // the stream opens.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "选址易");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Naming by the current milliseconds gives each save its own file unless two saves land in
        // the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        boolean saved = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // If compress returns false, saved stays false, which skips scanning and the toast
            // just as an exception does.
            saved = img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Clearing fos after a successful close keeps the finally block from closing it twice.
            fos = null;
        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            // The scan request and the toast only use this path when writing succeeded.
            if (saved) {
                // A null type falls through both branches, so the file is saved and the toast
                // shown but no scan is requested.
                if(type==ScannerType.RECEIVER){//通过广播扫描
                    sendScanBroadcast(context,file.getAbsolutePath());//直接发送广播，让android扫描新增文件，更新相册列表
                }else if(type==ScannerType.MEDIA){//通过媒体扫描
                    scanFile(context,file.getAbsolutePath());//或者调用系统类MediaScannerConnection的方法主动扫描指定文件
                }
            }

            if(!img.isRecycled()){
                System.gc();//手动提醒系统回收垃圾
            }
            if (saved) {
                Toast.makeText(context, "图片保存为"+file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void sendScanBroadcast(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + path);
        intent.setData(uri);
        context.sendBroadcast(intent);//发送广播通知更新相册
    }

    private static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public enum ScannerType {
        RECEIVER,
        MEDIA
    }
}
