/*
 * Builds and sends one HTTP request for a DownloadTask and handles its cookies and reply for the
 * subclass that drives the run. getConn picks the method and either appends the parameters to the
 * URL or writes a form, JSON or multipart body. It also sets the cookie and ECDH headers. The
 * subclass reads the reply, optionally through save, and then calls runOver, which stores the
 * server's Set-Cookie values when a response code was recorded. cancel may arrive from another
 * thread: it sets the volatile flag that getConn, copy and the wrapped listener check, and it
 * disconnects the shared connection.
 */
package com.fentalix.controler.tools.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.fentalix.controler.tools.ECDSAEncryptionHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One run of a DownloadTask over HttpURLConnection: builds the request (GET, form or JSON body,
 * PUT, DELETE, multipart upload), keeps the session cookie under the task's cookie path, and
 * reads the reply into memory or into the task's file. Subclasses drive the run and report it.
 */
abstract class AbsDownload implements Runnable {

    /**
     * Both timeouts are in milliseconds: 15 s to open the connection, and 30 s for any single
     * blocking read of the reply.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    /**
     * 8 KiB is the buffer size for every copy loop and also the chunk size of a chunked multipart
     * upload.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Multipart framing needs CRLF line ends between headers, blank lines and boundaries.
     */
    private static final String LINE_END = "\r\n";

    /** Key of the cookie header text inside the SharedPreferences named by the cookie path. */
    static final String KEY_COOKIE = "cookie";

    /** Headers that ask for an ECDH-encrypted reply and sign the parameters. */
    static final String HEADER_PUBLIC_KEY = "publickey";
    static final String HEADER_TIMESTAMP = "timestamp";
    static final String HEADER_SIGN = "sign";

    protected final Context context;
    protected final DownloadTask downloadTask;
    /** Forwards to the caller's listener until the run is cancelled. */
    protected final DownloadListener downloadListener;
    protected final RunOverListener runOverListener;
    /** File the body is saved to, or null to keep the body in memory. */
    protected final String downloadPath;
    protected volatile boolean isRunning = true;

    /**
     * This flag is only ever set, never cleared. Once cancelled, this object opens no new
     * connection and forwards no callback.
     */
    private volatile boolean cancelled;
    /** Set once the result is known (before the listener hears it); a retry is not the end. */
    private volatile boolean finished;
    /**
     * Holds the connection most recently opened by getConn. cancel uses it from another thread to
     * disconnect, and copy reads its Content-Length. A retry's getConn replaces it.
     */
    private volatile HttpURLConnection conn;

    AbsDownload(Context context, DownloadTask task, DownloadListener listener, RunOverListener runOverListener) {
        this.context = context;
        this.downloadTask = task;
        // A null listener stays null, which is why copy checks downloadListener before reporting
        // progress.
        this.downloadListener = listener == null ? null : new CancellableListener(listener);
        this.runOverListener = runOverListener;
        // A simple task always keeps its body in memory, whatever mPath holds.
        this.downloadPath = task.mIsSimple ? null : task.mPath;
    }

