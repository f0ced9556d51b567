/*
 * Wraps the activity_chat layout with typed, non-null references to its LinearLayout root and 35
 * child views, among them a RecyclerView, a PasteEditText input, a ViewPager and the buttons and
 * containers around them. Both inflate overloads delegate to bind, which runs 35 null-checked
 * lookups in field order. It then hands the results to the private constructor, or throws naming
 * the first absent id. Each holder is fixed once built and stays tied to the view tree it was
 * bound to.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.daoway.R;
import com.easemob.chatuidemo.widget.PasteEditText;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Outermost view of the layout. Unlike the two certification bindings it is a LinearLayout, and
   * the cast at the end of bind enforces that.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same app_title_layout id as the certification screen but is typed here as
   * LinearLayout, so this layout must declare it as one.
   */
  @NonNull
  public final LinearLayout appTitleLayout;

  @NonNull
  public final LinearLayout barBottom;

  @NonNull
  public final TextView barBottom2;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final LinearLayout btnPicture;

  @NonNull
  public final TextView btnPressToSpeak;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageButton btnSetModeKeyboard;

  @NonNull
  public final ImageButton btnSetModeVoice;

  @NonNull
  public final LinearLayout btnTakePicture;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final FrameLayout chatBottomAtLayout;

  @NonNull
  public final ImageView chatBtnBack;

  @NonNull
  public final ImageView chatBtnCall;

  @NonNull
  public final ImageView chatBtnFavorieNotice;

  @NonNull
  public final ImageView chatBtnMenu;

  @NonNull
  public final ImageView chatBtnOrder;

  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView chatTextName;

  @NonNull
  public final TextView chatTvAtTech;

  @NonNull
  public final TextView chatTvAtUser;

  @NonNull
  public final PasteEditText etSendmessage;

  @NonNull
  public final ImageView ivEmoticonsChecked;

  @NonNull
  public final ImageView ivEmoticonsNormal;

  /**
   * Bound to R.id.list; it is the only RecyclerView this holder keeps.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final LinearLayout recordingContainer;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final TextView tvSystemFlag;

  /**
   * The only ViewPager held here, and the last view bind looks up.
   */
  @NonNull
  public final ViewPager vPager;

  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appTitleLayout, @NonNull LinearLayout barBottom,
      @NonNull TextView barBottom2, @NonNull LinearLayout btnLocation,
      @NonNull ImageButton btnMore, @NonNull LinearLayout btnPicture,
      @NonNull TextView btnPressToSpeak, @NonNull Button btnSend,
      @NonNull ImageButton btnSetModeKeyboard, @NonNull ImageButton btnSetModeVoice,
      @NonNull LinearLayout btnTakePicture, @NonNull LinearLayout btnVideo,
      @NonNull FrameLayout chatBottomAtLayout, @NonNull ImageView chatBtnBack,
      @NonNull ImageView chatBtnCall, @NonNull ImageView chatBtnFavorieNotice,
      @NonNull ImageView chatBtnMenu, @NonNull ImageView chatBtnOrder,
      @NonNull FrameLayout chatContentLayout, @NonNull TextView chatTextName,
      @NonNull TextView chatTvAtTech, @NonNull TextView chatTvAtUser,
      @NonNull PasteEditText etSendmessage, @NonNull ImageView ivEmoticonsChecked,
      @NonNull ImageView ivEmoticonsNormal, @NonNull RecyclerView list,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llFaceContainer,
      @NonNull ImageView micImage, @NonNull LinearLayout moreLayout,
      @NonNull ProgressBar pbLoadMore, @NonNull LinearLayout recordingContainer,
      @NonNull TextView recordingHint, @NonNull TextView tvSystemFlag, @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.barBottom = barBottom;
    this.barBottom2 = barBottom2;
    this.btnLocation = btnLocation;
    this.btnMore = btnMore;
    this.btnPicture = btnPicture;
    this.btnPressToSpeak = btnPressToSpeak;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.btnTakePicture = btnTakePicture;
    this.btnVideo = btnVideo;
    this.chatBottomAtLayout = chatBottomAtLayout;
    this.chatBtnBack = chatBtnBack;
    this.chatBtnCall = chatBtnCall;
    this.chatBtnFavorieNotice = chatBtnFavorieNotice;
    this.chatBtnMenu = chatBtnMenu;
    this.chatBtnOrder = chatBtnOrder;
    this.chatContentLayout = chatContentLayout;
    this.chatTextName = chatTextName;
    this.chatTvAtTech = chatTvAtTech;
    this.chatTvAtUser = chatTvAtUser;
    this.etSendmessage = etSendmessage;
    this.ivEmoticonsChecked = ivEmoticonsChecked;
    this.ivEmoticonsNormal = ivEmoticonsNormal;
    this.list = list;
    this.llBtnContainer = llBtnContainer;
    this.llFaceContainer = llFaceContainer;
    this.micImage = micImage;
    this.moreLayout = moreLayout;
    this.pbLoadMore = pbLoadMore;
    this.recordingContainer = recordingContainer;
    this.recordingHint = recordingHint;
    this.tvSystemFlag = tvSystemFlag;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, the top of the tree every field was found in.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Attaching through the inflater would
    // make it return parent, and bind would then look for the children under the wrong view, so
    // the root is added by hand below instead.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup below follows one pattern: set id, search, and on null break out with id naming
    // the absent view. Only the final step returns, so leaving the block always means a view was
    // missing.
    missingId: {
      id = R.id.app_title_layout;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // none has the id. Its generic result is cast to LinearLayout on assignment, so a view of
      // another class with this id throws ClassCastException instead of the missing-id message.
      LinearLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bar_bottom;
      LinearLayout barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }

      // bar_bottom_2 is looked up separately from bar_bottom, and both must be present for bind to
      // succeed.
      id = R.id.bar_bottom_2;
      TextView barBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (barBottom2 == null) {
        break missingId;
      }

      id = R.id.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_picture;
      LinearLayout btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak;
      TextView btnPressToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnPressToSpeak == null) {
        break missingId;
      }

      // Lookups run in field order, so the earliest missing view wins. If btn_send and vPager are
      // both absent, this eighth lookup breaks first and only btn_send is reported.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      ImageButton btnSetModeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      ImageButton btnSetModeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      LinearLayout btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.chat_bottom_at_layout;
      FrameLayout chatBottomAtLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomAtLayout == null) {
        break missingId;
      }

      id = R.id.chat_btn_back;
      ImageView chatBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnBack == null) {
        break missingId;
      }

      id = R.id.chat_btn_call;
      ImageView chatBtnCall = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnCall == null) {
        break missingId;
      }

      id = R.id.chat_btn_favorie_notice;
      ImageView chatBtnFavorieNotice = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnFavorieNotice == null) {
        break missingId;
      }

      id = R.id.chat_btn_menu;
      ImageView chatBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnMenu == null) {
        break missingId;
      }

      id = R.id.chat_btn_order;
      ImageView chatBtnOrder = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnOrder == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      FrameLayout chatContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatContentLayout == null) {
        break missingId;
      }

      id = R.id.chat_text_name;
      TextView chatTextName = ViewBindings.findChildViewById(rootView, id);
      if (chatTextName == null) {
        break missingId;
      }

      id = R.id.chat_tv_at_tech;
      TextView chatTvAtTech = ViewBindings.findChildViewById(rootView, id);
      if (chatTvAtTech == null) {
        break missingId;
      }

      id = R.id.chat_tv_at_user;
      TextView chatTvAtUser = ViewBindings.findChildViewById(rootView, id);
      if (chatTvAtUser == null) {
        break missingId;
      }

      // The assignment casts to PasteEditText, so a plain EditText declared under et_sendmessage
      // fails here with ClassCastException.
      id = R.id.et_sendmessage;
      PasteEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.iv_emoticons_checked;
      ImageView ivEmoticonsChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticonsChecked == null) {
        break missingId;
      }

      id = R.id.iv_emoticons_normal;
      ImageView ivEmoticonsNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticonsNormal == null) {
        break missingId;
      }

      // R here is the app's own com.android.daoway.R, not android.R, so this id must come from the
      // app's resources.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_face_container;
      LinearLayout llFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFaceContainer == null) {
        break missingId;
      }

      id = R.id.mic_image;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.recording_container;
      LinearLayout recordingContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingContainer == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = ViewBindings.findChildViewById(rootView, id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.tv_system_flag;
      TextView tvSystemFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemFlag == null) {
        break missingId;
      }

      // Last of the 35 lookups; getting past it means every child was found.
      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of the wrong
      // class with every child present therefore still fails, here, with ClassCastException.
      return new ActivityChatBinding((LinearLayout) rootView, appTitleLayout, barBottom,
          barBottom2, btnLocation, btnMore, btnPicture, btnPressToSpeak, btnSend,
          btnSetModeKeyboard, btnSetModeVoice, btnTakePicture, btnVideo, chatBottomAtLayout,
          chatBtnBack, chatBtnCall, chatBtnFavorieNotice, chatBtnMenu, chatBtnOrder,
          chatContentLayout, chatTextName, chatTvAtTech, chatTvAtUser, etSendmessage,
          ivEmoticonsChecked, ivEmoticonsNormal, list, llBtnContainer, llFaceContainer, micImage,
          moreLayout, pbLoadMore, recordingContainer, recordingHint, tvSystemFlag, vPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; if only vPager were missing, it would name the
    // vPager id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
