/*
 * Shrinks a picture file for upload. decodeScaledBitmap loads it down-sampled and caps its width
 * at 640 pixels, and saveBitmapAsJpeg writes that bitmap as JPEG into the StorageManager temp
 * directory. compressImageToCache runs these two steps, then hashes the written file and returns
 * its path and MD5 inside a ResultMd5.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.bean.ResultMd5;
import com.quanotor.partner.zg.common_lib.utils.bitmap.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressUtils {
    public static ResultMd5 compressImageToCache(String path) {
        ResultMd5 md5 = new ResultMd5();
        List<ResultMd5.UrlListBean> urlListBeans = new ArrayList<>();
        // The name is cut from the last '/' with the slash kept, so "/sdcard/DCIM/a.jpg" becomes
        // "/a.jpg". It is saved under that name in the temp directory, replacing any earlier file
        // with the same name.
        int id = path.lastIndexOf("/");
        String path1 = path.substring(id, path.length());
        String savePath = StorageManager.getInstance().getTempDirPath().getAbsolutePath() + path1;
        saveBitmapAsJpeg(decodeScaledBitmap(new File(path)),
                new File(savePath),
                70);
        try {
            byte[] bytes = HashUtils.fileMd5(new File(savePath));
            // The MD5 bytes pass through HashUtils.bytesToUuid, and the hyphens are stripped from
            // that string form.
            String fileMd5 =HashUtils.bytesToUuid(bytes).toString().replaceAll("-", "");
            ResultMd5.UrlListBean urlListBean = new ResultMd5.UrlListBean();
            urlListBean.setUrl(savePath);
            urlListBean.setMd5(fileMd5);
            urlListBeans.add(urlListBean);
            md5.setUrls(urlListBeans);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static Bitmap decodeScaledBitmap(File file) {
        Bitmap bp = null;
        if (file.exists()) {
            try {
                Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(file.getPath(), 640, 960);
                int srcWidth = bitmap.getWidth();
                int srcHeight = bitmap.getHeight();
                // Images already 640 pixels wide or narrower are returned as decoded, with no
                // second scaling.
                if (srcWidth <= 640) return bitmap;
                // Height is scaled with integer math to keep the aspect ratio, so 1280×1920
                // becomes 640×960.
                srcHeight = srcHeight * 640 / srcWidth;
                srcWidth = 640;
                Matrix matrix = new Matrix();
                float scaleWidth = ((float) srcWidth) / bitmap.getWidth();
                float scaleHeight = ((float) srcHeight) / bitmap.getHeight();
                matrix.postScale(scaleWidth, scaleHeight);
                bp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                System.gc();
            }
        }
        return bp;
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, File file, int quantity) {
        // A null bitmap, which decodeScaledBitmap yields on failure, writes nothing.
        if (bitmap == null) return;

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // quantity is the JPEG quality from 0 to 100. The try-with-resources block closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quantity, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
