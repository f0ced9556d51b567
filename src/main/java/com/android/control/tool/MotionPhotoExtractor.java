/*
 * Checks whether a media URI carries a video track and, if a frame can be read at time 0, saves
 * that frame as a JPEG in a MotionPhotoVideos folder under the app's external Movies directory.
 * extractVideoPart opens a MediaMetadataRetriever, tests the has-video metadata, grabs the first
 * frame, names the file from the current time and passes everything to saveVideoFrame.
 */
package com.android.control.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 动态照片视频提取工具
 * 用于从动态照片中提取视频部分
 */
public class MotionPhotoExtractor {
    
    private static final String TAG = "MotionPhotoExtractor";
    private static final String OUTPUT_DIR = "MotionPhotoVideos";
    
    /**
     * 提取动态照片中的视频部分
     * @param context 应用上下文
     * @param uri 动态照片的URI
     * @return 是否成功提取视频
     */
    public boolean extractVideoPart(Context context, Uri uri) {
        // The retriever is released in finally on every path. The method returns true whenever a
        // first frame was read, even if saving it fails, because saveVideoFrame only logs its own
        // errors.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        
        try {
            retriever.setDataSource(context, uri);
            
            // 检查是否包含视频轨道
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            // Missing has-video metadata counts as no video, and the method returns false without
            // reading any frame.
            if (hasVideo == null || !Boolean.parseBoolean(hasVideo)) {
                return false;
            }
            
            // 获取视频长度
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            
            // 获取视频帧
            Bitmap firstFrame = retriever.getFrameAtTime(0);
            
            if (firstFrame != null) {
                // 保存视频的第一帧作为预览
                String videoFileName = getOutputFileName(uri);
                saveVideoFrame(context, firstFrame, videoFileName);
                
                // 尝试提取完整的视频数据
                extractFullVideoData(context, uri);
                
                return true;
            }
            
        } catch (Exception e) {
            Log.e(TAG, "提取动态照片视频部分失败", e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // 忽略释放错误
            }
        }
        
        return false;
    }
    
    /**
     * 提取完整的视频数据（暂未实现）
     */
    private void extractFullVideoData(Context context, Uri uri) {
    }
    
    /**
     * 保存视频帧为JPEG文件
     */
    private void saveVideoFrame(Context context, Bitmap bitmap, String fileName) {
        try {
            // The result of mkdirs is not checked; a directory that cannot be created shows up
            // when the stream is opened and is logged below.
            File outputDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), OUTPUT_DIR);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            
            File outputFile = new File(outputDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                // JPEG quality 90 out of 100; try-with-resources closes the stream after the
                // flush.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            }
            
            Log.i(TAG, "视频帧保存成功: " + outputFile.getAbsolutePath());
            
        } catch (Exception e) {
            Log.e(TAG, "保存视频帧失败", e);
        }
    }
    
    /**
     * 获取输出文件名
     */
    private String getOutputFileName(Uri uri) {
        // The name has one-second resolution (yyyyMMdd_HHmmss), so two saves in the same second
        // get the same name and the later one overwrites the earlier. The uri does not affect the
        // name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return "motion_video_" + timestamp + ".jpg";
    }
}
