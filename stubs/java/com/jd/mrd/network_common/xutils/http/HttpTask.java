package com.jd.mrd.network_common.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.jd.mrd.network_common.bean.NetworkCommonHttpProxy;
import com.jd.mrd.network_common.xutils.exception.HttpException;
import com.jd.mrd.network_common.xutils.http.callback.RequestCallBack;
import com.jd.mrd.network_common.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the xUtils 2 stand-in: one request on a background thread. The answer text is decoded
 * with the charset of its Content-Type (UTF-8 when none); a download is written to the target file.
 */
public class HttpTask<T> implements Runnable {

    private final HttpHandler<T> handler;
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final String charset;
    private final NetworkCommonHttpProxy proxy;
    public final RequestCallBack<T> callBack;
    public boolean resume;

    public HttpTask(HttpHandler<T> handler, HttpRequest.HttpMethod method, String url, RequestParams params,
                    File target, String charset, NetworkCommonHttpProxy proxy, RequestCallBack<T> callBack) {
        this.handler = handler;
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.charset = charset;
        this.proxy = proxy;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = open();
            handler.connection = connection;
            writeBody(connection);
            int status = connection.getResponseCode();
            if (status >= 300) {
                failure(status, connection.getResponseMessage());
                return;
            }
            final List<Header> headers = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        headers.add(new BasicHeader(entry.getKey(), value));
                    }
                }
            }
            final Object result = target != null ? save(connection) : read(connection);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    if (handler.cancelled) {
                        callBack.onCancelled();
                    } else {
                        callBack.onSuccess(new ResponseInfo<T>((T) result, headers.toArray(new Header[0])));
                    }
                }
            });
        } catch (IOException e) {
            // An I/O failure is reported at once with status 0, where xUtils would first retry the
            // request.
            failure(0, String.valueOf(e.getMessage()));
        }
    }

    private void failure(final int status, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler.cancelled) {
                    callBack.onCancelled();
                } else {
                    callBack.onFailure(new HttpException(status, message), message);
                }
            }
        });
    }

    private HttpURLConnection open() throws IOException {
        StringBuilder address = new StringBuilder(url);
        if (!params.queryParams.isEmpty()) {
            address.append(url.contains("?") ? '&' : '?').append(encode(params.queryParams));
        }
        URL target = new URL(address.toString());
        HttpURLConnection connection = (HttpURLConnection) (proxy != null && proxy.getHost() != null
                ? target.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())))
                : target.openConnection());
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method.name());
        for (BasicHeader header : params.getHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        if (resume && this.target != null && this.target.exists()) {
            connection.setRequestProperty("Range", "bytes=" + this.target.length() + "-");
        }
        return connection;
    }

    private void writeBody(HttpURLConnection connection) throws IOException {
        if (method != HttpRequest.HttpMethod.POST) {
            return;
        }
        connection.setDoOutput(true);
        if (!params.fileParams.isEmpty()) {
            String boundary = "----xutils" + System.nanoTime();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            for (Map.Entry<String, String> field : params.bodyParams.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(charset));
            }
            for (Object[] part : params.fileParams) {
                File file = (File) part[1];
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(charset));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out, file.length(), true);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(charset));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(charset));
            out.close();
        } else if (params.getEntity() != null) {
            if (params.getEntity().getContentType() != null && connection.getRequestProperty("Content-Type") == null) {
                connection.setRequestProperty("Content-Type", params.getEntity().getContentType().getValue());
            }
            OutputStream out = connection.getOutputStream();
            params.getEntity().writeTo(out);
            out.close();
        } else if (!params.bodyParams.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            OutputStream out = connection.getOutputStream();
            out.write(encode(params.bodyParams).getBytes(charset));
            out.close();
        }
    }

    private String read(HttpURLConnection connection) throws IOException {
        String type = connection.getContentType();
        String textCharset = "UTF-8";
        if (type != null && type.toLowerCase().contains("charset=")) {
            textCharset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
        }
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Text answers report no onLoading progress here, while xUtils reports it as the body
            // is read; only uploads and downloads to a file call progress.
            copy(in, out, connection.getContentLength(), false);
            return new String(out.toByteArray(), textCharset);
        } finally {
            in.close();
        }
    }

    private File save(HttpURLConnection connection) throws IOException {
        boolean append = resume && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        long done = append ? target.length() : 0;
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(target, append);
        try {
            byte[] buffer = new byte[8192];
            long total = done + connection.getContentLength();
            for (int n; (n = in.read(buffer)) > 0 && !handler.cancelled; ) {
                out.write(buffer, 0, n);
                done += n;
                progress(total, done, false);
            }
        } finally {
            out.close();
            in.close();
        }
        return target;
    }

    private void copy(InputStream in, OutputStream out, long total, boolean uploading) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            done += n;
            if (uploading) {
                progress(total, done, true);
            }
        }
    }

    private void progress(final long total, final long current, final boolean uploading) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, uploading);
            }
        });
    }

    private String encode(Map<String, String> values) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), charset));
        }
        return builder.toString();
    }
}
