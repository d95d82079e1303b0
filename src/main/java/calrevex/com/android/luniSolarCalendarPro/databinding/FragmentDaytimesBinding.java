/*
 * Gives typed, named access to the views of the fragment_daytimes layout, so callers read fields
 * instead of searching by id. Both inflate overloads build the view tree from that layout and hand
 * its root to bind. bind looks up every required child by id in a fixed order and constructs the
 * binding only when all twenty-five are present. The first id that cannot be found stops the
 * search and is reported by resource name in a NullPointerException. After construction every
 * reference is final, and getRoot hands back the ConstraintLayout root for the caller to display.
 */
package calrevex.com.android.luniSolarCalendarPro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * FragmentDaytimesBinding implements the generated ViewBinding contract for views.
 */
public final class FragmentDaytimesBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the inflated root to that type, so the
   * layout's top element must be a ConstraintLayout or the cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields let callers use the views directly; none can be null because bind only
   * calls the constructor after checking each lookup.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TableLayout tableLayout3;

  @NonNull
  public final TableLayout tableLayout5;

  /**
   * The twenty TextView fields share one type, so the compiler cannot tell them apart when they
   * are passed positionally.
   */
  @NonNull
  public final TextView textViewDayLength;

  @NonNull
  public final TextView textViewMoonRise;

  @NonNull
  public final TextView textViewMoonSet;

  @NonNull
  public final TextView textViewMoonTransit;

  @NonNull
  public final TextView textViewSunRise;

  @NonNull
  public final TextView textViewSunSet;

  @NonNull
  public final TextView textViewsunAstroDay;

  @NonNull
  public final TextView textViewsunAstroNight;

  @NonNull
  public final TextView textViewsunBlueDay;

  @NonNull
  public final TextView textViewsunBlueNight;

  @NonNull
  public final TextView textViewsunCivilDay;

  @NonNull
  public final TextView textViewsunCivilNight;

  @NonNull
  public final TextView textViewsunGoldEDay;

  @NonNull
  public final TextView textViewsunGoldENight;

  @NonNull
  public final TextView textViewsunGoldSDay;

  @NonNull
  public final TextView textViewsunGoldSNight;

  @NonNull
  public final TextView textViewsunNadir;

  @NonNull
  public final TextView textViewsunNauticalDay;

  @NonNull
  public final TextView textViewsunNauticalNight;

  @NonNull
  public final TextView textViewsunNoon;

  /**
   * Private, so instances come only from bind. Parameters are positional and many share a type:
   * swapping two TextView arguments here or at the call in bind still compiles but points a field
   * at the wrong view.
   */
  private FragmentDaytimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TableLayout tableLayout2, @NonNull TableLayout tableLayout3,
      @NonNull TableLayout tableLayout5, @NonNull TextView textViewDayLength,
      @NonNull TextView textViewMoonRise, @NonNull TextView textViewMoonSet,
      @NonNull TextView textViewMoonTransit, @NonNull TextView textViewSunRise,
      @NonNull TextView textViewSunSet, @NonNull TextView textViewsunAstroDay,
      @NonNull TextView textViewsunAstroNight, @NonNull TextView textViewsunBlueDay,
      @NonNull TextView textViewsunBlueNight, @NonNull TextView textViewsunCivilDay,
      @NonNull TextView textViewsunCivilNight, @NonNull TextView textViewsunGoldEDay,
      @NonNull TextView textViewsunGoldENight, @NonNull TextView textViewsunGoldSDay,
      @NonNull TextView textViewsunGoldSNight, @NonNull TextView textViewsunNadir,
      @NonNull TextView textViewsunNauticalDay, @NonNull TextView textViewsunNauticalNight,
      @NonNull TextView textViewsunNoon) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tableLayout2 = tableLayout2;
    this.tableLayout3 = tableLayout3;
    this.tableLayout5 = tableLayout5;
    this.textViewDayLength = textViewDayLength;
    this.textViewMoonRise = textViewMoonRise;
    this.textViewMoonSet = textViewMoonSet;
    this.textViewMoonTransit = textViewMoonTransit;
    this.textViewSunRise = textViewSunRise;
    this.textViewSunSet = textViewSunSet;
    this.textViewsunAstroDay = textViewsunAstroDay;
    this.textViewsunAstroNight = textViewsunAstroNight;
    this.textViewsunBlueDay = textViewsunBlueDay;
    this.textViewsunBlueNight = textViewsunBlueNight;
    this.textViewsunCivilDay = textViewsunCivilDay;
    this.textViewsunCivilNight = textViewsunCivilNight;
    this.textViewsunGoldEDay = textViewsunGoldEDay;
    this.textViewsunGoldENight = textViewsunGoldENight;
    this.textViewsunGoldSDay = textViewsunGoldSDay;
    this.textViewsunGoldSNight = textViewsunGoldSNight;
    this.textViewsunNadir = textViewsunNadir;
    this.textViewsunNauticalDay = textViewsunNauticalDay;
    this.textViewsunNauticalNight = textViewsunNauticalNight;
    this.textViewsunNoon = textViewsunNoon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element have no parent to
   * resolve against, and the returned root is attached nowhere; the caller must add it itself.
   */
  @NonNull
  public static FragmentDaytimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaytimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attachToRoot is false so inflate
    // returns the layout's own root rather than the parent, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.fragment_daytimes, parent, false);
    // Attaching is done here by hand instead; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_daytimes, not only one from inflate; all
   * required children must be descendants of rootView.
   */
  @NonNull
  public static FragmentDaytimesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed. If
      // both guidelines are found but tableLayout2 is not, id equals R.id.tableLayout2 and later
      // views are never searched.
      id = R.id.guideline1;
      // findChildViewById returns the found view cast to the declared type, so a view with this id
      // but another class raises a ClassCastException here instead of reaching the null check.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The order of checks follows the constructor's parameter order; changing it only affects
      // which id is named when several views are absent.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.tableLayout3;
      TableLayout tableLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout3 == null) {
        break missingId;
      }

      id = R.id.tableLayout5;
      TableLayout tableLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout5 == null) {
        break missingId;
      }

      id = R.id.textViewDayLength;
      TextView textViewDayLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewDayLength == null) {
        break missingId;
      }

      id = R.id.textViewMoonRise;
      TextView textViewMoonRise = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoonRise == null) {
        break missingId;
      }

      id = R.id.textViewMoonSet;
      TextView textViewMoonSet = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoonSet == null) {
        break missingId;
      }

      id = R.id.textViewMoonTransit;
      TextView textViewMoonTransit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoonTransit == null) {
        break missingId;
      }

      id = R.id.textViewSunRise;
      TextView textViewSunRise = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunRise == null) {
        break missingId;
      }

      id = R.id.textViewSunSet;
      TextView textViewSunSet = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunSet == null) {
        break missingId;
      }

      id = R.id.textViewsunAstroDay;
      TextView textViewsunAstroDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunAstroDay == null) {
        break missingId;
      }

      id = R.id.textViewsunAstroNight;
      TextView textViewsunAstroNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunAstroNight == null) {
        break missingId;
      }

      id = R.id.textViewsunBlueDay;
      TextView textViewsunBlueDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunBlueDay == null) {
        break missingId;
      }

      id = R.id.textViewsunBlueNight;
      TextView textViewsunBlueNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunBlueNight == null) {
        break missingId;
      }

      id = R.id.textViewsunCivilDay;
      TextView textViewsunCivilDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunCivilDay == null) {
        break missingId;
      }

      id = R.id.textViewsunCivilNight;
      TextView textViewsunCivilNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunCivilNight == null) {
        break missingId;
      }

      id = R.id.textViewsunGoldEDay;
      TextView textViewsunGoldEDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunGoldEDay == null) {
        break missingId;
      }

      id = R.id.textViewsunGoldENight;
      TextView textViewsunGoldENight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunGoldENight == null) {
        break missingId;
      }

      id = R.id.textViewsunGoldSDay;
      TextView textViewsunGoldSDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunGoldSDay == null) {
        break missingId;
      }

      id = R.id.textViewsunGoldSNight;
      TextView textViewsunGoldSNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunGoldSNight == null) {
        break missingId;
      }

      id = R.id.textViewsunNadir;
      TextView textViewsunNadir = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunNadir == null) {
        break missingId;
      }

      id = R.id.textViewsunNauticalDay;
      TextView textViewsunNauticalDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunNauticalDay == null) {
        break missingId;
      }

      id = R.id.textViewsunNauticalNight;
      TextView textViewsunNauticalNight = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunNauticalNight == null) {
        break missingId;
      }

      id = R.id.textViewsunNoon;
      TextView textViewsunNoon = ViewBindings.findChildViewById(rootView, id);
      if (textViewsunNoon == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the argument order must match the
      // constructor's parameter order exactly.
      return new FragmentDaytimesBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tableLayout2, tableLayout3, tableLayout5, textViewDayLength, textViewMoonRise,
          textViewMoonSet, textViewMoonTransit, textViewSunRise, textViewSunSet, textViewsunAstroDay,
          textViewsunAstroNight, textViewsunBlueDay, textViewsunBlueNight, textViewsunCivilDay,
          textViewsunCivilNight, textViewsunGoldEDay, textViewsunGoldENight, textViewsunGoldSDay,
          textViewsunGoldSNight, textViewsunNadir, textViewsunNauticalDay, textViewsunNauticalNight,
          textViewsunNoon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like "id/textViewsunNoon" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind never yields a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
