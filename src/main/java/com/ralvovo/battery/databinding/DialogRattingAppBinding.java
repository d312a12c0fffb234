/*
 * Binds the two buttons, the rating bar and the txttitle text view of the dialog_ratting_app
 * layout, whose root is a CardView. Both inflate overloads hand the inflated root to bind, which
 * looks the four views up in a fixed order and either returns a holder with all of them or throws,
 * naming the first one missing.
 */
package com.ralvovo.battery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvovo.battery.R;

public final class DialogRattingAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txttitle;

  private DialogRattingAppBinding(@NonNull CardView rootView, @NonNull Button btnLater,
      @NonNull Button btnRateApp, @NonNull RatingBar ratingBar, @NonNull TextView txttitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRateApp = btnRateApp;
    this.ratingBar = ratingBar;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRattingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRattingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ratting_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRattingAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if btnLater and btnRateApp are found but ratingBar is not, id holds
    // R.id.ratingBar at the break, so the message names that resource and txttitle is never
    // searched.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      Button btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root cast throws ClassCastException if
      // it is not a CardView.
      return new DialogRattingAppBinding((CardView) rootView, btnLater, btnRateApp, ratingBar,
          txttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
