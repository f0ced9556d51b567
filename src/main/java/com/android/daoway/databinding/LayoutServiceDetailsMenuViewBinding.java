/*
 * Binds a service details menu: five Buttons and four separator Views under a root LinearLayout.
 * The inflate overloads turn the layout into views and pass the root to bind; bind can also wrap a
 * view inflated elsewhere. bind checks all ten IDs in a fixed order and builds the object only if
 * each exists, so a returned instance always has every button and separator. The references are
 * final, so listeners and visibility changes made through them apply to the same views for the
 * instance's whole life.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutServiceDetailsMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnServiceChat;

  /**
   * The fields ending in Line are plain Views, so only View methods such as setVisibility are
   * available on them; there are four, paired by name with the chat, comment, search and share
   * buttons.
   */
  @NonNull
  public final View btnServiceChatLine;

  @NonNull
  public final Button btnServiceCollection;

  @NonNull
  public final Button btnServiceComment;

  @NonNull
  public final View btnServiceCommentLine;

  /**
   * btnServiceMain and btnServiceCollection have no separator field of their own.
   */
  @NonNull
  public final Button btnServiceMain;

  @NonNull
  public final Button btnServiceSearch;

  @NonNull
  public final View btnServiceSearchLine;

  @NonNull
  public final Button btnServiceShare;

  @NonNull
  public final View btnServiceShareLine;

  private LayoutServiceDetailsMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnServiceChat, @NonNull View btnServiceChatLine,
      @NonNull Button btnServiceCollection, @NonNull Button btnServiceComment,
      @NonNull View btnServiceCommentLine, @NonNull Button btnServiceMain,
      @NonNull Button btnServiceSearch, @NonNull View btnServiceSearchLine,
      @NonNull Button btnServiceShare, @NonNull View btnServiceShareLine) {
    this.rootView = rootView;
    this.btnServiceChat = btnServiceChat;
    this.btnServiceChatLine = btnServiceChatLine;
    this.btnServiceCollection = btnServiceCollection;
    this.btnServiceComment = btnServiceComment;
    this.btnServiceCommentLine = btnServiceCommentLine;
    this.btnServiceMain = btnServiceMain;
    this.btnServiceSearch = btnServiceSearch;
    this.btnServiceSearchLine = btnServiceSearchLine;
    this.btnServiceShare = btnServiceShare;
    this.btnServiceShareLine = btnServiceShareLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceDetailsMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached menu with no layout parameters from a container; the caller attaches it
    // and sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceDetailsMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root layout parameters suited to that
    // container without adding it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_service_details_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceDetailsMenuViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, so if several views are absent the exception names the first
    // of them in that order; for example, missing both btn_service_search and btn_service_share
    // reports btn_service_search.
    missingId: {
      id = R.id.btn_service_chat;
      Button btnServiceChat = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceChat == null) {
        break missingId;
      }

      id = R.id.btn_service_chat_line;
      View btnServiceChatLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceChatLine == null) {
        break missingId;
      }

      id = R.id.btn_service_collection;
      Button btnServiceCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceCollection == null) {
        break missingId;
      }

      id = R.id.btn_service_comment;
      Button btnServiceComment = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceComment == null) {
        break missingId;
      }

      id = R.id.btn_service_comment_line;
      View btnServiceCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceCommentLine == null) {
        break missingId;
      }

      id = R.id.btn_service_main;
      Button btnServiceMain = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceMain == null) {
        break missingId;
      }

      id = R.id.btn_service_search;
      Button btnServiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceSearch == null) {
        break missingId;
      }

      id = R.id.btn_service_search_line;
      View btnServiceSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceSearchLine == null) {
        break missingId;
      }

      id = R.id.btn_service_share;
      Button btnServiceShare = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceShare == null) {
        break missingId;
      }

      id = R.id.btn_service_share_line;
      View btnServiceShareLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceShareLine == null) {
        break missingId;
      }

      // The constructor receives all ten children plus the root, cast to LinearLayout; a root of
      // any other type throws ClassCastException at this point.
      return new LayoutServiceDetailsMenuViewBinding((LinearLayout) rootView, btnServiceChat,
          btnServiceChatLine, btnServiceCollection, btnServiceComment, btnServiceCommentLine,
          btnServiceMain, btnServiceSearch, btnServiceSearchLine, btnServiceShare,
          btnServiceShareLine);
    }
    // getResourceName maps the stored ID back to its package:id/name string, which becomes the
    // NullPointerException message so the absent view can be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
