/*
 * Hosts the home screen: a bottom bar with car, map and pay card tabs, a side drawer whose header
 * and menu depend on the user, and a Firebase listener that opens the update screen when the
 * remote version is newer. onCreate wires the drawer and builds a HomePresenter with this activity
 * as its view, then starts it. The presenter calls back into the HomeView methods here to fill the
 * drawer and switch tabs. The current tab is held only in the buttons' alpha. The map fragment
 * stays underneath, while the cars or cards fragment sits on the back stack above it.
 */
package com.syvalio.app.presentation.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mo2o.mcmsdk.datamodel.MCMNotification;
import com.mo2o.mcmsdk.interfaces.INotificationClosed;
import com.syvalio.app.BuildConfig;
import com.syvalio.app.R;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.base.WebViewActivity;
import com.syvalio.app.presentation.billing.BillingActivity;
import com.syvalio.app.presentation.car.list.CarsListFragment;
import com.syvalio.app.presentation.card.CardsFragment;
import com.syvalio.app.presentation.home.map.MapFragment;
import com.syvalio.app.presentation.inbox.InboxActivity;
import com.syvalio.app.presentation.promotion.PromotionDialogFragment;
import com.syvalio.app.presentation.refuel.finish.RefuelFinishDialogFragment;
import com.syvalio.app.presentation.updateApp.UpdateAppActivity;
import com.syvalio.app.presentation.user.edit.UserEditActivity;
import com.syvalio.app.presentation.user.login.LoginActivity;
import com.syvalio.app.presentation.utils.CustomAppValues;
import com.syvalio.app.presentation.utils.ImageUtils;
import com.syvalio.app.presentation.views.SFAlertDialog;

import java.util.HashMap;
import java.util.List;

