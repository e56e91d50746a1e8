/*
 * Binds the map screen's views to fields of a MapFragment and routes their clicks, editor actions
 * and text changes to its handler methods. The constructor looks up each view by id under the
 * given root view and casts it to the field's type. Every view that gets a listener is also kept
 * in its own field, so unbind can later detach exactly those listeners. unbind then clears the
 * fragment's view fields and the listeners, and it may run only once per binding.
 */
package com.syvalio.app.presentation.home.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvalio.app.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MapFragment target;

  /**
   * These views are kept only so unbind can remove the listeners the constructor attached; the
   * fragment's own fields are cleared separately.
   */
  private View view7f0b01db;

  private View view7f0b01d1;

  private View view7f0b01d8;

  private View view7f0b01df;

  /**
   * The exact watcher instance added to the search field, kept because removeTextChangedListener
   * needs the same object that was added.
   */
  private TextWatcher view7f0b01dfTextWatcher;

  private View view7f0b01fd;

  private View view7f0b0203;

  private View view7f0b0201;

  /**
   * Each lookup is a required lookup, so a layout missing any of these ids, or holding a view of
   * another type, makes the constructor throw with the quoted field and method names in the
   * message.
   */
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_list_button, "field 'mMapListButton' and method 'onClickList'");
    target.mMapListButton = Utils.castView(view, R.id.home_list_button, "field 'mMapListButton'", ImageButton.class);
    view7f0b01db = view;
    // The debouncing listener collapses taps that come in quick succession before forwarding to
    // the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickList();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_drawer_button, "field 'mDrawerButton' and method 'onClickDrawer'");
    target.mDrawerButton = Utils.castView(view, R.id.home_drawer_button, "field 'mDrawerButton'", ImageButton.class);
    view7f0b01d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_filter_button, "field 'mFilterButton' and method 'onClickFilter'");
    target.mFilterButton = Utils.castView(view, R.id.home_filter_button, "field 'mFilterButton'", ImageButton.class);
    view7f0b01d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    target.mGasStationsRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mGasStationsRecycler'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.home_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_search_icon, "field 'mSearchImage' and method 'onClickSearchIcon'");
    target.mSearchImage = Utils.castView(view, R.id.home_search_icon, "field 'mSearchImage'", ImageView.class);
    view7f0b01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchIcon();
      }
    });
    // The search field gets two hooks, an editor-action listener and a text watcher, and unbind
    // removes both.
    view = Utils.findRequiredView(source, R.id.home_search_edittext, "field 'mSearchEdit', method 'onEditorAction', and method 'changedSearchText'");
    target.mSearchEdit = Utils.castView(view, R.id.home_search_edittext, "field 'mSearchEdit'", EditText.class);
    view7f0b01df = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's boolean is returned unchanged, telling the TextView whether the action,
        // such as the keyboard's action key, was consumed; the TextView and key event are not
        // passed on.
        return target.onEditorAction(actionId);
      }
    });
    view7f0b01dfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including each typed character. Only this callback forwards to the
        // fragment; the other two are left empty.
        target.changedSearchText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01dfTextWatcher);
    target.mGasStationSheet = Utils.findRequiredViewAsType(source, R.id.home_gas_station_sheet, "field 'mGasStationSheet'", RelativeLayout.class);
    target.mPricesLayout = Utils.findRequiredViewAsType(source, R.id.station_prices_layout, "field 'mPricesLayout'", LinearLayout.class);
    target.mServicesLayout = Utils.findRequiredViewAsType(source, R.id.station_services_layout, "field 'mServicesLayout'", LinearLayout.class);
    target.mStationNameText = Utils.findRequiredViewAsType(source, R.id.station_name_text, "field 'mStationNameText'", TextView.class);
    target.mStationPhoneText = Utils.findRequiredViewAsType(source, R.id.station_phone_text, "field 'mStationPhoneText'", TextView.class);
    target.mStationLogoImage = Utils.findRequiredViewAsType(source, R.id.station_logo_image, "field 'mStationLogoImage'", ImageView.class);
    target.mStationAddressText = Utils.findRequiredViewAsType(source, R.id.station_address_text, "field 'mStationAddressText'", TextView.class);
    target.mStationDistanceText = Utils.findRequiredViewAsType(source, R.id.station_distance_text, "field 'mStationDistanceText'", TextView.class);
    target.mStationUnitText = Utils.findRequiredViewAsType(source, R.id.station_unit_text, "field 'mStationUnitText'", TextView.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.map_filter_container, "field 'mFilterContainer'", FrameLayout.class);
    // Bound as a plain View, so any view type is accepted for the price progress indicator.
    target.mGasPriceProgress = Utils.findRequiredView(source, R.id.station_gasprice_progress, "field 'mGasPriceProgress'");
    view = Utils.findRequiredView(source, R.id.station_home_refuel, "field 'mRefuelButton' and method 'onClickRefuel'");
    target.mRefuelButton = Utils.castView(view, R.id.station_home_refuel, "field 'mRefuelButton'", Button.class);
    view7f0b0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefuel();
      }
    });
    target.mStationNoPricesText = Utils.findRequiredViewAsType(source, R.id.station_no_prices_texts, "field 'mStationNoPricesText'", TextView.class);
    target.noStationsLayout = Utils.findRequiredView(source, R.id.no_stations_layout, "field 'noStationsLayout'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The navigation button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.station_home_start_nav, "method 'onClickNavigation'");
    view7f0b0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the views; the fragment must not
    // use these fields after unbind.
    target.mMapListButton = null;
    target.mDrawerButton = null;
    target.mFilterButton = null;
    target.mGasStationsRecycler = null;
    target.mSearchLayout = null;
    target.mSearchImage = null;
    target.mSearchEdit = null;
    target.mGasStationSheet = null;
    target.mPricesLayout = null;
    target.mServicesLayout = null;
    target.mStationNameText = null;
    target.mStationPhoneText = null;
    target.mStationLogoImage = null;
    target.mStationAddressText = null;
    target.mStationDistanceText = null;
    target.mStationUnitText = null;
    target.mFilterContainer = null;
    target.mGasPriceProgress = null;
    target.mRefuelButton = null;
    target.mStationNoPricesText = null;
    target.noStationsLayout = null;
    target.swipeRefreshLayout = null;

    // Listeners are cleared on the stored views so the views no longer hold the anonymous
    // listeners, which capture the fragment.
    view7f0b01db.setOnClickListener(null);
    view7f0b01db = null;
    view7f0b01d1.setOnClickListener(null);
    view7f0b01d1 = null;
    view7f0b01d8.setOnClickListener(null);
    view7f0b01d8 = null;
    view7f0b01fd.setOnClickListener(null);
    view7f0b01fd = null;
    ((TextView) view7f0b01df).setOnEditorActionListener(null);
    ((TextView) view7f0b01df).removeTextChangedListener(view7f0b01dfTextWatcher);
    view7f0b01dfTextWatcher = null;
    view7f0b01df = null;
    view7f0b0203.setOnClickListener(null);
    view7f0b0203 = null;
    view7f0b0201.setOnClickListener(null);
    view7f0b0201 = null;
  }
}
