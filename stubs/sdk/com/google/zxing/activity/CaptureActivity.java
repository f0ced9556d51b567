// Stand-in for the scan screen of the zxing scanner module the app bundles
// (com.google.zxing.activity.CaptureActivity; not part of zxing core, and scanning needs a camera).
// It scans nothing: a code given in the starting intent's extra "qr_scan_result" is returned as the
// scan result with RESULT_OK; without one the screen closes with RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Scans a QR code or bar code and returns its text as "qr_scan_result".
 */
public class CaptureActivity extends Activity {

    public static final String RESULT_KEY = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent() == null ? null : getIntent().getStringExtra(RESULT_KEY);
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(RESULT_KEY, code);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
