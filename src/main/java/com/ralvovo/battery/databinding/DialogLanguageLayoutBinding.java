/*
 * Wraps dialog_language_layout, whose root is a CardView holding the close icon and the
 * RecyclerView of languages. bind checks ivClose, then reschangelang, and throws for the first
 * absent one; the inflate methods only produce the root and pass it on to bind.
 */
package com.ralvovo.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvovo.battery.R;

/**
 * Binds dialog_language_layout: a CardView root with ivClose and reschangelang, both required.
 */
public final class DialogLanguageLayoutBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot returns the card itself.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView reschangelang;

  private DialogLanguageLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView reschangelang) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.reschangelang = reschangelang;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves any attaching to the caller.
   */
  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_layout, parent, false);
    if (attachToParent) {
      // Reached only when attaching was asked for, after inflation without attachment, so the root
      // is added once; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.reschangelang;
      RecyclerView reschangelang = ViewBindings.findChildViewById(rootView, id);
      if (reschangelang == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView.
      return new DialogLanguageLayoutBinding((CardView) rootView, ivClose, reschangelang);
    }
    // With both views found this is never reached; otherwise id holds the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
