/*
 * Uploads a list of images one after another and reports progress to a Handler as numbered
 * messages. uploadNext takes the next entry from the ResultMd5 list. A local path is sent as a
 * multipart POST on a new thread, while an entry that already holds an http or https URL is
 * reported at once as a PhotoEvent. Each finished upload, whether it succeeds or fails, calls back
 * into uploadNext through the callback field, so entries are processed strictly in order. The
 * chain ends with a what=1 message once the index passes the end of the list. The Handler receives
 * 0 when an upload starts, 2 and 3 for upload success and failure, 4 when disabled, 5 with a
 * PhotoEvent bundle and 6 on timeout.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quanotor.partner.zg.common_lib.StorageManager;
import com.quanotor.partner.zg.common_lib.UserSession;
import com.quanotor.partner.zg.common_lib.bean.ResultMd5;
import com.quanotor.partner.zg.common_lib.event.PhotoEvent;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.UUID;

public class ImageUploader {
    private final String tag = ImageUploader.class.getSimpleName();

    private ResultMd5 result;
    private Handler handler;
    /**
     * Index of the next entry to process; it only grows, so each entry is tried once even when its
     * upload fails.
     */
    private int urlIndex;
    /**
     * When false, uploadNext sends what=4 and starts nothing, which also ends the chain.
     */
    private boolean enabled = true;

    public ImageUploader(ResultMd5 result, Handler handler) {
        this.result = result;
        this.handler = handler;
        urlIndex = 0;
    }

    public void uploadNext() {
        Message m = new Message();
        if(!enabled){
            m.what = 4;
        }else if (result.getUrls().size() > 0 && urlIndex < result.getUrls().size()) {
            // The index advances before the upload starts, so the callback's next uploadNext call
            // picks the following entry.
            ResultMd5.UrlListBean bean = result.getUrls().get(urlIndex++);
            String url = bean.getUrl();
            String md5 = bean.getMd5();

            // Any URL that contains an http or https scheme anywhere counts as already uploaded;
            // everything else is treated as a local file path.
            if (!url.contains("http://") && !url.contains("https://")) {
                File file = new File(url);
                String uploadUrl = StorageManager.getInstance().getServerUrl() + "place/file/upload";
                uploadFile(file, md5, uploadUrl, callback);
                m.what = 0;
            } else {
                Bundle b = new Bundle();
                b.putSerializable("PhotoEvent", new PhotoEvent(md5, url));
                m.setData(b);
                m.what = 5;
                m.obj = (Class) PhotoEvent.class;
                Log.i(tag, "has url = " + url);
                Log.i(tag, "秒传成功！");
                handler.sendMessage(m);
                // onUploaded(null) sends what=2 and calls uploadNext again on this same thread, so
                // a run of remote entries is handled by recursion with no network work.
                if (callback != null)
                    callback.onUploaded(null);
                return;
            }
        } else {
            m.what = 1;
        }
        // For an already-uploaded entry the what=5 is sent above, before the callback's own
        // messages.
        handler.sendMessage(m);
    }


    /**
     * Implemented by the callback field below; its methods run on whichever thread reports the
     * result, either the upload thread or the caller of uploadNext.
     */
    interface UploadCallback {
        void onUploaded(File file);

        void onError(String err);
    }

    UploadCallback callback = new UploadCallback() {
        @Override
        public void onUploaded(File file) {
            Message m = new Message();
            m.what = 2;
            handler.sendMessage(m);
            uploadNext();
        }

        @Override
        public void onError(String err) {
            Message m = new Message();
            m.what = 3;
            m.obj = err;
            handler.sendMessage(m);
            uploadNext();
        }
    };

    /**
     * 上传文件
     *
     * @param file     文件
     * @param md5      文件的md5码
     * @param url      文件上传服务器路径
     * @param callback 回调
     */

    public int uploadFile(final File file, final String md5, final String url, final UploadCallback callback) {
        // A one-element array lets the worker thread write the response code; uploadFile returns
        // it right after start() without waiting, so it does not reflect this upload.
        final int[] code = {0};
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String BOUNDARY = UUID.randomUUID().toString();//分界线
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setReadTimeout(10 * 1000);
                    httpURLConnection.setConnectTimeout(10 * 1000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Charset", "utf-8");
                    httpURLConnection.setRequestProperty("connection", "keep-alive");
                    httpURLConnection.setRequestProperty("token", UserSession.getLoginToken(StorageManager.getInstance().getAppContext()));
                    httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
                    String per = "partner/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + "(android;" + android.os.Build.VERSION.RELEASE + ";" +
                            ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight() + ";Scale=" + ScreenUtils.getScreenDensity() + ";" + android.os.Build.BRAND + "=" + android.os.Build.MODEL + ")";
                    httpURLConnection.setRequestProperty("User-Agent", per);
                    // A null file exits after the connection is set up but before anything is
                    // sent, and no callback fires, so the upload chain stops here.
                    if (file == null) {
                        return;
                    }
                    DataOutputStream outputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    sb.append("--");
                    sb.append(BOUNDARY);
                    sb.append("\r\n");
                    Log.e(tag, file.length() + "");
                    Log.i(tag, md5);

                    String fileName = file.getName();
                    String newName = fileName;

                    // Keeps only the extension: photo.png stays .png, while scan.jpeg, IMG.PNG or
                    // a name with no dot all become .jpg. The form's file name is the md5 plus
                    // that extension.
                    if (fileName.contains(".")) {
                        newName = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                    }
                    if (!newName.equals(".jpg")&&!newName.equals(".png")){
                        newName = ".jpg";
                    }
                    sb.append("Content-Disposition: form-data; name=\"files\"; filename=\"" + md5 + newName + "\"" + "\r\n");
                    sb.append("Content-Type: application/octet-stream; charset=utf-8" + "\r\n");
                    sb.append("\r\n");
                    // The multipart layout is a boundary line, the disposition and type headers, a
                    // blank line, the raw file bytes, a CRLF, then the closing boundary with a
                    // trailing --.
                    outputStream.write(sb.toString().getBytes());
                    InputStream inputStream = new FileInputStream(file);
                    try {
                        byte[] bytes = new byte[1024];
                        int len;
                        while ((len = inputStream.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, len);
                        }
                    } finally {
                        inputStream.close();
                    }
                    //请求结束标志
                    String endTarget = "\r\n";
                    outputStream.write(endTarget.getBytes());
                    String end = "--" + BOUNDARY + "--" + "\r\n";
                    outputStream.write(end.getBytes());
                    outputStream.flush();
                    outputStream.close();

                    code[0] = httpURLConnection.getResponseCode();
                    Log.e(tag, "response code:" + code[0]);
                    if (code[0] == 200) {//请求成功
                        Log.i(tag, "request success");
                        InputStream input = httpURLConnection.getInputStream();
                        StringBuilder sb1 = new StringBuilder();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        int ss;
                        // The body is read byte by byte and then decoded as UTF-8.
                        while ((ss = input.read()) != -1) {
                            body.write(ss);
                        }
                        sb1.append(body.toString("UTF-8"));
                        String result = sb1.toString();
                        Log.e(tag, "result : " + result);
                        // Drops any text before the first brace so that a prefixed JSON body still
                        // parses.
                        if (!result.startsWith("{") && result.contains("{"))
                            result = result.substring(result.indexOf("{"), result.length());

                        try {
                            JSONObject object = new JSONObject(result);
                            // An HTTP 200 whose JSON code is not 200, or a body that fails to
                            // parse, sends no PhotoEvent but still counts as uploaded below.
                            if (object.getInt("code") == 200) {

                                JSONObject o = object.getJSONObject("data");
                                Iterator it = o.keys();
                                String md5 = "";
                                String url = "";
                                // If data holds several keys, only the last one iterated is
                                // reported, as md5, with its value as url.
                                while (it.hasNext()) {
                                    md5 = (String) it.next();
                                    url = (String) o.get(md5);
                                }
                                Message m = handler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putSerializable("PhotoEvent", new PhotoEvent(md5, url));
                                m.setData(b);
                                m.what = 5;
                                m.obj = (Class) PhotoEvent.class;
                                handler.sendMessage(m);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null)
                            callback.onUploaded(file);
                    } else {
                        // Non-200 responses pass the file's absolute path as the error text, which
                        // reaches the Handler as the obj of a what=3 message.
                        if (callback != null)
                            callback.onError(file.getAbsolutePath());
                        Log.e(tag, "request error");
                    }
                } catch (MalformedURLException ex) {
                    if (callback != null) {
                        callback.onError("request error");
                    }
                    ex.printStackTrace();
                } catch (SocketTimeoutException e) {
                    // The what=6 message is sent after onError, whose own what=3 and the next
                    // uploadNext's messages go out first; without a callback, no timeout message
                    // is sent.
                    if (callback != null) {
                        callback.onError("request error");
                        Message m = new Message();
                        m.what = 6;
                        handler.sendMessage(m);
                    }
                    e.printStackTrace();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onError("request error");
                    }
                    e.printStackTrace();
                } finally {
                    // The connection is released on every path, including the early return for a
                    // null file.
                    if (httpURLConnection != null)
                        httpURLConnection.disconnect();
                }
            }
        }).start();
        return code[0];
    }

}
