/*
 * Runs cloud dictation for a search box and hands the recognized text back. onCreate creates and
 * configures the recognizer, then starts the first listening session. Each result that does not
 * match the stop check is appended to the results map and shown in both result views, and a new
 * session starts at once. Sessions end when a result matches that check, when six seconds pass
 * after the latest detected speech start, or when the activity is destroyed. The back button
 * passes the text to the next screen or to the caller, depending on the fromActivity extra.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.control.Path;
import com.android.control.tool.JsonParser;
import com.android.daoway.R;
import com.android.view.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechSearchActivity extends MyBaseActivity {

    Timer timer;
    ImageView micImage;
    AnimationDrawable micAnimation;
    ImageButton startButton;
    private TextView resultText, resultTextCopy;
    private SpeechRecognizer recognizer;
    /**
     * Recognized segments in arrival order, keyed in showResult. The map is never cleared, so text
     * from every restarted session keeps piling up while the activity lives.
     */
    private HashMap<String, String> results = new LinkedHashMap<String, String>();
    /**
     * Read from the "fromActivity" extra; returnResult compares it with "SearchActivity" to choose
     * between opening a new screen and calling setResult.
     */
    private String fromActivity;
    View resultLayout;
    TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_search);
        fromActivity = getIntent().getStringExtra("fromActivity");
        initViews();
        // The recognizer must exist and have its parameters set before the first startListening
        // call, so dictation begins as soon as the screen opens.
        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        setRecognizerParams();
        startListening();
    }

    private void initViews() {
        startButton = (ImageButton) findViewById(R.id.speech_btn_start);
        micImage = (ImageView) findViewById(R.id.speech_mic_image);
        resultLayout = findViewById(R.id.speech_result_layout);
        stateText = (TextView) findViewById(R.id.speech_tv_center_state);
        resultText = (TextView) findViewById(R.id.speech_tv_result);
        resultTextCopy = (TextView) findViewById(R.id.speech_tv_result_1);
        findViewById(R.id.speech_btn_back).setOnClickListener(this);
        startButton.setOnClickListener(this);
        // The cast requires the mic image's drawable to be an AnimationDrawable. It starts after a
        // session starts successfully and stops whenever the recognizer is cancelled.
        micAnimation = (AnimationDrawable) micImage.getDrawable();
    }

    /**
     * The init code is ignored; a failure only shows up through startListening's return value.
     */
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
        }
    };

    final void showResult(RecognizerResult recognizerResult) {
        // JsonParser extracts the text, and "sn" is read separately from the same raw JSON. If
        // parsing fails, sn stays null and the key becomes, for example, "0_null".
        String text = JsonParser.parseResult(recognizerResult.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Segments are keyed by their position and "sn" value, so a repeated "sn" from a restarted
        // session is appended instead of replacing earlier text. The LinkedHashMap keeps arrival
        // order for the joined text.
        results.put(results.size() + "_" + sn, text);
        // The whole display is rebuilt from every segment each time. For example, segments "ab"
        // then "cd" show "abcd" in both views.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }
        resultText.setText(resultBuffer.toString());
        resultTextCopy.setText(resultBuffer.toString());
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int i, byte[] data) {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean arg1) {
            // When the raw result contains the substring "sc":0.00, the session is cancelled and
            // the animation stopped. That result is not shown and listening is not restarted.
            if (recognizerResult.getResultString().contains("\"sc\":0.00")) {
                recognizer.cancel();
                micAnimation.stop();
            } else {
                showResult(recognizerResult);
                // Listening restarts right after each shown result, so dictation continues across
                // sessions.
                startListening();
                stateText.setText("倾听中，请说话");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onError(SpeechError speechError) {
            // Only the status text changes here; no new session is started.
            stateText.setText("接收错误");
        }

        @Override
        public void onBeginOfSpeech() {
            stateText.setText("检测到音频，请说话");
            // Six seconds after each detected start of speech, message 0 cancels the recognizer
            // and stops the animation. Earlier pending messages are removed first, so only the
            // latest detected start counts.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 6000);
        }

        @Override
        public void onEndOfSpeech() {
            stateText.setText("音频处理中");
        }
    };

    private void startListening() {
        // A nonzero return means the session did not start: a toast is shown and the animation is
        // left as it was.
        if (recognizer.startListening(recognizerListener) != 0) {
            ToastUtil.show(this, "听写失败");
        } else {
            micAnimation.start();
        }
    }

    final void returnResult() {
        // TextUtils.equals accepts null, so a missing extra takes the else branch.
        if (android.text.TextUtils.equals(fromActivity, "SearchActivity")) {
            Intent i = new Intent(this, SearchHotHistoryActivity.class);
            i.putExtra("isHot", false);
            i.putExtra("content", resultText.getText().toString());
            startActivity(i);
        } else {
            // Otherwise the text goes back to the caller with RESULT_OK. The activity finishes in
            // both branches.
            Intent data = new Intent();
            data.putExtra("content", resultText.getText().toString());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Created in a field initializer, this handler binds to the looper of the thread that builds
     * the activity. It handles message 0, which onBeginOfSpeech posts.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                recognizer.cancel();
                micAnimation.stop();
            }
        }
    };

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.speech_btn_back:
                // 听写到文字时把文字交给调用方，否则直接返回
                if (TextUtils.isEmpty(resultText.getText())) {
                    finish();
                } else {
                    returnResult();
                }
                break;
            case R.id.speech_btn_start:
                // A running timer is cancelled before a manual start.
                if (timer != null) {
                    timer.cancel();
                }
                startListening();
                break;
        }
    }

    /**
     * Schedules a task on the Timer's own background thread. The task runs now and then every 3000
     * ms, and starts a session whenever the recognizer is not listening.
     */
    final void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (recognizer.isListening()) {
                    return;
                }
                startListening();
            }
        }, 0, 3000);
    }

    public void setRecognizerParams() {
        // 清空参数
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");
        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        recognizer.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点
        recognizer.setParameter("asr_ptt", "0");
        // 设置音频保存格式和路径
        recognizer.setParameter("audio_format", "wav");
        recognizer.setParameter("asr_audio_path", Path.MAIN_PATH + "msc/iat.wav");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending timeout is dropped before the recognizer is destroyed, so message 0 cannot
        // reach a destroyed recognizer.
        handler.removeCallbacksAndMessages(null);
        recognizer.cancel();
        recognizer.destroy();
    }

    @Override
    protected String currentActivityName() {
        return SpeechSearchActivity.class.getSimpleName();
    }

}
