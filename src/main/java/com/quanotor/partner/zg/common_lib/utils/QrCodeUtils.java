/*
 * Renders a string as a square QR code bitmap at the requested pixel size, with black modules on a
 * transparent background. It returns null if encoding fails.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {

    /**
     * 创建二维码
     *
     * @param content 需要生成二维码的内容
     * @return bitmap
     */
    public static Bitmap createQrCode(String content, int qrBitmapSzie) {

        try {
            //配置参数
            Map<EncodeHintType, Object> map = new Hashtable<>();
            // The character-set hint makes the content encode as UTF-8 bytes, so non-ASCII text
            // such as Chinese can be carried.
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,参数例如: 要转换的字符串,编码类型,要生成图片的宽度,要生成图片的高度,设置参数
            BitMatrix encode = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE,
                    qrBitmapSzie,
                    qrBitmapSzie,
                    map);
            // Pixels are stored row by row at index y * size + x, so a 400-pixel code needs 160000
            // ints.
            int[] pixels = new int[qrBitmapSzie * qrBitmapSzie];

            //循环
            for (int y = 0; y < qrBitmapSzie; y++) {
                for (int x = 0; x < qrBitmapSzie; x++) {

                    //判断是否需要填充颜色,需要就改颜色
                    if (encode.get(x, y)) {
                        pixels[y * qrBitmapSzie + x] = Color.BLACK;
                    } else {
                        // 0 is a fully transparent ARGB pixel, so light modules show whatever is
                        // behind the image.
                        pixels[y * qrBitmapSzie + x] = 0;
                    }
                }
            }
            // ARGB_8888 keeps the alpha channel that the transparent background needs.
            Bitmap bitmap = Bitmap.createBitmap(qrBitmapSzie, qrBitmapSzie, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, qrBitmapSzie, 0, 0, qrBitmapSzie, qrBitmapSzie);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
