/*
 * Collects a request's method, content type and parameters, and turns them into a query string or
 * an HMAC signature. Plain values go into paramMap. Adding a file, Uri or base64 value switches
 * the request to POST with a multipart content type whose boundary is generated once and then
 * reused. The two signing methods key hmacSha256Base64 with an AES key derived from the server
 * public key held by DaowayApplication, which MyDownloadListener stores when an encrypted response
 * arrives. One signs the sorted parameters with a timestamp; the other signs a key-sorted copy of
 * the JSON body passed to setQueryString.
 */
package com.fentalix.controler.tools.download;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.application.DaowayApplication;
import com.android.control.tool.Util;
import com.fentalix.controler.tools.ECDSAEncryptionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.SecretKey;

public class RequestParams {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_UPLOAD_FILE = "multipart/form-data";
    public static final String CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";

    private String requestMethod = METHOD_GET;
    /**
     * Once set, this overrides paramMap in getQueryString and is the JSON body that
     * getQueryStringJsonEncrypted signs.
     */
    private String queryString;
    /**
     * When false, getQueryString appends values verbatim. The signing path never URL-encodes,
     * whatever this flag says.
     */
    private boolean isNeedURLEncode = true;

    public void setNeedURLEncode(boolean needURLEncode) {
        isNeedURLEncode = needURLEncode;
    }

    private HashMap<String, String> paramMap = new HashMap<>();
    private Map<String, File> fileMap = new HashMap<>();
    private Map<String, Uri> mediaMap = new HashMap<>();
    /**
     * Created lazily; getBase64Map creates it too, so that getter never returns null.
     */
    private Map<String, String> base64Map;
    /**
     * Null until a multipart adder or setContentType sets it.
     */
    private String contentType;
    
    /**
     * One boundary per instance, so every multipart part added shares it and the content type text
     * stays the same.
     */
    private String boundary;

    public void addBodyParameter(String key, int value) {
        addBodyParameter(key, String.valueOf(value));
    }

    public void addBodyParameter(String key, double value) {
        addBodyParameter(key, String.valueOf(value));
    }

    public void addBodyParameter(String key, float value) {
        addBodyParameter(key, String.valueOf(value));
    }

    public void addBodyParameter(String key, boolean value) {
        addBodyParameter(key, String.valueOf(value));
    }

    public void addBodyParameter(String key, String value) {
        // A repeated key replaces the earlier value. The numeric and boolean overloads go through
        // String.valueOf, e.g. 1.5f becomes "1.5".
        paramMap.put(key, value);
    }

    public void addBodyParameter(String key, File file) {
        if (boundary == null) {
            boundary = UUID.randomUUID().toString();
        }
        requestMethod = METHOD_POST;
        // The content type is rewritten on each multipart add, which overrides an earlier
        // setContentType call.
        contentType = "multipart/form-data;boundary=" + boundary;
        fileMap.put(key, file);
    }

    public void addBodyParameter(String key, Uri file) {
        if (boundary == null) {
            boundary = UUID.randomUUID().toString();
        }
        requestMethod = METHOD_POST;
        contentType = "multipart/form-data;boundary=" + boundary;
        if (TextUtils.isEmpty(file.getScheme()) && file.getPath() != null) {
            fileMap.put(key, new File(file.getPath()));
        } else {
            mediaMap.put(key, file);
        }
    }

    public void addBodyParameterBase64(String key, String value) {
        if (boundary == null) {
            boundary = UUID.randomUUID().toString();
        }
        requestMethod = METHOD_POST;
        contentType = "multipart/form-data;boundary=" + boundary;
        if (base64Map == null) {
            base64Map = new HashMap<>();
        }
        base64Map.put(key, value);
    }

    public String getContentType() {
        return contentType;
    }
    
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isPost() {
        return METHOD_POST.equals(requestMethod);
    }

