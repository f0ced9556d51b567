/*
 * Turns a finished download's result code and response stream into one of the subclass callbacks,
 * each posted to the main thread through a Handler on the application's main looper.
 * onDownloadOver hands the code to parse, which reads the body for codes -3, -5 and -4 and tries
 * getJsonObjectFromContent; that method may decrypt the payload with the task's ECDH helper and
 * stores the server public key on DaowayApplication. parserObject then picks onSuccess or onFail
 * from the JSON status field. Bodies that are not JSON fall back to an HTML title, the raw text,
 * or a message from getErrorMsgByCode, and other codes map to fixed failure messages.
 */
package com.fentalix.controler.tools.download;

import android.os.Handler;

import com.android.application.DaowayApplication;
import com.android.control.tool.MyTextUtil;
import com.fentalix.controler.tools.ECDSAEncryptionHelper;
import com.fentalix.controler.tools.extend.InputStream2String;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class MyDownloadListener implements DownloadListener {

    /**
     * Besides the message and code, subclasses learn whether the failure came from the server's
     * own error payload (true) or from transport or parsing (false). The -4 branch also passes
     * true for a body that is not JSON.
     */
    public abstract void onFail(String msg, int code, boolean isError);

    public abstract void onSuccess(JSONObject json);

    /**
     * Runs right after onFail when the JSON status is "error" and receives the whole object, so
     * subclasses can read fields beyond msg and code.
     */
    public void onFailData(JSONObject json) {}

    /**
     * Reports the failure with code -1.
     */
    public void onFail(String msg, boolean isError) { onFail(msg, -1, isError); }

    @Override
    public void onDownloadStart(DownloadTask task) {}

    @Override
    public void onDownloadRefresh(DownloadTask task, int size) {}

    @Override
    public void onDownloadPause(DownloadTask task) {}

    @Override
    public void onDownloadOver(int type, DownloadTask task, InputStream is) {
        // Only the end-of-download event carries a result; the start, refresh and pause hooks
        // above do nothing.
        parse(type, task, is);
    }

    private void parse(int type, DownloadTask task, InputStream is) {
        // Created on every call so callbacks run on the main thread whatever thread delivered the
        // result, while reading and decrypting the stream stay on the calling thread.
        final Handler mainHandler = new Handler(DaowayApplication.getContext().getMainLooper());
        // -3: 请求成功
        if (-3 == type) {
            try {
                if (is != null) {
                    InputStream2String iStream = new InputStream2String(is);
                    String content = iStream.convert();
                    JSONObject json = getJsonObjectFromContent(content, task);
                    parserObject(json, mainHandler);
                } else {
                    // A success code with no stream still counts as success and delivers an empty
                    // JSON object.
                    mainHandler.post(() -> onSuccess(new JSONObject()));
                }
            } catch (Exception e) {
                // A failure while reading or converting the stream reports an empty message with
                // code -3. A body that is not a JSON object is reported by parserObject instead.
                mainHandler.post(() -> onFail("", -3, false));
            }
        } else if (-10 == type) {
            // The code passed to onFail differs from the incoming type: -10, -11 and -12 all
            // become -4, -9 becomes -5, and -8 stays -8.
            mainHandler.post(() -> onFail("连接超时", -4, false));
        } else if (-11 == type) {
            mainHandler.post(() -> onFail("连接失败", -4, false));
        } else if (-12 == type) {
            mainHandler.post(() -> onFail("未能找到使用指定主机名的服务器", -4, false));
        } else if (-8 == type) {
            mainHandler.post(() -> onFail("SSL证书验证失败", -8, false));
        } else if (-9 == type) {
            mainHandler.post(() -> onFail("请求超时", -5, false));
        } else if (-5 == type) {
            // A body that parses as JSON is handled like a normal response, so its "status"
            // decides the callback. Otherwise the HTML title is used, else the body text, and then
            // a message built from the response code.
            String query = null;
            String err = null;
            if (is != null) {
                try {
                    InputStream2String iStream = new InputStream2String(is);
                    String content = iStream.convert();
                    // The raw text is kept as the fallback message in case the body turns out to
                    // be neither JSON nor HTML with a title.
                    query = content;
                    if (content != null) {
                        JSONObject json = getJsonObjectFromContent(content, task);
                        if (json != null) {
                            parserObject(json, mainHandler);
                            // Returning here skips every fallback message, so the JSON status
                            // alone decides the callback.
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // If content was null, query is still null here, and parserHtmlTitle returns
                    // null for empty input.
                    String title = parserHtmlTitle(query);
                    if (!MyTextUtil.isEmptyString(title)) {
                        query = title;
                    }
                } catch (Exception e) {
                }
            }
            if (MyTextUtil.isEmptyString(query)) {
                // The throwable's message only shows up for codes in getErrorMsgByCode's unknown
                // branch, e.g. response code 418 with message "x" gives "未知错误 (code=418)\nx".
                if (task != null && task.throwable != null) {
                    err = task.throwable.getMessage();
                }
                // Without a task the code -1 is used, which yields "未知错误 (code=-1)" plus any
                // detail.
                int responseCode = task != null ? task.responseCode : -1;
                query = getErrorMsgByCode(responseCode, err);
            }
            final String msg = query;
            mainHandler.post(() -> onFail(msg, -5, false));
        } else if (-4 == type) {
            String query = null;
            if (is != null) {
                try {
                    InputStream2String iStream = new InputStream2String(is);
                    String content = iStream.convert();
                    query = content;
                    if (content != null) {
                        JSONObject json = getJsonObjectFromContent(content, task);
                        if (json != null) {
                            parserObject(json, mainHandler);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    String title = parserHtmlTitle(query);
                    if (!MyTextUtil.isEmptyString(title)) {
                        query = title;
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (MyTextUtil.isEmptyString(query)) {
                    query = getErrorMsgByCode(task != null ? task.responseCode : -1, null);
                }
                final String msg = query;
                mainHandler.post(() -> onFail(msg, -4, true));
            } catch (Exception e) {
                // Reached only if building the fallback message throws; reports an empty message
                // without the error flag.
                mainHandler.post(() -> onFail("", -4, false));
            }
        } else {
            // Any type not matched above becomes a generic -3 failure with no message.
            mainHandler.post(() -> onFail("", -3, false));
        }
    }

    /**
     * Returns null when the content is not a JSON object, because the tokenizer or the cast throws
     * and the outer catch swallows it.
     */
    private JSONObject getJsonObjectFromContent(String content, DownloadTask task) {
        JSONObject json = null;
        try {
            JSONTokener jsonParser = new JSONTokener(content);
            json = (JSONObject) jsonParser.nextValue();
            int encrypt = json.optInt("encrypt");
            String serverPublicKey = json.optString("publickey");
            // Decryption happens only when encrypt is 1, a publickey is present and a task exists
            // to supply the ECDH helper; otherwise the parsed object is returned unchanged.
            if (encrypt == 1 && !MyTextUtil.isEmptyString(serverPublicKey) && task != null) {
                // The key is stored before decryption is tried, so it is kept even if decryption
                // fails, and RequestParams reads it back to sign later requests.
                DaowayApplication.setServerPublicKey(serverPublicKey);
                String encryptedData = json.optString("data");
                try {
                    ECDSAEncryptionHelper ecdsaHelper = task.getEcdhHelper();
                    // The AES key comes from ECDH between the task's key pair and the server's
                    // key, and the decrypted text replaces the whole outer object.
                    SecretKey aesKey = ecdsaHelper.deriveAESKeyFromPeerPublicKey(serverPublicKey);
                    String decrypted = ecdsaHelper.decrypt(encryptedData, aesKey);
                    json = new JSONObject(decrypted);
                } catch (Exception decryptException) {
                    // A failed decryption becomes an error object, so parserObject reports it
                    // through onFail with isError true and code 0, since no code field is set.
                    json = new JSONObject();
                    json.put("status", "error");
                    json.put("msg", "解密失败: " + decryptException.getMessage());
                }
            }
        } catch (Exception e) {
        }
        return json;
    }

    private void parserObject(JSONObject json, Handler mainHandler) {
        // A null object means the body was not a JSON object.
        if (json == null) {
            mainHandler.post(() -> onFail("解析数据出错", -3, false));
        } else {
            String status = json.optString("status");
            // Only "ok" and "success" count as success; a missing or different status gives an
            // empty -3 failure.
            if ("ok".equals(status) || "success".equals(status)) {
                mainHandler.post(() -> onSuccess(json));
            } else if ("error".equals(status)) {
                mainHandler.post(() -> {
                    // onFail runs before onFailData inside one posted task; optInt returns 0 when
                    // code is absent.
                    onFail(json.optString("msg"), json.optInt("code"), true);
                    onFailData(json);
                });
            } else {
                mainHandler.post(() -> onFail("", -3, false));
            }
        }
    }

    private String parserHtmlTitle(String html) {
        if (!MyTextUtil.isEmptyString(html)) {
            // The match is case-sensitive and finds only the first title, and '.' does not cross
            // line breaks, so an uppercase tag or a title split over lines returns null.
            Pattern pattern = Pattern.compile("<title>(.*?)</title>");
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }
    
    /**
     * Known HTTP codes get fixed text, and the detail is appended on a new line only for other
     * codes.
     */
    private String getErrorMsgByCode(int responseCode, String detail) {
        if (responseCode == 400) {
            return "错误的请求(code=400)";
        } else if (responseCode == 401) {
            return "未授权(code=401)";
        } else if (responseCode == 403) {
            return "禁止访问(code=403)";
        } else if (responseCode == 404) {
            return "资源不存在(code=404)";
        } else if (responseCode == 429) {
            return "请求过多(code=429)";
        } else if (responseCode == 500) {
            return "服务器内部错误(code=500)";
        } else if (responseCode == 502) {
            return "错误网关(code=502)";
        } else if (responseCode == 503) {
            return "服务不可用(code=503)";
        } else {
            return "未知错误 (code=" + responseCode + ")" + (MyTextUtil.isEmptyString(detail) ? "" : "\n" + detail);
        }
    }
}