public class HomeActivity extends ToolbarActivity<HomePresenter>
    implements NavigationView.OnNavigationItemSelectedListener, HomeView, INotificationClosed {

  /**
   * Alpha 1 marks the selected tab and 0.6 the others. goToCars, goToMap, goToPayCards and
   * onBackPressed read these exact values back to find the current tab.
   */
  private static final float ALPHA_SELECT = 1f;
  private static final float ALPHA_UNSELECT = 0.6f;
  /**
   * Tabs shrink from 1 to 0.8 around their own centre (pivot 0.5 of their size), over 200 ms.
   */
  private static final float SCALE_NORMAL = 1f;
  private static final float SCALE_DOWN = 0.8f;
  private static final float SCALE_POINT = 0.5f;
  private static final int ANIM_DURATION = 200;
  public static final String URL_ABOUT = "https://www.pumpstation.example/ayuda/";

  /**
   * Plain launch intent for this screen, with no extras.
   */
  public static Intent getIntent(Context context) {
    return new Intent(context, HomeActivity.class);
  }

  @BindView(R.id.main_bottom_bar) View mBottomBarLayout;
  @BindView(R.id.main_bottom_bar_button_car) ImageButton mBottomBarCar;
  @BindView(R.id.main_bottom_bar_button_map) ImageButton mBottomBarMap;
  @BindView(R.id.main_bottom_bar_button_card) ImageButton mBottomBarCard;

  @BindView(R.id.home_drawer_layout) DrawerLayout mDrawer;
  @BindView(R.id.home_nav_view) NavigationView mNavigationView;
  @BindView(R.id.home_nav_footer) TextView mNavigationFooter;
  private TextView mDrawerTitleTextView;
  private TextView mDrawerCloseSessionTextView;
  private ImageView mPhotoImage;
  private ImageView mLogoImage;
  private View mHeaderNoUserView;
  private View mHeaderUserView;

  // FIREBASE DATABASE MANAGING
  private DatabaseReference mDatabase;
  /**
   * The stored version must be a string of numbers and dots. For example, "1.2.34" becomes
   * 1002034 before the comparison.
   */
  private ValueEventListener mEvent = new ValueEventListener() {
    @Override public void onDataChange(DataSnapshot dataSnapshot) {
      // The value is cast to String, so the stored node must hold text. Firebase calls
      // onDataChange once with the current value and again on each change, so a version published
      // while home is open also triggers the check.
      String version = (String) dataSnapshot.getValue();
      int version_int = versionNumber(version);
      checkUpdateApp(version_int);
    }

    // A cancelled read leaves the screen as it is, with no update check.
    @Override public void onCancelled(DatabaseError databaseError) {

    }
  };

  @Override public int getLayout() {
    return R.layout.activity_home;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // These header lookups use the bound mNavigationView, so binding must be done by the time
    // super.onCreate returns.
    mNavigationView.setNavigationItemSelectedListener(this);
    View navView = mNavigationView.getHeaderView(0);
    mDrawerTitleTextView = navView.findViewById(R.id.drawer_name_text);
    mDrawerCloseSessionTextView = navView.findViewById(R.id.drawer_close_session_text);
    mPhotoImage = navView.findViewById(R.id.drawer_photo_view);
    mLogoImage = navView.findViewById(R.id.drawer_logo_view);
    mHeaderNoUserView = navView.findViewById(R.id.drawer_header_no_user);
    mHeaderUserView = navView.findViewById(R.id.drawer_header_user);

    mBottomBarLayout.setBackgroundColor(CustomAppValues.getPrimaryColor());
    mNavigationView.setBackgroundColor(CustomAppValues.getPrimaryColor());
    mNavigationView.setItemIconTintList(null);
    // The presenter gets this activity as its HomeView and is started at once. Its calls to the
    // view setters can therefore come before the bottom bar and the map fragment below are set up.
    presenter =
        new HomePresenter(InteractorsInjector.getInteractorExecutor(),
            InteractorsInjector.getLogoutInteractor(this.getApplicationContext()),
            InteractorsInjector.getGetUserInteractor(this.getApplicationContext()),
            InteractorsInjector.getGetPreferencesInteractor(this.getApplicationContext()), this);
    presenter.start();

    // Car and card start shrunk. setBottonBarMap then marks the map tab as selected, to match the
    // MapFragment added next.
    mBottomBarCar.startAnimation(getScaleDown());
    mBottomBarCard.startAnimation(getScaleDown());
    setBottonBarMap();
    // The MapFragment is added without a back stack entry. It stays as the base that goToMap
    // uncovers when it pops the cars or cards fragment.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.main_container, new MapFragment())
        .commit();
    if (CustomAppValues.isPromoActive()) displaySyvalioLeftLogo();
    // mDatabase is set here because onPostCreate, which runs after onCreate, attaches the version
    // listener through it.
    mDatabase = FirebaseDatabase.getInstance().getReference();
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The listener is attached on versions/android, the same path onDestroy removes it from.
    mDatabase.child("versions").child("android").addValueEventListener(mEvent);
  }

  /**
   * Detaches mEvent from the path it was added on when the activity is destroyed.
   */
  @Override protected void onDestroy() {
    mDatabase.child("versions").child("android").removeEventListener(mEvent);
    super.onDestroy();
  }

  public void openDrawer() {
    mDrawer.openDrawer(GravityCompat.START);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 318 must match the request code passed to startActivityForResult in
    // onNavigationItemSelected. Any other request or result code is ignored.
    if (requestCode == 318
        && resultCode == UserEditActivity.RESULT_CODE) {
      // The photo is reloaded only when the edit screen returned a URL. The name is always taken
      // from the result.
      if (data.hasExtra(UserEditActivity.EXTRA_URL)) {
        displayImage(data.getStringExtra(UserEditActivity.EXTRA_URL));
      }
      mDrawerTitleTextView.setText(data.getStringExtra(UserEditActivity.EXTRA_NAME));
    }
  }

  @Override public void onBackPressed() {
    // With the map tab current and its bottom sheet open, back only collapses the sheet. In every
    // other case, including when the cars or cards tab is current, back finishes the activity
    // rather than popping the back stack.
    if (mBottomBarMap.getAlpha() == ALPHA_SELECT) {
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      // The isEmpty and instanceof guards send any other first fragment to finish as well.
      if (!fragments.isEmpty() && fragments.get(0) instanceof MapFragment) {
        MapFragment fragment = (MapFragment) fragments.get(0);
        if (fragment.isShowingBottomSheet()) {
          fragment.collapseBottomSheet();
        } else {
          this.finish();
        }
      } else {
        this.finish();
      }
    } else {
      this.finish();
    }
  }

  /**
   * Home is finished after login starts, so back from login does not return here.
   */
  private void goToLogin() {
    startActivity(new Intent(this, LoginActivity.class));
    this.finish();
  }

  /**
   * Inflates the signed-in menu and wires the close-session link. Unlike setDrawerNoUser, it
   * leaves the header views' visibility as the layout sets it.
   */
  private void setDrawerWithUser(String userName) {
    // Fill user data
    mDrawerTitleTextView.setText(userName);
    // Close session action
    mDrawerCloseSessionTextView.setOnClickListener(mOnCloseSessionClick);
    // Choose drawer menu
    mNavigationView.inflateMenu(R.menu.drawer_menu_user);
  }

  /**
   * The logo gets a bundled drawable first. ImageUtils.loadIn then loads the configured header
   * logo into the same view, sized to header_logo_size.
   */
  private void setDrawerNoUser() {
    // Header image
    mLogoImage.setImageResource(R.drawable.logo_white);
    // Choose drawer menu
    mNavigationView.inflateMenu(R.menu.drawer_menu_no_user);
    ImageUtils.loadIn(this, mLogoImage, CustomAppValues.getLogoHeader(),
        (int) getResources().getDimension(R.dimen.header_logo_size));
    // Header without user information
    mHeaderNoUserView.setVisibility(View.VISIBLE);
    mHeaderUserView.setVisibility(View.GONE);
  }

  /**
   * Must run after a menu is inflated. The null check covers a menu that has no code item.
   */
  private void removeCodeOptionMenu() {
    MenuItem code = mNavigationView.getMenu().findItem(R.id.drawer_code);
    if (code != null) {
      code.setVisible(false);
    }
  }

  /**
   * fillAfter keeps the 0.8 size after the animation ends, so an unselected tab stays shrunk until
   * getScaleUp runs on it.
   */
  private ScaleAnimation getScaleDown() {
    ScaleAnimation anim =
        new ScaleAnimation(SCALE_NORMAL, SCALE_DOWN, SCALE_NORMAL, SCALE_DOWN, Animation.RELATIVE_TO_SELF,
            SCALE_POINT, Animation.RELATIVE_TO_SELF, SCALE_POINT);
    anim.setDuration(ANIM_DURATION);
    anim.setFillAfter(true);
    return anim;
  }

  private ScaleAnimation getScaleUp() {
    ScaleAnimation anim =
        new ScaleAnimation(SCALE_DOWN, SCALE_NORMAL, SCALE_DOWN, SCALE_NORMAL, Animation.RELATIVE_TO_SELF,
            SCALE_POINT, Animation.RELATIVE_TO_SELF, SCALE_POINT);
    anim.setDuration(ANIM_DURATION);
    anim.setFillAfter(true);
    return anim;
  }

  /**
   * Each added fragment goes on the back stack above the map, so one popBackStack removes it and
   * shows the map again.
   */
  private void addFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .add(R.id.main_container, fragment)
        .addToBackStack("")
        .commit();
  }

  @OnClick(R.id.main_bottom_bar_button_car) public void onClickCar(View view) {
    presenter.onClickCars();
  }

  @OnClick(R.id.main_bottom_bar_button_map) public void onClickMap(View view) {
    presenter.onClickMap();
  }

  @OnClick(R.id.main_bottom_bar_button_card) public void onClickPayCard(View view) {
    presenter.onClickPayCards();
  }

  /**
   * Asks for confirmation first. Only the positive button logs out through the presenter, then
   * opens login and finishes home. The negative button just closes the dialog.
   */
  private View.OnClickListener mOnCloseSessionClick = new View.OnClickListener() {
    @Override public void onClick(View v) {
      final SFAlertDialog mdf =
          new SFAlertDialog(HomeActivity.this, false, R.drawable.ic_big_error,
              getString(R.string.home_lateralMenu_closeSession),
              getString(R.string.home_lateralMenu_questionCloseSession));
      mdf.setOnPositiveClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mdf.dismiss();
          presenter.logout();
          goToLogin();
        }
      });
      mdf.setOnNegativeClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mdf.dismiss();
        }
      });
      mdf.show();
    }
  };

  /**
   * Major, minor and patch as the digits of a number in base 1000, so that "1.10.0" (1010000)
   * comes after "1.2.33" (1002033). A missing part counts as 0.
   */
  private static int versionNumber(String version) {
    // Parts after the third are ignored, and the ordering holds while each part stays below 1000.
    // For example, "2" gives 2000000 and "1.2" gives 1002000.
    String[] parts = version.trim().split("\\.");
    int number = 0;
    for (int i = 0; i < 3; i++) {
      number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
    }
    return number;
  }

  /**
   * The bundled "1.2.33" becomes 1002033. A remote "1.2.34" (1002034) is greater, so the update
   * screen opens and home finishes.
   */
  private void checkUpdateApp(int number) {
    // The installed VERSION_NAME goes through the same conversion, so both sides compare as
    // base-1000 numbers. An equal or lower remote version keeps home open.
    int versionNumber = versionNumber(BuildConfig.VERSION_NAME);
    if (number > versionNumber) {
      startActivity(new Intent(this, UpdateAppActivity.class));
      this.finish();
    }
  }

  /**
   * The dialog is shown with getFragmentManager, the platform manager, not the support manager
   * that holds the tab fragments.
   */
  private void showPromoDialog() {
    PromotionDialogFragment promotionDialogFragment =
        PromotionDialogFragment.getInstance(this.getString(R.string.syvalio_cancel),
            new PromotionDialogFragment.Callback() {

              @Override public void accessWithoutCode() {
              }

              @Override public void newCode() {
                // getIntent here is the activity's own launching intent, not the static factory.
                // Finishing and starting it again reruns onCreate, so a new presenter is created
                // and started.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
              }
            });
    promotionDialogFragment.show(getFragmentManager(), "");
  }

  /**
   * From the map tab, car scales up, map scales down, nothing is popped, and CarsListFragment goes
   * on the back stack above the map. From the cards tab, card scales down and its fragment is
   * popped first, so it is replaced instead of left under the cars list.
   */
  @Override public void goToCars() {
    mBottomBarCar.startAnimation(getScaleUp());
    if (mBottomBarMap.getAlpha() == ALPHA_SELECT) {
      mBottomBarMap.startAnimation(getScaleDown());
    }
    if (mBottomBarCard.getAlpha() == ALPHA_SELECT) {
      mBottomBarCard.startAnimation(getScaleDown());
    }
    // This test still sees the old alpha, because the new alphas are set only below.
    if (mBottomBarCard.getAlpha() == ALPHA_SELECT) {
      getSupportFragmentManager().popBackStack();
    }
    mBottomBarCar.setAlpha(ALPHA_SELECT);
    mBottomBarMap.setAlpha(ALPHA_UNSELECT);
    mBottomBarCard.setAlpha(ALPHA_UNSELECT);
    addFragment(new CarsListFragment());
  }

  /**
   * The single pop removes the cars or cards fragment added by addFragment and uncovers the base
   * MapFragment.
   */
  @Override public void goToMap() {
    setBottonBarMap();
    getSupportFragmentManager().popBackStack();
  }

  /**
   * Only a tab that was selected gets shrunk, so a tab already at 0.8 is not animated again. The
   * map button is scaled up on every call.
   */
  private void setBottonBarMap() {
    if (mBottomBarCar.getAlpha() == ALPHA_SELECT) {
      mBottomBarCar.startAnimation(getScaleDown());
    }
    mBottomBarMap.startAnimation(getScaleUp());
    if (mBottomBarCard.getAlpha() == ALPHA_SELECT) {
      mBottomBarCard.startAnimation(getScaleDown());
    }
    mBottomBarCar.setAlpha(ALPHA_UNSELECT);
    mBottomBarMap.setAlpha(ALPHA_SELECT);
    mBottomBarCard.setAlpha(ALPHA_UNSELECT);
  }

  /**
   * Mirrors goToCars. If cars was current, its fragment is popped before CardsFragment is added,
   * because the pop test runs before the alphas are reset.
   */
  @Override public void goToPayCards() {
    if (mBottomBarCar.getAlpha() == ALPHA_SELECT) {
      mBottomBarCar.startAnimation(getScaleDown());
    }
    if (mBottomBarMap.getAlpha() == ALPHA_SELECT) {
      mBottomBarMap.startAnimation(getScaleDown());
    }
    mBottomBarCard.startAnimation(getScaleUp());
    if (mBottomBarCar.getAlpha() == ALPHA_SELECT) {
      getSupportFragmentManager().popBackStack();
    }
    mBottomBarCar.setAlpha(ALPHA_UNSELECT);
    mBottomBarMap.setAlpha(ALPHA_UNSELECT);
    mBottomBarCard.setAlpha(ALPHA_SELECT);
    addFragment(new CardsFragment());
  }

  @Override public void goToUpdateApp() {

  }

  /**
   * Signed-in drawer without the code option. setViewUserWithCode below keeps that option.
   */
  @Override public void setViewUser(String userName) {
    setDrawerWithUser(userName);
    removeCodeOptionMenu();
  }

  @Override public void setViewUserWithCode(String userName) {
    setDrawerWithUser(userName);
  }

  /**
   * Visitor drawer with the code item hidden. setViewNotLoguedWithCode keeps it.
   */
  @Override public void setViewNotLogued() {
    setDrawerNoUser();
    removeCodeOptionMenu();
  }

  @Override public void setViewNotLoguedWithCode() {
    setDrawerNoUser();
  }

  /**
   * The positive button sends the user to login and finishes home.
   */
  @Override public void showErrorUserNotLogued() {
    final SFAlertDialog modal =
        new SFAlertDialog(this, true, R.drawable.ic_error_no_user,
            getString(R.string.syvalio_registerAlert_title),
            getString(R.string.syvalio_registerAlert_description),
            getString(R.string.syvalio_registerAlert_button));
    modal.setOnPositiveClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        modal.dismiss();
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        HomeActivity.this.finish();
      }
    });
    modal.show();
  }

  /**
   * Called both by the presenter and by onActivityResult. The photo is sized to user_photo_size.
   */
  @Override public void displayImage(String url) {
    ImageUtils.loadIn(this, mPhotoImage, url,
        (int) HomeActivity.this.getResources().getDimension(R.dimen.user_photo_size));
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void connectionError() {
  }

  @Override public void error(String error) {
  }

  /**
   * Every selection closes the drawer and returns true, including ids the switch does not match.
   */
  @Override public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.drawer_user:
        startActivityForResult(new Intent(this, UserEditActivity.class),
            318);
        break;
      case R.id.drawer_billing:
        startActivity(new Intent(this, BillingActivity.class));
        break;
      case R.id.drawer_notifications:
        startActivity(new Intent(this, InboxActivity.class));
        break;
      case R.id.drawer_code:
        showPromoDialog();
        break;
      case R.id.drawer_identify:
        goToLogin();
        break;
      case R.id.drawer_about:
        startActivity(WebViewActivity.getIntent(this, URL_ABOUT,
            getString(R.string.home_lateralMenu_about)));
        break;
    }
    mDrawer.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Only a notification whose params hold a string under RefuelFinishDialogFragment.PARAM_TICKET
   * opens RefuelFinishDialogFragment for that id. A missing map or key does nothing.
   */
  @Override public void onNotificationClosed(MCMNotification mcmNotification) {
    HashMap<String, Object> params = mcmNotification.getmParams();
    if (params != null) {
      String idSales = (String) params.get(RefuelFinishDialogFragment.PARAM_TICKET);
      if (idSales != null) {
        RefuelFinishDialogFragment fragment =
            RefuelFinishDialogFragment.getFragment(idSales);
        fragment.show(getFragmentManager(), "");
      }
    }
  }
}
