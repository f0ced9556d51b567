package com.easemob.chatuidemo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.HashSet;
import java.util.Set;

/**
 * New chat message alerts: a status-bar notification while the app is in the background, and a
 * short vibration with the notification tone. Alerts come at most once every two seconds.
 */
public class EaseNotifier {

    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 0x0365;
    private static final long ALERT_INTERVAL = 2000;
    private static final long[] VIBRATE_PATTERN = new long[] {0, 180, 80, 120};

    private Context appContext;
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private long lastAlertTime;
    /** Senders counted in the notification since the last reset. */
    private final Set<String> fromUsers = new HashSet<>();
    private int notificationNum;

    public void init(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Clears the chat notification and its counts, e.g. when a chat or the message list is open.
     */
    public synchronized void reset() {
        notificationNum = 0;
        fromUsers.clear();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * A message arriving while the app is in the background: the notification is updated and the
     * alert plays.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (appContext == null || message == null) {
            return;
        }
        notificationNum++;
        fromUsers.add(message.getFrom());
        sendNotification(message);
        vibrateAndPlayTone(message);
    }

    private void sendNotification(EMMessage message) {
        if (notificationManager == null) {
            return;
        }
        String name = message.getStringAttribute("realUserName", "");
        String title = name.isEmpty() ? "新消息" : name;
        String content;
        if (fromUsers.size() > 1 || notificationNum > 1) {
            content = String.format("%d个联系人发来%d条消息", fromUsers.size(), notificationNum);
        } else {
            content = getDigest(message);
        }

        // A tap opens the chat with the sender, through the same entry as the message list.
        Intent intent = new Intent(appContext, MyChatCheckedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", message.conversationId());
        intent.putExtra("chat_type", message.getChatType() == EMMessage.ChatType.GroupChat ? "group" : "single");
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title + ": " + content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        try {
            notificationManager.notify(NOTIFY_ID, builder.build());
        } catch (RuntimeException e) {
            // Without the notification permission the message still arrives.
            e.printStackTrace();
        }
    }

    private static String getDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            default:
                return "发来一条消息";
        }
    }

    /**
     * Vibrates and plays the notification tone, unless the ringer is silent or an alert played
     * less than two seconds ago.
     */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (appContext == null || message == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastAlertTime < ALERT_INTERVAL) {
            return;
        }
        lastAlertTime = now;
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        try {
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_PATTERN, -1);
            }
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(appContext, uri);
                }
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
