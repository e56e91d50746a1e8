/*
 * Shows gas stations on a Google map and in a swipe-to-refresh list, with a bottom-sheet detail
 * panel, a search box and a child filter panel. The fragment is the view of MapPresenter. Clicks,
 * search text, marker taps and pull-to-refresh are forwarded to the presenter, which calls back
 * the MapView methods to draw markers, fill the list, move the camera, fill the detail sheet and
 * open dialogs. The presenter is built in onCreateView, started in onResume with the current
 * location-permission result, and finished in onPause. Map listeners are set only once getMapAsync
 * delivers the map, and only then is mapIsReady sent. Each marker's title holds its station id,
 * which is how marker taps are mapped back to stations.
 */
package com.syvalio.app.presentation.home.map;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvalio.app.R;
import com.syvalio.app.ScanStationService;
import com.syvalio.app.domain.model.FilterStation;
import com.syvalio.app.domain.model.GasPrice;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.acceptConditions.AcceptConditionsActivity;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.home.HomeActivity;
import com.syvalio.app.presentation.home.map.filter.FilterFragment;
import com.syvalio.app.presentation.refuel.RefuelActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.utils.LocationUtils;
import com.syvalio.app.presentation.utils.SFMetrics;
import com.syvalio.app.presentation.utils.StationServiceUtils;
import com.syvalio.app.presentation.views.SFAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment<MapPresenter> implements OnMapReadyCallback, MapView, GasStationRecyclerAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code passed to requestPermissions for the fine-location request made in
     * onCreateView.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 1;

    private static final int REQUEST_CODE_PERMISSION_NOTIFICATION = 3;

    /**
     * Zoom used when centering on the user's location, in centerMap(Location).
     */
    private static final int ZOOM = 11;

    /**
     * Zoom used with the fallback coordinates when the location is unknown.
     */
    private static final int ZOOM_FAR = 5;

    /**
     * Zoom used when a station's detail sheet is opened.
     */
    private static final int ZOOM_CLOSE = 16;

    /**
     * Fallback camera target used only by unknowLocation.
     */
    private static final double CENTER_MAP_LAT = 40.4378698;
    private static final double CENTER_MAP_LON = -3.8196189;

    @BindView(R.id.home_drawer_button)
    ImageButton mDrawerButton;
    @BindView(R.id.home_list_button)
    ImageButton mMapListButton;
    @BindView(R.id.home_filter_button)
    ImageButton mFilterButton;
    @BindView(R.id.no_stations_layout)
    View noStationsLayout;
    @BindView(R.id.home_search_edittext)
    EditText mSearchEdit;
    @BindView(R.id.home_search_icon)
    ImageView mSearchImage;
    @BindView(R.id.map_filter_container)
    FrameLayout mFilterContainer;
    @BindView(R.id.home_recycler)
    RecyclerView mGasStationsRecycler;
    @BindView(R.id.station_gasprice_progress)
    View mGasPriceProgress;
    @BindView(R.id.station_name_text)
    TextView mStationNameText;
    @BindView(R.id.station_address_text)
    TextView mStationAddressText;
    @BindView(R.id.station_no_prices_texts)
    TextView mStationNoPricesText;
    @BindView(R.id.station_distance_text)
    TextView mStationDistanceText;
    @BindView(R.id.station_unit_text)
    TextView mStationUnitText;
    @BindView(R.id.station_prices_layout)
    LinearLayout mPricesLayout;
    @BindView(R.id.station_services_layout)
    LinearLayout mServicesLayout;
    @BindView(R.id.station_logo_image)
    ImageView mStationLogoImage;
    @BindView(R.id.home_search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.station_phone_text)
    TextView mStationPhoneText;
    @BindView(R.id.home_gas_station_sheet)
    RelativeLayout mGasStationSheet;
    @BindView(R.id.station_home_refuel)
    Button mRefuelButton;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private GasStationRecyclerAdapter mAdapter;
    private GoogleMap mGoogleMap;
    /**
     * The same list instance is handed to the adapter, so loadList refills it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<Station> mStationList = new ArrayList<>();
    /**
     * Records whether the search UI is applied, so that changedSearchText switches the buttons and
     * icon only once on entering or leaving search.
     */
    private boolean mIsSearchMode = false;
    /**
     * Gets one CustomMarker for each station marker that has a logo, added in setIconToMarker.
     */
    private List<CustomMarker> customMarkerList = new ArrayList<>();
    private BottomSheetBehavior mBottomSheetBehaviour;
    /**
     * Both dialogs are created lazily and are never reset to null, so each is built and shown at
     * most once per fragment. checkBluetooth and showAlertLocationDisable share
     * enableBluetoothLocationDialog, so whichever runs first creates it and the other then does
     * nothing.
     */
    private SFAlertDialog enableBluetoothLocationDialog, messageRememberFuelDialog;
    /**
     * Created eagerly and added as a child fragment in onCreateView; showFilter relies on this
     * instance to reload its view.
     */
    private FilterFragment filterFragment = new FilterFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_map, container, false);

        // Binding must come before any @BindView field is used below.
        ButterKnife.bind(this, view);

        // Search mapView
        SupportMapFragment mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.home_map));
        // The map arrives later in onMapReady; until then mGoogleMap is null, so methods that use
        // it depend on that callback having run.
        mapFragment.getMapAsync(this);

        //Filter fragment
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Puts the filter panel into its container; hideFilter right after keeps it hidden until
        // the filter button is pressed.
        transaction.add(R.id.map_filter_container, filterFragment);
        transaction.commit();

        hideFilter();

        // checkNotificationPermission returns true below API 33, so notification permission is
        // only requested on API 33 and above.
        if (!checkNotificationPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                requestPermissions(permissions, REQUEST_CODE_PERMISSION_NOTIFICATION);
            }
        }

        // The permission result is not handled here; onResume passes a fresh
        // checkLocationPermission result to the presenter each time the fragment resumes.
        if (!checkLocationPermission()) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(permissions, REQUEST_CODE_PERMISSION_LOCATION);
        }

        mGasStationsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GasStationRecyclerAdapter(getActivity(), mStationList, this);
        mGasStationsRecycler.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(CustomAppValues.getPrimaryColor());

        // The presenter needs the bound views and adapter, so it is built after them; onResume and
        // every click handler assume it exists.
        mPresenter = new MapPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getStationsListInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getGetLocationInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getGetUserInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getStationPricesInteractor(getActivity().getApplicationContext()), this);
        // Used by every expand and collapse call and by isShowingBottomSheet.
        mBottomSheetBehaviour = BottomSheetBehavior.from(mGasStationSheet);

        SFMetrics.sendEvent(getContext(), SFMetrics.EVENT.MAP, SFMetrics.CATEGORY.VISUALIZATION, SFMetrics.ACTION.MAP);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the presenter on every resume, telling it whether fine location is granted.
        mPresenter.start(checkLocationPermission());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.finish();
    }

    @OnClick(R.id.home_drawer_button)
    public void onClickDrawer() {
        ((HomeActivity) getActivity()).openDrawer();
    }

    @OnClick(R.id.home_list_button)
    public void onClickList() {
        // Collapses the detail sheet and hides the filter before the presenter switches between
        // map and list.
        collapseBottomSheet();
        hideFilter();
        mPresenter.onClickMapListButton();
    }

    @OnClick(R.id.home_filter_button)
    public void onClickFilter() {
        // Toggles the filter panel; showFilter also reloads its contents.
        if (mFilterContainer.getVisibility() == View.GONE)
            showFilter();
        else
            hideFilter();
    }

    @OnClick(R.id.home_search_icon)
    public void onClickSearchIcon() {
        // Clearing the text fires changedSearchText with an empty string, which leaves search mode
        // and asks the presenter to reset the list.
        mSearchEdit.setText("");
        hideKeyboard(mSearchEdit);
    }

    @OnClick(R.id.station_navigation_button)
    public void onClickNavigation() {
        mPresenter.onClickNavigation();
    }

    @OnClick(R.id.station_home_refuel)
    public void onClickRefuel() {
        mPresenter.onClickRefuel();
    }

    @OnEditorAction(R.id.home_search_edittext)
    protected boolean onEditorAction(final int actionId) {
        // Only the search action is consumed, by hiding the keyboard; returning false for other
        // actions leaves them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(mSearchEdit);
            return true;
        } else {
            return false;
        }
    }

    @OnTextChanged(R.id.home_search_edittext)
    public void changedSearchText() {
        // The trimmed text drives the mode: whitespace-only input counts as empty. On the first
        // non-blank character the drawer, list and filter buttons are hidden, the icon becomes a
        // close icon and the list is shown. A query goes to the presenter only past two
        // characters: "ab" changes the UI but searches nothing, while "abc" and each later
        // keystroke call searchGasStation.
        String searchText = mSearchEdit.getText().toString().trim();

        if (searchText.length() > 0) {
            if (!mIsSearchMode) {
                mDrawerButton.setVisibility(View.GONE);
                mMapListButton.setVisibility(View.GONE);
                mFilterButton.setVisibility(View.GONE);
                hideFilter();
                mSearchImage.setImageResource(R.drawable.ic_close_dialog);
                showList();
                mIsSearchMode = true;
                collapseBottomSheet();
            }
            if (searchText.length() > 2) {
                mPresenter.searchGasStation(searchText);
            }
        } else {
            // Leaving search restores the buttons and icon and has the presenter rebuild the list.
            if (mIsSearchMode) {
                mDrawerButton.setVisibility(View.VISIBLE);
                mMapListButton.setVisibility(View.VISIBLE);
                mFilterButton.setVisibility(View.VISIBLE);
                mSearchImage.setImageResource(R.drawable.ic_search);
                mIsSearchMode = false;
                mPresenter.resetListGasStation();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            mGoogleMap = googleMap;
            mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Titles are set to the station id in loadMap, so parsing the title gives the
                    // id back. Returning true consumes the tap, so the map's own default marker
                    // behaviour does not run.
                    mPresenter.onClickGasStation(Long.parseLong(marker.getTitle()));
                    return true;
                }
            });

            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on empty map collapses an expanded detail sheet and always hides the
                    // filter.
                    if (mBottomSheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        collapseBottomSheet();
                    }

                    hideFilter();

                }
            });
            // The presenter is told the map is ready only after both listeners are set.
            mPresenter.mapIsReady();
        }
    }

    @Override
    public void onClickStation(Station station) {
        // The keyboard is closed first, since list taps can come from search results.
        hideKeyboard(mSearchEdit);
        mPresenter.onClickGasStation(station.getIdStation());
    }

    @Override
    public void hideFilter() {
        mFilterContainer.setVisibility(View.GONE);
    }

    @Override
    public void loadMap(List<Station> stations) {
        try {
            // Removes all existing markers before the new set is drawn; any exception here is
            // printed and ignored.
            mGoogleMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Markers need the activity for inflating and resources, so nothing is drawn while the
        // fragment is detached.
        if (isAdded() && getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            // Logo size in pixels, truncated to int, passed on to the async bitmap load.
            int markerLogoSize = (int) getActivity().getResources().getDimension(R.dimen.map_logo_size);

            int i = 0, s = stations.size();
            while (i < s) {
                Station gasStation = stations.get(i);
                if (getActivity() != null) {
                    MarkerOptions marker = new MarkerOptions()
                            .position(new LatLng(gasStation.getLatitude(), gasStation.getLongitude()))
                            .title(String.valueOf(gasStation.getIdStation()));

                    Marker googleMarker = mGoogleMap.addMarker(marker);

                    setIconToMarker(gasStation, inflater, googleMarker, markerLogoSize);
                }
                i++;
            }
        }
    }

    /**
     * Every marker first gets the white pin. Stations with a logo keep it while ImageUtils loads
     * the logo into a CustomMarker built from the custom_pin_map layout. Stations without a logo
     * switch to the grey pin straight away.
     */
    private void setIconToMarker(Station station, LayoutInflater inflater, Marker googleMarker, int markerLogoSize) {

        //Set default icon
        googleMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_map_white));
        if (station.hasLogo()) {
            CustomMarker customMarker = new CustomMarker(googleMarker, inflater.inflate(R.layout.custom_pin_map, null));

            customMarkerList.add(customMarker);

            //Set custom icon
            ImageUtils.asyncLoadBitmap(getActivity(), customMarker, station, markerLogoSize);
        } else {
            googleMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_map_grey));
        }
    }

    @Override
    public void loadList(List<Station> stations) {
        // Refills the shared list in place, so the adapter sees the change after
        // notifyDataSetChanged.
        mStationList.clear();
        mStationList.addAll(stations);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void connectionError() {
        showErrorConnection();
    }

    @Override
    public void error(String error) {
        showError(error);
    }

    @Override
    public void locationDisable() {
        // Passes true, so accepting the reminder leads to the location-disabled alert.
        showAlertRememberFuel(true);
    }

    @Override
    public void unknowLocation() {
        showAlertRememberFuel(true);
        // With no location, the camera moves to the fallback point at the far zoom.
        centerMap(CENTER_MAP_LAT, CENTER_MAP_LON, ZOOM_FAR);
    }

    @Override
    public void centerMap(Location location) {
        // Passes false, so accepting the reminder leads to the Bluetooth check. Because the
        // reminder dialog is built once, only the flag from the first call among these three
        // methods takes effect.
        showAlertRememberFuel(false);
        centerMap(location.getLatitude(), location.getLongitude(), ZOOM);
    }

    @Override
    public void showMap() {
        // The list button shows the icon of the other mode: the list icon while the map is shown,
        // the map icon while the list is shown.
        mMapListButton.setImageResource(R.drawable.ic_list_gas_stations);
        mGasStationsRecycler.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mMapListButton.setImageResource(R.drawable.ic_map);
        mGasStationsRecycler.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserLocation() {
        // The my-location layer is enabled only when permission is granted, but the my-location
        // button is enabled either way.
        if (checkLocationPermission()) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    public void updatePrices(List<GasPrice> prices) {
        // Prices arriving re-enable the refuel button, which showGasStationDetail disables. Each
        // price is added as a new view; the layout is emptied when the detail opens.
        enableRefuelButton();
        for (GasPrice price : prices) {
            GasPriceView gasPrice = new GasPriceView(getContext(), price.getName(), price.getPrice().doubleValue(), price.getColor());
            mPricesLayout.addView(gasPrice);
        }
    }

    @Override
    public void showGasStationDetail(Station gasStation) {
        // Refuel stays disabled until updatePrices runs for this station.
        disableRefuelButton();
        mStationNameText.setText(gasStation.getName());
        mStationAddressText.setText(gasStation.getAddressNotNull() + "\n" + gasStation.getStateNotNull() + " " + gasStation.getCountryNotNull());

        double distance = gasStation.getDistanceInKm();
        // A distance of exactly 0 leaves the previous distance and unit text unchanged. Below 1 km
        // the meters label is used, e.g. 0.4 gives meters and 2.3 gives km; the number itself is
        // formatted by LocationUtils.
        if (Double.compare(distance, 0) != 0) {
            mStationDistanceText.setText(LocationUtils.getDistanceFormatted(distance));
            if (distance < 1) {
                mStationUnitText.setText(getString(R.string.home_meters));
            } else {
                mStationUnitText.setText(getString(R.string.syvalio_km));
            }
        }

        mStationPhoneText.setVisibility(View.GONE);

        // Clears the previous station's prices so that updatePrices adds to an empty layout.
        mPricesLayout.removeAllViews();

        int iconServiceSize = (int) getActivity().getResources().getDimension(R.dimen.service_sheet_size);
        int iconServiceMargin = (int) getActivity().getResources().getDimension(R.dimen.generic_medium_margin);

        StationServiceUtils.addServices(mServicesLayout, gasStation.getServices(), getActivity(), iconServiceSize, iconServiceMargin);

        if (gasStation.hasLogo()) {
            int widthLogo = (int) getActivity().getResources().getDimension(R.dimen.station_logo_size);
            ImageUtils.loadIn(getActivity(), mStationLogoImage, gasStation, widthLogo);
            mStationLogoImage.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mStationLogoImage.setImageResource(R.drawable.ic_pump);
            mStationLogoImage.setBackgroundResource(R.drawable.circle_cream);
        }

        // The camera target is 0.0015 degrees of latitude south of the station, so the station is
        // drawn above the screen centre; a station at latitude 40.0000 targets 39.9985.
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        centerMap((gasStation.getLatitude() - 0.0015), gasStation.getLongitude(), ZOOM_CLOSE);
    }

    @Override
    public void openNavigator(Station gasStation) {
        // Builds a google.navigation URI from latitude and longitude and limits it to the Google
        // Maps package; resolveActivity checks that an installed app can handle it, and a toast is
        // shown otherwise.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + gasStation.getLatitude() + "," + gasStation.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            collapseBottomSheet();
            startActivity(mapIntent);
        } else {
            Toast.makeText(getContext(), getContext().getText(R.string.no_found_appCompatible), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goToRefuel(Station station) {
        collapseBottomSheet();
        Intent intent = RefuelActivity.getIntent(getActivity(), station);
        startActivity(intent);
    }

    @Override
    public void showErrorNoUserLogued() {
        // On confirm, the dialog closes, LoginActivity opens and the host activity is finished.
        final SFAlertDialog userNotLoguedDialog;
        userNotLoguedDialog = new SFAlertDialog(getActivity(), true, R.drawable.ic_error_no_user,
                getString(R.string.syvalio_registerAlert_title),
                getString(R.string.syvalio_registerAlert_description),
                getString(R.string.syvalio_registerAlert_button));
        userNotLoguedDialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNotLoguedDialog.dismiss();
                MapFragment.this.startActivity(new Intent(MapFragment.this.getActivity(), LoginActivity.class));
                MapFragment.this.getActivity().finish();
            }
        });
        userNotLoguedDialog.show();
    }

    @Override
    public void showMessageNoPricesAvailable() {
        mStationNoPricesText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMessageNoPricesAvailable() {
        mStationNoPricesText.setVisibility(View.GONE);
    }

    @Override
    public void showProgressPrices() {
        mGasPriceProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressPrices() {
        // INVISIBLE keeps the progress view's space in the layout, unlike GONE.
        mGasPriceProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoStationsMessage() {
        noStationsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoStationsMessage() {
        noStationsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSwipeRefresh() {
        // Stops the spinner that onRefresh started, only if it is still running.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void goToAcceptConditions() {
        Intent intent = AcceptConditionsActivity.getIntent(getActivity());
        startActivity(intent);
    }

    @Override
    public void startBeaconService() {
        // startForegroundService needs API 26 or later.
        getContext().startForegroundService(new Intent(getContext(), ScanStationService.class));
    }

    @Override
    public void stopBeaconService() {
        // Stopping also goes through startForegroundService, with EXTRA_STOP set to true on the
        // intent for the service to read.
        Intent intent = new Intent(getContext(), ScanStationService.class);
        intent.putExtra(ScanStationService.EXTRA_STOP, true);
        getContext().startForegroundService(intent);
    }

    public void collapseBottomSheet() {
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public boolean isShowingBottomSheet() {
        // True only in the expanded state; collapsed or other states return false.
        return mBottomSheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Asks the presenter for stations matching the filter, then tints the filter button: the
     * secondary color when a filter is applied, white otherwise. The cast assumes the button's
     * drawable is a BitmapDrawable.
     */
    public void filterStations(FilterStation filterStation, boolean isFilterApplied) {
        mPresenter.requestGasStation(filterStation);
        int colorIntId;

        if (isFilterApplied) {
            colorIntId = CustomAppValues.getSecondaryColor();
        } else {
            colorIntId = ContextCompat.getColor(getActivity(), R.color.sf_white);
        }

        BitmapDrawable filterBitmap = (BitmapDrawable) mFilterButton.getDrawable();
        filterBitmap.setColorFilter(colorIntId, PorterDuff.Mode.MULTIPLY);
    }

    private void showFilter() {
        // Refreshes the filter panel's contents before making it visible.
        filterFragment.reloadView();
        mFilterContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The camera position is always built, but animated only when the map has arrived; animation
     * exceptions are printed and ignored.
     */
    private void centerMap(double latitudeMap, double longitudeMap, int zoom) {

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitudeMap, longitudeMap))
                .zoom(zoom)
                .build();

        if (mGoogleMap != null) {
            try {
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true below API 33. It also returns true while the fragment is not added, without
     * touching the activity.
     */
    private boolean checkNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return !isAdded() || getActivity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkLocationPermission() {
        // Returns true while the fragment is not added, so onResume can call it without an
        // attached activity.
        return !isAdded() || getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter is treated like one with Bluetooth turned off. The dialog opens
        // the Bluetooth settings, and any failure to start them is printed before the dialog
        // closes.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (enableBluetoothLocationDialog == null) {
                enableBluetoothLocationDialog = new SFAlertDialog(getActivity(), true, R.drawable.ic_location_disable, getString(R.string.home_location_disableTitle),
                        getString(R.string.home_location_disableDescription), getString(R.string.syvalio_activate));
                enableBluetoothLocationDialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        enableBluetoothLocationDialog.dismiss();
                    }
                });
                enableBluetoothLocationDialog.show();
            }
        }
    }

    private void enableRefuelButton() {
        mRefuelButton.setEnabled(true);
        // Enabled state uses the app's primary color, and disabled state uses grey, so the color
        // matches the clickable state.
        mRefuelButton.setBackgroundColor(CustomAppValues.getPrimaryColor());
    }

    private void disableRefuelButton() {
        mRefuelButton.setEnabled(false);
        mRefuelButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.sf_grey));
    }

    /**
     * The dialog cannot be cancelled, so only its accept button closes it. The flag chooses the
     * follow-up: true shows the location-disabled alert, false runs the Bluetooth check.
     */
    private void showAlertRememberFuel(final Boolean locationDisable) {
        if (messageRememberFuelDialog == null) {
            messageRememberFuelDialog = new SFAlertDialog(getActivity(), false, R.drawable.logo_small, getString(R.string.syvalio_remember_refuel), "", getString(R.string.syvalio_accept));
            messageRememberFuelDialog.setCancelable(false);
            messageRememberFuelDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageRememberFuelDialog.dismiss();
                    if (locationDisable) {
                        showAlertLocationDisable();
                    } else {
                        checkBluetooth();
                    }
                }
            });
            messageRememberFuelDialog.show();
        }
    }

    private void showAlertLocationDisable() {
        if (enableBluetoothLocationDialog == null) {
            enableBluetoothLocationDialog = new SFAlertDialog(getActivity(), true, R.drawable.ic_location_disable, getString(R.string.home_location_disableTitle), getString(R.string.home_location_disableDescription), getString(R.string.syvalio_activate));
            enableBluetoothLocationDialog.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location-source settings screen, then closes the dialog.
                    Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                    enableBluetoothLocationDialog.dismiss();
                }
            });
            enableBluetoothLocationDialog.show();
        }
    }

    public void gotLogin() {

    }

    @Override
    public void onRefresh(){
        // Pull-to-refresh asks the presenter for the user location again; hideSwipeRefresh stops
        // the spinner afterwards.
        mPresenter.requestUserLocation(true);
    }
}
