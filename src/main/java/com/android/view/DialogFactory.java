/*
 * Static helpers that let a MyBaseActivity capture or pick a photo or video through ImageGetter.
 * Every path first asks ImageGetter for a new output path and then checks the runtime permissions
 * the chosen source needs. If a permission is missing, an explanation window is shown, the
 * permissions are requested with a code for that action (106 album image, 107 camera photo, 116
 * album video, 117 camera video), and the method returns without launching anything. On Android 13
 * (TIRAMISU) and later, image picking skips the storage check, and video picking asks for
 * READ_MEDIA_VIDEO instead of READ_EXTERNAL_STORAGE.
 */
package com.android.view;

import android.Manifest;
import android.os.Build;

import com.android.activity.MyBaseActivity;
import com.android.control.tool.PermissionsChecker;

import lf.view.tools.ImageGetter;

public class DialogFactory {

  /**
   * Shows a two-option action sheet. Index 0 opens the camera and any other index goes to the
   * album branch.
   */
  public static void showPicSelectDialog(final MyBaseActivity activity){
    ActionSheetDialog.createBuilder(activity)
        .setOtherButtonTitles("拍照", "从相册中选取")
        .setCancelableOnTouchOutside(true)//调整点击外面区域是否消失
        .setListener(index -> {
          // The output path is prepared before the permission check, so it is set whichever branch
          // runs.
          ImageGetter.newCurCutImagePath(activity);
          if (index == 0) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            if (PermissionsChecker.lacksPermissions(activity, permissions)) {
              activity.showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
              // Returning here leaves the camera closed; request code 107 tells the activity's
              // permission result which action was asked for.
              activity.requestPermissions(permissions, 107);
              return;
            }
            //打开照相
            ImageGetter.takeImage(activity);
          } else {
        	  // On API 33 and later, images are picked through getImageFromAlbums33 with no
        	  // permission check, because READ_EXTERNAL_STORAGE no longer covers media on those
        	  // versions.
        	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					// 打开相册
					ImageGetter.getImageFromAlbums33(activity);
					return;
				}
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            if (PermissionsChecker.lacksPermissions(activity, permissions)) {
              activity.showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
              activity.requestPermissions(permissions, 106);
              return;
            }
            //打开相册
            ImageGetter.getImageFromAlbums(activity);
          }
        })
        .show();
  }

  /**
   * Same flow as the picture dialog but with a cancel button; recording needs the camera and
   * microphone permissions together, requested under code 117.
   */
  public static void showVideoSelectDialog(final MyBaseActivity activity){
    ActionSheetDialog.createBuilder(activity)
        .setCancelButtonTitle("取消")
        .setOtherButtonTitles("录像", "从相册中选取")
        .setCancelableOnTouchOutside(true)//调整点击外面区域是否消失
        .setListener(index -> {
          ImageGetter.newCurCutVideoPath(activity);
          if (index == 0) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            if (PermissionsChecker.lacksPermissions(activity, permissions)) {
              activity.showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
              activity.requestPermissions(permissions, 117);
              return;
            }
            //打开录像
            ImageGetter.takeVideo(activity);
          } else {
        	  // Android 13 split up media access, so the video album needs READ_MEDIA_VIDEO there
        	  // and READ_EXTERNAL_STORAGE on older versions; both use request code 116.
        	  String[] permissions;
        	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        		  permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        	  }else {
        		  permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        	  }
            if (PermissionsChecker.lacksPermissions(activity, permissions)) {
              activity.showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
              activity.requestPermissions(permissions, 116);
              return;
            }
            //打开相册
            ImageGetter.getVideoFromAlbums(activity);
          }
        })
        .show();
  }

  /**
   * Opens the image album directly with no dialog, using the same version split and request code
   * 106 as the picture dialog.
   */
  public static void openPicSelector(final MyBaseActivity activity){
    ImageGetter.newCurCutImagePath(activity);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 打开相册
        ImageGetter.getImageFromAlbums33(activity);
        return;
    }
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    if (PermissionsChecker.lacksPermissions(activity, permissions)) {
      activity.showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
      activity.requestPermissions(permissions, 106);
    } else {
      ImageGetter.getImageFromAlbums(activity);
    }
  }

  /**
   * Video album version of openPicSelector. Unlike it, the permission check also runs on API 33
   * and later, for READ_MEDIA_VIDEO.
   */
  public static void openVideoSelector(final MyBaseActivity activity){
    ImageGetter.newCurCutImagePath(activity);
    String[] permissions;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    	permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
    }else {
  	  permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
    if (PermissionsChecker.lacksPermissions(activity, permissions)) {
      activity.showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
      activity.requestPermissions(permissions, 116);
    } else {
      ImageGetter.getVideoFromAlbums(activity);
    }
  }

  /**
   * On API 33 and later this opens the multi-image picker; older versions go through the storage
   * check and then getImageFromAlbums.
   */
  public static void openMultiplePicSelector(final MyBaseActivity activity){
    ImageGetter.newCurCutImagePath(activity);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		// 打开相册
		ImageGetter.getMultipleImageFromAlbums33(activity);
		return;
	}
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    if (PermissionsChecker.lacksPermissions(activity, permissions)) {
      activity.showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
      activity.requestPermissions(permissions, 106);
    } else {
      ImageGetter.getImageFromAlbums(activity);
    }
  }

  /**
   * Camera shortcut with the same permission text and request code 107 as the first option of the
   * picture dialog.
   */
  public static void openCamera(final MyBaseActivity activity){
    ImageGetter.newCurCutImagePath(activity);
    String[] permissions = new String[]{Manifest.permission.CAMERA};
    if (PermissionsChecker.lacksPermissions(activity, permissions)) {
      activity.showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
      activity.requestPermissions(permissions, 107);
    } else {
      ImageGetter.takeImage(activity);
    }
  }

  /**
   * Video recording shortcut; one request covers the camera and audio permissions together, under
   * code 117.
   */
  public static void openCameraVideo(final MyBaseActivity activity){
    ImageGetter.newCurCutVideoPath(activity);
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    if (PermissionsChecker.lacksPermissions(activity, permissions)) {
      activity.showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
      activity.requestPermissions(permissions, 117);
    } else {
      ImageGetter.takeVideo(activity);
    }
  }
}
