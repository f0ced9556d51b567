// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.util.VoiceRecorder); written from the app's callers.
package com.hyphenate.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message to an AMR file. While recording it sends the microphone level to the
 * handler as msg.what, 0 to 13, about ten times a second.
 */
public class VoiceRecorder {

    private static final int LEVELS = 14;

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean isRecording;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * @param appKey unused, kept for the SDK's signature
     * @return the path of the file being recorded
     */
    public String startRecording(String appKey, String toChatUsername, Context context) throws IOException {
        if (recorder != null) {
            discardRecording();
        }
        voiceFileName = newFileName(toChatUsername);
        File file = new File(PathUtil.getInstance().getVoicePath(), voiceFileName);
        voiceFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            throw e;
        }
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        new Thread(this::reportLevels).start();
        return voiceFilePath;
    }

    private void reportLevels() {
        while (isRecording) {
            MediaRecorder current = recorder;
            int level = 0;
            try {
                if (current != null) {
                    level = current.getMaxAmplitude() * LEVELS / 0x7FFF;
                }
            } catch (RuntimeException e) {
                level = 0;
            }
            if (handler != null) {
                handler.sendEmptyMessage(Math.max(0, Math.min(LEVELS - 1, level)));
            }
            SystemClock.sleep(100);
        }
    }

    /**
     * Stops and deletes the recording.
     */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded; the file is deleted anyway.
            }
            releaseRecorder();
            if (voiceFilePath != null) {
                new File(voiceFilePath).delete();
            }
        }
        isRecording = false;
    }

    /**
     * Stops the recording.
     *
     * @return its length in whole seconds; 0 when shorter than a second or when no file was
     * written (the file is then deleted)
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        isRecording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Nothing usable was recorded.
        }
        releaseRecorder();
        File file = new File(voiceFilePath);
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1 || !file.exists() || file.length() == 0) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        isRecording = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /**
     * The file name of the current (or last) recording; before any recording, a new name for this
     * chat: the user id followed by the time and ".amr".
     */
    public String getVoiceFileName(String uid) {
        if (voiceFileName != null) {
            return voiceFileName;
        }
        return newFileName(uid);
    }

    private static String newFileName(String uid) {
        return uid + System.currentTimeMillis() + ".amr";
    }
}