    public void setPost(boolean post) {
        // setPost(false) switches to GET even after multipart parts were added, and it replaces a
        // PUT or DELETE set earlier.
        if (post) {
            requestMethod = METHOD_POST;
        } else {
            requestMethod = METHOD_GET;
        }
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Map<String, File> getFileMap() {
        return fileMap;
    }

    public Map<String, Uri> getMediaUriMap() {
        return mediaMap;
    }

    public Map<String, String> getBase64Map() {
        if (base64Map == null) {
            base64Map = new HashMap<>();
        }
        return base64Map;
    }

    public String getQueryString() {
        // A string set through setQueryString is returned unchanged, ignoring paramMap and the
        // encoding flag.
        if (this.queryString != null) {
            return this.queryString;
        }
        StringBuilder paramStrBuf = new StringBuilder();
        try {
            Set<Entry<String, String>> entrys = paramMap.entrySet();
            // The order follows HashMap iteration and is unsorted; signing uses
            // appendSortedUrlParams so that order does not matter there.
            for (Entry<String, String> entry : entrys) {
                String value = entry.getValue();
                if (paramStrBuf.length() > 0) {
                    paramStrBuf.append("&");
                }
                paramStrBuf.append(entry.getKey());
                paramStrBuf.append("=");
                if (isNeedURLEncode) {
                    paramStrBuf.append(Util.getStringByURLEncode(value));
                } else {
                    paramStrBuf.append(value);
                }
            }
        } catch (Exception e) {
        }
        // If an exception occurs, the part built so far is returned.
        return paramStrBuf.toString();
    }

    /** 按 key 字母序拼接值非空的参数 */
    private void appendSortedUrlParams(StringBuilder sb, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        // TreeMap orders keys by natural string order, so {b=2, a=1, c=} becomes "a=1&b=2"; values
        // are not URL-encoded here.
        Map<String, String> sorted = new TreeMap<>(params);
        for (Entry<String, String> entry : sorted.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
    }

    public String getQueryStringEncrypted(ECDSAEncryptionHelper ecdhHelper, String timestamp) {
        // With no parameters there is no signature at all: the empty string is returned before any
        // key is derived.
        if (paramMap == null || paramMap.isEmpty()) {
            return "";
        }
        StringBuilder paramStrBuf = new StringBuilder();
        appendSortedUrlParams(paramStrBuf, paramMap);
        // The timestamp is appended after sorting, not sorted in, giving "a=1&b=2&timestamp=T". If
        // every value was empty, the text starts with "&timestamp=".
        paramStrBuf.append("&timestamp=").append(timestamp);
        String serverPublicKeyHex = DaowayApplication.getServerPublicKey();
        // The AES key is derived again on each call from the server key currently stored.
        SecretKey aesKey = ecdhHelper.deriveAESKeyFromPeerPublicKey(serverPublicKeyHex);
        return ecdhHelper.hmacSha256Base64(paramStrBuf.toString(), aesKey);
    }
    
    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /**
     * JSON body 签名用：规范化后的 body 与 timestamp 拼接后做 HMAC
     */
    public String getQueryStringJsonEncrypted(ECDSAEncryptionHelper encryptionHelper, String timestamp) {
        if (queryString == null) {
            return null;
        }
        // Only the queryString field is signed here, not paramMap, so the JSON body must have been
        // passed to setQueryString first.
        String bodyForSign = normalizeJsonBody(queryString);
        // For example, a body {"b":1,"a":2} is signed as body={"a":2,"b":1}&timestamp=T.
        String fixedText = "body=" + bodyForSign + "&timestamp=" + timestamp;
        SecretKey aesKey = encryptionHelper.deriveAESKeyFromPeerPublicKey(DaowayApplication.getServerPublicKey());
        return encryptionHelper.hmacSha256Base64(fixedText, aesKey);
    }

    /** 按 key 字母序重排 JSON，解析失败时原样返回 */
    private static String normalizeJsonBody(String json) {
        try {
            // If parsing fails, the raw string is what gets signed.
            Object parsed = JSON.parse(json);
            Object sorted = sortJsonValue(parsed);
            return JSON.toJSONString(sorted);
        } catch (Exception e) {
            return json;
        }
    }

    private static Object sortJsonValue(Object value) {
        // Objects become TreeMaps sorted at every depth, arrays keep their element order and other
        // values pass through, so {"b":[{"d":1,"c":2}],"a":3} becomes {"a":3,"b":[{"c":2,"d":1}]}.
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            Map<String, Object> sorted = new TreeMap<>();
            for (Entry<String, Object> entry : obj.entrySet()) {
                sorted.put(entry.getKey(), sortJsonValue(entry.getValue()));
            }
            return sorted;
        }
        if (value instanceof JSONArray) {
            JSONArray arr = (JSONArray) value;
            List<Object> list = new ArrayList<>(arr.size());
            for (Object item : arr) {
                list.add(sortJsonValue(item));
            }
            return list;
        }
        return value;
    }
    
    protected String getBoundary() {
        // Null until a multipart adder runs; it is the same value that appears in the content
        // type.
        return boundary;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        // Sets the method text directly, and isPost is true only for the exact string "POST".
        this.requestMethod = requestMethod;
    }
}
