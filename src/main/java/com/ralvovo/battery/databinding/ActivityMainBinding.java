/*
 * Inflates or wraps the activity_main layout and hands MainActivity typed references to its views.
 * Both inflate methods end in bind, which looks up each required view by id in a fixed order and
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Nothing is cached: every call inflates or searches anew, and the fields are
 * final once set.
 */
package com.ralvovo.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvovo.battery.R;

/**
 * Binds activity_main: a LinearLayout root with the views MainActivity reads, all required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, narrower than the View the interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvTimer;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnPreview,
      @NonNull Button btnSave, @NonNull ImageView ivArrow, @NonNull ImageView ivMore,
      @NonNull TextView tvHelp, @NonNull TextView tvPrivacy, @NonNull TextView tvSetTime,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSave = btnSave;
    this.ivArrow = ivArrow;
    this.ivMore = ivMore;
    this.tvHelp = tvHelp;
    this.tvPrivacy = tvPrivacy;
    this.tvSetTime = tvSetTime;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is asked for, so the parent still supplies
    // layout parameters and the view is added by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id; only a full
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSetTime;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, btnPreview, btnSave, ivArrow, ivMore,
          tvHelp, tvPrivacy, tvSetTime, tvTimer);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:id/tvTimer when tvTimer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
