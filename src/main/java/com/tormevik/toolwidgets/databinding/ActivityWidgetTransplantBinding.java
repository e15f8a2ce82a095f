package com.tormevik.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormevik.toolwidgets.R;

import unnamed.StringUtil;

public final class ActivityWidgetTransplantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityWidgetTransplantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget_transplant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringUtil.get(""));
    }

    return new ActivityWidgetTransplantBinding((ConstraintLayout) rootView);
  }
}
