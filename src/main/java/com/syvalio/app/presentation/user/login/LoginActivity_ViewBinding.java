/*
 * Binds LoginActivity's fields to layout views by id and connects text, editor-action and click
 * listeners to the activity's handler methods. The constructor does every lookup and registration
 * at once. unbind reverses them, removing each listener from the view it was added to and clearing
 * the activity's fields. Views and text watchers are kept in fields only so that unbind can reach
 * them again.
 */
package com.syvalio.app.presentation.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  private View view7f08019f;

  /**
   * Kept so the same watcher instance can be removed in unbind, since removal matches by instance.
   */
  private TextWatcher view7f08019fTextWatcher;

  private View view7f0801b6;

  private TextWatcher view7f0801b6TextWatcher;

  private View view7f0801af;

  private View view7f0801ae;

  private View view7f0801b3;

  private View view7f0801b9;

  private View view7f0801b1;

  /**
   * Looks ids up from the window's decor view, so the content view must already be set; onCreate
   * calls setContentView before binding.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.login_logo_image, "field 'mLogoImage'", ImageView.class);
    // If the id is missing from the layout, the lookup throws with this description naming the
    // field and methods, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.layout_email_edittext, "field 'mEmailEdit' and method 'changedTextOnEmail'");
    target.mEmailEdit = Utils.castView(view, R.id.layout_email_edittext, "field 'mEmailEdit'", SFEditText.class);
    view7f08019f = view;
    view7f08019fTextWatcher = new TextWatcher() {
      // Only onTextChanged is forwarded; the activity handler takes no arguments, so the details
      // of the change are dropped.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changedTextOnEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08019fTextWatcher);
    target.mEmailInput = Utils.findRequiredViewAsType(source, R.id.layout_email_inputlayout, "field 'mEmailInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_password_edittext, "field 'mPasswordEdit', method 'onEditorAction', and method 'changedTextOnPassword'");
    target.mPasswordEdit = Utils.castView(view, R.id.login_password_edittext, "field 'mPasswordEdit'", SFEditText.class);
    view7f0801b6 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p1);
      }
    });
    view7f0801b6TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changedTextOnPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801b6TextWatcher);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.login_password_inputlayout, "field 'mPasswordInput'", TextInputLayout.class);
    target.mKeepSessionSwitch = Utils.findRequiredViewAsType(source, R.id.login_keep_session_switch, "field 'mKeepSessionSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.login_aceppt_button, "method 'onClickLogin'");
    view7f0801af = view;
    // A debouncing listener filters taps that come in quick succession, so one burst of taps does
    // not start several reCAPTCHA runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_access_no_register_text, "method 'onClickHome'");
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_button, "method 'onClickGoogleLogin'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'onClickRegister'");
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pass_text, "method 'onClickForgotPass'");
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPass(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before teardown; a second unbind then finds
    // null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released along with the layout.
    target.mLogoImage = null;
    target.mEmailEdit = null;
    target.mEmailInput = null;
    target.mPasswordEdit = null;
    target.mPasswordInput = null;
    target.mKeepSessionSwitch = null;

    ((TextView) view7f08019f).removeTextChangedListener(view7f08019fTextWatcher);
    // The watcher was removed on the line above, and only then are both references dropped, since
    // unbind has no other way back to them.
    view7f08019fTextWatcher = null;
    view7f08019f = null;
    ((TextView) view7f0801b6).setOnEditorActionListener(null);
    ((TextView) view7f0801b6).removeTextChangedListener(view7f0801b6TextWatcher);
    view7f0801b6TextWatcher = null;
    view7f0801b6 = null;
    // Click listeners are replaced with null because a view holds only one.
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
  }
}
