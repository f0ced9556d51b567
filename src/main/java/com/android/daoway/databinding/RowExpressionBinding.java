/*
 * Wraps the row_expression layout, whose root is itself the only view exposed: a MyImageView. bind
 * casts the root and stores the same object as both rootView and ivExpression, so there is no
 * child lookup and no missing-view error.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class RowExpressionBinding implements ViewBinding {
  @NonNull
  private final MyImageView rootView;

  @NonNull
  public final MyImageView ivExpression;

  private RowExpressionBinding(@NonNull MyImageView rootView, @NonNull MyImageView ivExpression) {
    this.rootView = rootView;
    this.ivExpression = ivExpression;
  }

  @Override
  @NonNull
  public MyImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExpressionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as ivExpression, and a root that is not a MyImageView makes this cast
    // throw ClassCastException.
    MyImageView ivExpression = (MyImageView) rootView;

    return new RowExpressionBinding((MyImageView) rootView, ivExpression);
  }
}
