/*
 * Connects HomeActivity to its layout. The constructor finds each required view by id inside
 * source, checks its type and stores it in the activity's fields. It also sets click listeners on
 * the three bottom bar buttons, which call onClickCar, onClickMap and onClickPayCard. The button
 * views are kept in view7f0801c2, view7f0801c4 and view7f0801c3 so unbind can detach their
 * listeners. unbind nulls each field it set and may run only once.
 */
package com.syvalio.app.presentation.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;

public class HomeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private HomeActivity target;

  private View view7f0801c2;

  private View view7f0801c4;

  private View view7f0801c3;

  /**
   * With no source view given, the window's decor view is the root searched for every id.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The base binding runs first here and super.unbind runs last in unbind, so base fields are
    // set before these and cleared after them.
    super(target, source);

    this.target = target;

    View view;
    // A view missing from the layout makes findRequiredView throw, naming the quoted field and
    // method, rather than leaving a null field.
    target.mBottomBarLayout = Utils.findRequiredView(source, R.id.main_bottom_bar, "field 'mBottomBarLayout'");
    view = Utils.findRequiredView(source, R.id.main_bottom_bar_button_car, "field 'mBottomBarCar' and method 'onClickCar'");
    target.mBottomBarCar = Utils.castView(view, R.id.main_bottom_bar_button_car, "field 'mBottomBarCar'", ImageButton.class);
    view7f0801c2 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCar(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_bar_button_map, "field 'mBottomBarMap' and method 'onClickMap'");
    target.mBottomBarMap = Utils.castView(view, R.id.main_bottom_bar_button_map, "field 'mBottomBarMap'", ImageButton.class);
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMap(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_bar_button_card, "field 'mBottomBarCard' and method 'onClickPayCard'");
    target.mBottomBarCard = Utils.castView(view, R.id.main_bottom_bar_button_card, "field 'mBottomBarCard'", ImageButton.class);
    view7f0801c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPayCard(clicked);
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.home_nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mNavigationFooter = Utils.findRequiredViewAsType(source, R.id.home_nav_footer, "field 'mNavigationFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The target is nulled before anything else, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBarLayout = null;
    target.mBottomBarCar = null;
    target.mBottomBarMap = null;
    target.mBottomBarCard = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.mNavigationFooter = null;

    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;

    super.unbind();
  }
}
