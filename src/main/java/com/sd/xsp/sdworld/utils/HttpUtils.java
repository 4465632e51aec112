/*
 * Sends JSON or multipart requests and turns the replies into Handler messages. HttpPost and
 * httpIMG each open a connection to address(url) on their own thread, write the body, and hand the
 * connection to reply. reply reads the whole body as UTF-8 and decides by its Code field. getPack
 * and getZP are fixed HttpPost calls with their own what and URL. The handler is the only link
 * back to the caller.
 */
package com.sd.xsp.sdworld.utils;

import android.os.Handler;

import com.sd.xsp.sdworld.bean.BaseURl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Requests run on a new thread. A reply whose Code is 200 goes to the handler as what with the
 * body in obj; any other Code goes as 110 with its Msg, a failed request as 110 with the error.
 */
public class HttpUtils {
    // 背包
    private static final int PACK = 11;
    // 转盘
    private static final int ZP = 13;

    /**
     * The address setting: when the system property sdworld.api is set (e.g.
     * http://127.0.0.1:8099), it replaces the scheme, host and port of url; path and query stay.
     */
    public static String address(String url) throws MalformedURLException {
        // The property is read on each call, so changing it affects later requests.
        String api = System.getProperty("sdworld.api");
        if (api == null || api.isEmpty()) {
            return url;
        }
        // For example, a property with port 8099 and a url whose file part is /a/b?x=1 give the
        // property's scheme and host, port 8099 and /a/b?x=1. A property without a port gives -1,
        // which URL takes as the scheme's default port.
        URL base = new URL(api);
        return new URL(base.getProtocol(), base.getHost(), base.getPort(), new URL(url).getFile()).toString();
    }

    /**
     * Returns at once; the result arrives later as a Handler message.
     */
    public static void HttpPost(final String json, final Handler handler, final int what, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address(url)).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // The bytes are UTF-8 to match the charset declared in Content-Type.
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    reply(conn, handler, what);
                } catch (Exception e) {
                    // Any exception ends here as 110 with the exception's text. That includes an
                    // error status whose input stream throws, a body that is not JSON, or a
                    // missing Code.
                    handler.sendMessage(handler.obtainMessage(110, e.toString()));
                }
            }
        }).start();
    }

    /**
     * 上传图片：multipart/form-data，字段 file 为 path 处的文件，字段 json 为 json
     */
    public static void httpIMG(final Handler handler, final int what, final String path, final String json, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A time-based boundary makes it unlikely that the marker appears inside the
                    // file's bytes.
                    String boundary = "----sdworld" + System.currentTimeMillis();
                    File file = new File(path);
                    HttpURLConnection conn = (HttpURLConnection) new URL(address(url)).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    // Each part opens with --boundary and CRLF, followed by its headers and a
                    // blank line before the content.
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    FileInputStream in = new FileInputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies the file in 8 KB chunks, so an image is never read whole into memory
                    // here.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    // The leading CRLF ends the file part, and the closing --boundary-- marks the
                    // end of the form.
                    out.write(("\r\n--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"json\"\r\n"
                            + "Content-Type: application/json; charset=UTF-8\r\n\r\n"
                            + json + "\r\n"
                            + "--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    reply(conn, handler, what);
                } catch (Exception e) {
                    // A missing file at path fails in FileInputStream and is reported as 110.
                    handler.sendMessage(handler.obtainMessage(110, e.toString()));
                }
            }
        }).start();
    }

    public static void getPack(String json, Handler handler) {
        // Replies arrive with what PACK, which is 11.
        HttpPost(json, handler, PACK, BaseURl.PACK);
    }

    public static void getZP(String json, Handler handler) {
        // Replies arrive with what ZP, which is 13.
        HttpPost(json, handler, ZP, BaseURl.ZPCZ);
    }

    /**
     * Runs on the request thread and buffers the entire reply before parsing it.
     */
    private static void reply(HttpURLConnection conn, Handler handler, int what) throws Exception {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            body.write(buffer, 0, len);
        }
        in.close();
        // Disconnecting is done after reading, because the body is already held in memory.
        conn.disconnect();
        String result = body.toString("UTF-8");
        JSONObject jsonObject = new JSONObject(result);
        // Only an integer Code of 200 counts as success. For example, Code 500 with Msg x gives
        // what 110 and obj x.
        if (jsonObject.getInt("Code") == 200) {
            // The raw body string is passed on, left for the handler to parse.
            handler.sendMessage(handler.obtainMessage(what, result));
        } else {
            // optString does not throw when Msg is missing.
            handler.sendMessage(handler.obtainMessage(110, jsonObject.optString("Msg")));
        }
    }
}
