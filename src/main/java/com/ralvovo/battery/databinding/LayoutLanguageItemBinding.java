/*
 * Binds the imgcurrect image, the tvlanname text and the viewLineLng view of the
 * layout_language_item layout, whose root is a LinearLayout. Each inflate overload funnels into
 * bind, which checks the three ids in order and returns a holder only when every one of them is
 * found under the root.
 */
package com.ralvovo.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvovo.battery.R;

public final class LayoutLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgcurrect;

  @NonNull
  public final AppCompatTextView tvlanname;

  /**
   * Typed as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewLineLng;

  private LayoutLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgcurrect, @NonNull AppCompatTextView tvlanname,
      @NonNull View viewLineLng) {
    this.rootView = rootView;
    this.imgcurrect = imgcurrect;
    this.tvlanname = tvlanname;
    this.viewLineLng = viewLineLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgcurrect;
      AppCompatImageView imgcurrect = ViewBindings.findChildViewById(rootView, id);
      if (imgcurrect == null) {
        break missingId;
      }

      id = R.id.tvlanname;
      AppCompatTextView tvlanname = ViewBindings.findChildViewById(rootView, id);
      if (tvlanname == null) {
        break missingId;
      }

      id = R.id.viewLineLng;
      // Last lookup: if it returns null, id already holds R.id.viewLineLng and the exception names
      // it, even though the first two views were found.
      View viewLineLng = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLng == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutLanguageItemBinding((LinearLayout) rootView, imgcurrect, tvlanname,
          viewLineLng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
