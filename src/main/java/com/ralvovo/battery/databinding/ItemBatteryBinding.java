/*
 * Binds the views of the item_battery layout: a ConstraintLayout root holding the btnPreview text
 * view, the inner csMain layout and two image views. The inflate overloads and bind share one
 * path: bind finds the four child views by id, throws naming the first one that is absent, and
 * otherwise wraps them with the root in a holder.
 */
package com.ralvovo.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvovo.battery.R;

public final class ItemBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPreview;

  @NonNull
  public final ConstraintLayout csMain;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Refers to the same object as rootView; bind sets it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ItemBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPreview, @NonNull ConstraintLayout csMain,
      @NonNull ImageView ivBattery, @NonNull ImageView ivSelect, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.csMain = csMain;
    this.ivBattery = ivBattery;
    this.ivSelect = ivSelect;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens just below, so a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnPreview;
      AppCompatTextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.csMain;
      ConstraintLayout csMain = ViewBindings.findChildViewById(rootView, id);
      if (csMain == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup is made for main because it is the root view itself, so it can't be missing; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ItemBatteryBinding((ConstraintLayout) rootView, btnPreview, csMain, ivBattery,
          ivSelect, main);
    }
    // Views found before the failing lookup are dropped; if ivSelect alone is missing, the three
    // earlier views are discarded and the message names ivSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