    DownloadTask getTask() {
        return downloadTask;
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * Stops the run: the connection is closed and no further callback reaches the listener.
     */
    void cancel() {
        cancelled = true;
        disconnectConnectionQuietly();
    }

    /**
     * Opens the connection and sends the request; the reply is read by the caller.
     */
    protected HttpURLConnection getConn() throws Exception {
        // Checking here means a cancel that arrives between two attempts stops the next one before
        // any connection is opened.
        if (cancelled) {
            throw new InterruptedIOException("cancelled");
        }
        // runOver saves cookies only when responseCode > 0. Resetting it here keeps a failed
        // attempt from reusing the code of an earlier reply.
        downloadTask.responseCode = 0;
        RequestParams params = downloadTask.requestParams;
        String method = getMethod(params);
        // Only POST and PUT with parameters carry a body. GET, DELETE and any other method send
        // their parameters in the URL, and a POST without params sends no body.
        boolean sendsBody = params != null
                && (RequestParams.METHOD_POST.equals(method) || RequestParams.METHOD_PUT.equals(method));

        String url = downloadTask.mUrl;
        if (params != null && !sendsBody) {
            String query = params.getQueryString();
            if (!TextUtils.isEmpty(query)) {
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
        }

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The connection is published before the request is sent, so that a cancel during
        // connecting or body upload can still disconnect it.
        conn = c;
        c.setConnectTimeout(CONNECT_TIMEOUT);
        c.setReadTimeout(READ_TIMEOUT);
        c.setUseCaches(false);
        c.setInstanceFollowRedirects(true);
        c.setRequestMethod(method);
        c.setRequestProperty("Accept-Charset", "UTF-8");
        addCookie(c);

        // startsWith lets a content type that carries extra parameters after the JSON type still
        // count as JSON.
        boolean isJson = params != null && params.getContentType() != null
                && params.getContentType().startsWith(RequestParams.CONTENT_TYPE_JSON);
        // All headers, the ECDH ones included, must be set before getOutputStream below, because
        // that call starts sending the request.
        if (downloadTask.useEcdhEncryption) {
            addEcdhHeaders(c, params, isJson);
        }

        if (sendsBody) {
            if (isMultipart(params)) {
                String boundary = params.getBoundary();
                if (boundary == null) {
                    // When the params give no boundary, one is made from the hex value of
                    // System.nanoTime() behind four dashes.
                    boundary = "----" + Long.toHexString(System.nanoTime());
                }
                c.setDoOutput(true);
                // Chunked mode streams files and media without knowing the total length in
                // advance, so the whole body is never held in memory.
                c.setChunkedStreamingMode(BUFFER_SIZE);
                c.setRequestProperty("Content-Type", RequestParams.CONTENT_TYPE_UPLOAD_FILE + ";boundary=" + boundary);
                try (OutputStream out = c.getOutputStream()) {
                    writeMultipart(out, params, boundary);
                }
            } else {
                // A non-multipart body is the getQueryString text encoded as UTF-8. Fixed-length
                // mode sends that exact byte count as Content-Length.
                byte[] body = params.getQueryString().getBytes(StandardCharsets.UTF_8);
                String type = isJson ? RequestParams.CONTENT_TYPE_JSON : RequestParams.CONTENT_TYPE_URLENCODED;
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(body.length);
                c.setRequestProperty("Content-Type", type + "; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
        }
        return c;
    }

    /**
     * The task's own method wins, then the one of its parameters; plain GET without either.
     */
    private String getMethod(RequestParams params) {
        // The task's requestMethod wins even when params name another one. For example, "delete"
        // becomes "DELETE" although the params say POST.
        if (!TextUtils.isEmpty(downloadTask.requestMethod)) {
            return downloadTask.requestMethod.toUpperCase();
        }
        if (params != null && !TextUtils.isEmpty(params.getRequestMethod())) {
            return params.getRequestMethod().toUpperCase();
        }
        return RequestParams.METHOD_GET;
    }

    private static boolean isMultipart(RequestParams params) {
        String type = params.getContentType();
        // Any file, media Uri or base64 entry forces a multipart body, even when the content type
        // names something else.
        return (type != null && type.startsWith(RequestParams.CONTENT_TYPE_UPLOAD_FILE))
                || !params.getFileMap().isEmpty()
                || !params.getMediaUriMap().isEmpty()
                || !params.getBase64Map().isEmpty();
    }

    private void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        // The parts go out in this order: plain params, base64 values, files, media Uris, and
        // finally the closing boundary.
        for (Map.Entry<String, String> entry : params.getParamMap().entrySet()) {
            writeField(out, boundary, entry.getKey(), entry.getValue());
        }
        // Base64 values are sent as ordinary text fields, not as file parts.
        for (Map.Entry<String, String> entry : params.getBase64Map().entrySet()) {
            writeField(out, boundary, entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.getFileMap().entrySet()) {
            File file = entry.getValue();
            // A missing file throws from here, so getConn fails and the attempt ends with the body
            // only partly written.
            try (InputStream in = new FileInputStream(file)) {
                writeFilePart(out, boundary, entry.getKey(), file.getName(), in);
            }
        }
        for (Map.Entry<String, Uri> entry : params.getMediaUriMap().entrySet()) {
            Uri uri = entry.getValue();
            // openInputStream can return null. That case is turned into a FileNotFoundException so
            // it fails the same way as a missing file.
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            try {
                String name = uri.getLastPathSegment();
                // The Uri's last path segment becomes the file name. The field name stands in when
                // the Uri has no last segment.
                writeFilePart(out, boundary, entry.getKey(), TextUtils.isEmpty(name) ? entry.getKey() : name, in);
            } finally {
                in.close();
            }
        }
        // The closing delimiter --boundary-- marks the end of the last part.
        out.write(("--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
        // A null value is sent as an empty field rather than the text "null".
        String part = "--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                + LINE_END
                + (value == null ? "" : value) + LINE_END;
        out.write(part.getBytes(StandardCharsets.UTF_8));
    }

    private static void writeFilePart(OutputStream out, String boundary, String name, String fileName,
                                      InputStream in) throws IOException {
        // The content type is guessed from the file name extension; for example, photo.jpg gives
        // image/jpeg. Unknown names fall back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        String head = "--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END
                + LINE_END;
        out.write(head.getBytes(StandardCharsets.UTF_8));
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // This CRLF ends the file data, so the next boundary starts on its own line.
        out.write(LINE_END.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Announces this task's public key so that the server encrypts its reply, and signs the
     * parameters with the key shared with the server when the server's public key is known.
     */
    private void addEcdhHeaders(HttpURLConnection c, RequestParams params, boolean isJson) {
        // The helper is created once per task and kept, so the key pair announced here is the one
        // that decrypts this task's reply. When it is null, no ECDH header is sent.
        ECDSAEncryptionHelper helper = downloadTask.getEcdhHelper();
        if (helper == null) {
            return;
        }
        // The same millisecond timestamp goes into the header and into the signature, so both
        // sides sign the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        c.setRequestProperty(HEADER_PUBLIC_KEY, helper.getPublicKeyBase64());
        c.setRequestProperty(HEADER_TIMESTAMP, timestamp);
        // Without parameters or a known server key, only the public key and timestamp headers are
        // sent, with no sign header.
        if (params == null || TextUtils.isEmpty(DaowayApplication.getServerPublicKey())) {
            return;
        }
        try {
            // JSON bodies and form or query parameters are signed by two different RequestParams
            // methods.
            String sign = isJson ? params.getQueryStringJsonEncrypted(helper, timestamp)
                    : params.getQueryStringEncrypted(helper, timestamp);
            if (!TextUtils.isEmpty(sign)) {
                c.setRequestProperty(HEADER_SIGN, sign);
            }
        } catch (RuntimeException e) {
            // A stale server key only costs the signature; the request still goes out.
            e.printStackTrace();
        }
    }

    private SharedPreferences getCookieStore() {
        // The cookie store is a private SharedPreferences file named by cookiePath, so tasks with
        // the same path share one session.
        if (TextUtils.isEmpty(downloadTask.cookiePath) || context == null) {
            return null;
        }
        return context.getSharedPreferences(downloadTask.cookiePath, Context.MODE_PRIVATE);
    }

    /** Only a task that carries the session (cookieStatus 2) sends the stored cookie. */
    private void addCookie(HttpURLConnection c) {
        if (downloadTask.cookieStatus != 2) {
            return;
        }
        SharedPreferences store = getCookieStore();
        String cookie = store == null ? null : store.getString(KEY_COOKIE, null);
        if (!TextUtils.isEmpty(cookie)) {
            c.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Keeps the cookies the server set. A new session (cookieStatus 1) replaces the stored ones,
     * a running session (2) merges them by name; a cookie set empty or with Max-Age=0 is removed.
     */
    private void saveCookies(HttpURLConnection c) {
        SharedPreferences store = getCookieStore();
        if (store == null) {
            return;
        }
        List<String> setCookies = null;
        // Header names are matched ignoring case. The status line's null key is skipped because
        // equalsIgnoreCase(null) is false. If several keys differ only in case, the list under the
        // last one wins.
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                setCookies = header.getValue();
            }
        }
        if (setCookies == null || setCookies.isEmpty()) {
            return;
        }
        Map<String, String> jar = new LinkedHashMap<>();
        // A new session (cookieStatus 1) starts from an empty jar, so previously stored cookies
        // are dropped.
        if (downloadTask.cookieStatus == 2) {
            String old = store.getString(KEY_COOKIE, "");
            // For example, a stored "a=1; b=2" gives {a=1, b=2}. Pieces with no '=' or with '='
            // first are skipped.
            for (String pair : old.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    jar.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        for (String setCookie : setCookies) {
            String[] attrs = setCookie.split(";");
            // Only the first segment of a Set-Cookie header is the cookie itself. Attributes such
            // as Path or Expires are not stored.
            int eq = attrs[0].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = attrs[0].substring(0, eq).trim();
            String value = attrs[0].substring(eq + 1).trim();
            // For example, "sid=; Path=/" and "sid=x; Max-Age=0" both remove sid, while "sid=abc;
            // Path=/" stores sid=abc.
            boolean expired = value.isEmpty();
            for (int i = 1; i < attrs.length; i++) {
                if (attrs[i].trim().equalsIgnoreCase("Max-Age=0")) {
                    expired = true;
                }
            }
            if (expired) {
                jar.remove(name);
            } else {
                jar.put(name, value);
            }
        }
        // The jar is rebuilt as one Cookie header value, with pairs joined by "; " in insertion
        // order. An updated cookie keeps its original position, so {a=1, b=2} plus b=3 gives "a=1;
        // b=3".
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : jar.entrySet()) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // apply writes in the background. An empty jar stores an empty string, which addCookie
        // then skips.
        store.edit().putString(KEY_COOKIE, cookie.toString()).apply();
    }

    /**
     * Copies the reply into the file, reporting progress, and returns null; without a file the
     * reply is read into memory and returned as a new stream.
     */
    protected InputStream save(InputStream in, File file, boolean notifyProgress, boolean append) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            // Without a file, the whole body is read into memory. The returned stream no longer
            // needs the connection, which the caller may close.
            if (file == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out, false);
                return new ByteArrayInputStream(out.toByteArray());
            }
            // append continues an existing file; false starts it over.
            try (OutputStream out = new FileOutputStream(file, append)) {
                copy(in, out, notifyProgress);
            }
            return null;
        } finally {
            // The reply stream is closed on every path, including when the copy fails or is
            // cancelled.
            in.close();
        }
    }

    private void copy(InputStream in, OutputStream out, boolean notifyProgress) throws IOException {
        HttpURLConnection c = conn;
        // getContentLengthLong returns -1 when the length is unknown, and then no progress is
        // reported.
        long total = c == null ? -1 : c.getContentLengthLong();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            // Checked after every read, so a cancel ends the copy within one buffer even when the
            // stream keeps delivering data.
            if (cancelled) {
                throw new InterruptedIOException("cancelled");
            }
            out.write(buffer, 0, len);
            done += len;
            if (notifyProgress && total > 0 && downloadListener != null) {
                // For example, 1024 bytes read out of 2000 gives 51. The callback fires only when
                // the whole-number percent changes, not on every buffer.
                int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    downloadListener.onDownloadRefresh(downloadTask, percent);
                }
            }
        }
        out.flush();
    }

    /**
     * End of an attempt with its status (-6 when a retry follows): keeps the cookies of a reply
     * that reached us.
     */
    protected void runOver(int status) {
        // -6 means a retry follows, so isFinished stays false and DownloadCenter still counts the
        // task as running. Any other status marks it finished.
        if (status != -6) {
            finished = true;
        }
        HttpURLConnection c = conn;
        // Cookies are saved only when a status code was received, when the run was not cancelled,
        // and when cookieStatus is not 0. A failure here is only logged, so it cannot change the
        // reported result.
        if (c != null && !cancelled && downloadTask.responseCode > 0 && downloadTask.cookieStatus != 0) {
            try {
                saveCookies(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void disconnectConnectionQuietly() {
        HttpURLConnection c = conn;
        if (c != null) {
            try {
                // This can run on another thread while a read is blocked. The blocked read then
                // fails, and any error from disconnect itself is ignored.
                c.disconnect();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passes callbacks on until the run is cancelled, so a cancelled request reports nothing.
     */
    private class CancellableListener implements DownloadListener {
        private final DownloadListener target;

        CancellableListener(DownloadListener target) {
            this.target = target;
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            // cancelled is read on each call, so a callback that has already passed this check
            // still completes after cancel.
            if (!cancelled) {
                target.onDownloadStart(task);
            }
        }

        @Override
        public void onDownloadRefresh(DownloadTask task, int size) {
            if (!cancelled) {
                target.onDownloadRefresh(task, size);
            }
        }

        @Override
        public void onDownloadPause(DownloadTask task) {
            if (!cancelled) {
                target.onDownloadPause(task);
            }
        }

        @Override
        public void onDownloadOver(int type, DownloadTask task, InputStream is) {
            if (!cancelled) {
                target.onDownloadOver(type, task, is);
            }
        }
    }
}
