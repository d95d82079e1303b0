/*
 * Collects typed references to the twenty-one required views of the fragment_home layout: an
 * ImageView, a SeekBar, a RelativeLayout, two guidelines, six TableLayouts and ten TextViews. The
 * inflate overloads inflate that layout and pass its root to bind. bind searches the root's
 * descendants by id, one after another, and builds the object only when every search succeeds. A
 * failed search ends the sequence and throws a NullPointerException naming the missing id. The
 * resulting object only holds references, so reading or changing the views goes through its public
 * fields and getRoot.
 */
package calrevex.com.android.luniSolarCalendarPro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calrevex.com.android.luniSolarCalendarPro.R;

/**
 * FragmentHomeBinding implements the generated ViewBinding contract for views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The cast in bind requires the top element of fragment_home to be a ConstraintLayout; any other
   * root class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set once in the constructor; bind makes sure each is non-null before that
   * happens.
   */
  @NonNull
  public final ImageView gifImageview;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView moonAge;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TableLayout tableLayout0;

  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableLayout tableLayout121;

  @NonNull
  public final TableLayout tableLayout122;

  @NonNull
  public final TableLayout tableLayout123;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewOPSun;

  @NonNull
  public final TextView textViewSun;

  @NonNull
  public final TextView textViewSunT;

  /**
   * Only bind calls this private constructor. Ten TextView parameters sit side by side, so their
   * order here, in the field assignments and at the call in bind must stay aligned, or fields
   * silently swap views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gifImageview,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView moonAge,
      @NonNull RelativeLayout relativeLayout, @NonNull SeekBar seekBar,
      @NonNull TableLayout tableLayout0, @NonNull TableLayout tableLayout1,
      @NonNull TableLayout tableLayout121, @NonNull TableLayout tableLayout122,
      @NonNull TableLayout tableLayout123, @NonNull TableLayout tableLayout2,
      @NonNull TextView textView, @NonNull TextView textView0, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView5, @NonNull TextView textViewDay,
      @NonNull TextView textViewOPSun, @NonNull TextView textViewSun,
      @NonNull TextView textViewSunT) {
    this.rootView = rootView;
    this.gifImageview = gifImageview;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.moonAge = moonAge;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.tableLayout0 = tableLayout0;
    this.tableLayout1 = tableLayout1;
    this.tableLayout121 = tableLayout121;
    this.tableLayout122 = tableLayout122;
    this.tableLayout123 = tableLayout123;
    this.tableLayout2 = tableLayout2;
    this.textView = textView;
    this.textView0 = textView0;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.textViewDay = textViewDay;
    this.textViewOPSun = textViewOPSun;
    this.textViewSun = textViewSun;
    this.textViewSunT = textViewSunT;
  }

  /**
   * Returns the same root bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root element's layout_ attributes are not
   * resolved and the result is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as it came from fragment_home and holds every
   * required id below rootView.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // id names the view about to be searched, so a break leaves it on the first absent view. For
      // example, if gifImageview is missing, nothing after it is searched and the message names
      // gifImageview.
      id = R.id.gifImageview;
      // The declared type drives the cast inside findChildViewById; a view with this id but of
      // another class causes a ClassCastException rather than the missing-view error.
      ImageView gifImageview = ViewBindings.findChildViewById(rootView, id);
      if (gifImageview == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.moonAge;
      TextView moonAge = ViewBindings.findChildViewById(rootView, id);
      if (moonAge == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tableLayout0;
      TableLayout tableLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout0 == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableLayout121;
      TableLayout tableLayout121 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout121 == null) {
        break missingId;
      }

      id = R.id.tableLayout122;
      TableLayout tableLayout122 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout122 == null) {
        break missingId;
      }

      id = R.id.tableLayout123;
      TableLayout tableLayout123 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout123 == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewOPSun;
      TextView textViewOPSun = ViewBindings.findChildViewById(rootView, id);
      if (textViewOPSun == null) {
        break missingId;
      }

      id = R.id.textViewSun;
      TextView textViewSun = ViewBindings.findChildViewById(rootView, id);
      if (textViewSun == null) {
        break missingId;
      }

      id = R.id.textViewSunT;
      TextView textViewSunT = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunT == null) {
        break missingId;
      }

      // Reached only after all twenty-one views were found; the arguments follow the constructor's
      // order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, gifImageview, guideline1,
          guideline2, moonAge, relativeLayout, seekBar, tableLayout0, tableLayout1, tableLayout121,
          tableLayout122, tableLayout123, tableLayout2, textView, textView0, textView10, textView11,
          textView5, textViewDay, textViewOPSun, textViewSun, textViewSunT);
    }
    // The numeric id is converted to its package:type/entry resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a complete binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
