/*
 * Binds the fragment_compass layout to one typed field per view. inflate builds the layout
 * detached, adds it to the parent if asked, and hands the root to bind. bind looks up eight child
 * views by id in a fixed order, then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding never changes after bind returns.
 */
package calrevex.com.android.luniSolarCalendarPro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calrevex.com.android.luniSolarCalendarPro.R;

/**
 * FragmentCompassBinding implements the generated ViewBinding contract for views.
 */
public final class FragmentCompassBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts it, so that view must be a ConstraintLayout;
   * otherwise bind fails with a ClassCastException after all eight lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView compassimageView;

  @NonNull
  public final ImageView headimageView;

  @NonNull
  public final ImageView headimageView0;

  @NonNull
  public final ImageView moonimageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView sunimageView;

  @NonNull
  public final ImageView timeimageView;

  @NonNull
  public final ImageView zodiacimageView;

  private FragmentCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView compassimageView,
      @NonNull ImageView headimageView,
      @NonNull ImageView headimageView0,
      @NonNull ImageView moonimageView,
      @NonNull SeekBar seekBar,
      @NonNull ImageView sunimageView,
      @NonNull ImageView timeimageView,
      @NonNull ImageView zodiacimageView) {
    this.rootView = rootView;
    this.compassimageView = compassimageView;
    this.headimageView = headimageView;
    this.headimageView0 = headimageView0;
    this.moonimageView = moonimageView;
    this.seekBar = seekBar;
    this.sunimageView = sunimageView;
    this.timeimageView = timeimageView;
    this.zodiacimageView = zodiacimageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards. This keeps root as the
    // layout's own top view, which bind expects; inflating attached would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    // A true attachToParent needs a non-null parent. When it is false, the parent only supplies
    // layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.compassimageView;
      // The order of these lookups decides which id is reported when several views are missing.
      // With both headimageView and seekBar absent, the message names headimageView.
      ImageView compassimageView = ViewBindings.findChildViewById(rootView, id);
      if (compassimageView == null) {
        break missingId;
      }

      id = R.id.headimageView;
      ImageView headimageView = ViewBindings.findChildViewById(rootView, id);
      if (headimageView == null) {
        break missingId;
      }

      id = R.id.headimageView0;
      ImageView headimageView0 = ViewBindings.findChildViewById(rootView, id);
      if (headimageView0 == null) {
        break missingId;
      }

      id = R.id.moonimageView;
      ImageView moonimageView = ViewBindings.findChildViewById(rootView, id);
      if (moonimageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sunimageView;
      ImageView sunimageView = ViewBindings.findChildViewById(rootView, id);
      if (sunimageView == null) {
        break missingId;
      }

      id = R.id.timeimageView;
      ImageView timeimageView = ViewBindings.findChildViewById(rootView, id);
      if (timeimageView == null) {
        break missingId;
      }

      id = R.id.zodiacimageView;
      ImageView zodiacimageView = ViewBindings.findChildViewById(rootView, id);
      if (zodiacimageView == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned a view, so every @NonNull field gets
      // a real reference.
      return new FragmentCompassBinding((ConstraintLayout) rootView, compassimageView,
          headimageView, headimageView0, moonimageView, seekBar, sunimageView, timeimageView,
          zodiacimageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, in the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
