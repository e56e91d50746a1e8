/*
 * Connects the register fragment's fields to views found under the root view passed in, and routes
 * view events back to fragment methods through ButterKnife's Unbinder contract. The constructor
 * finds each view, checks its type and stores it on the fragment. It then attaches an
 * editor-action listener, text watchers, checked-change listeners or debounced click listeners as
 * each view needs. Every view that gets a listener is also kept in a private field, with its
 * watcher where one exists, so unbind can detach exactly what was attached. unbind is meant to run
 * once after construction, and a second call throws.
 */
package com.syvalio.app.presentation.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFCalendarPicker;
import com.syvalio.app.presentation.views.SFEditText;
import com.syvalio.app.presentation.views.SFSwitchCompat;

public class UserRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private UserRegisterFragment target;

  /**
   * Name edit view, kept so unbind can clear its editor-action listener and remove its text
   * watcher.
   */
  private View view7f0802a7;

  /**
   * The exact watcher instance added to the name field. removeTextChangedListener matches by
   * instance, so only this stored object can detach it.
   */
  private TextWatcher view7f0802a7TextWatcher;

  private View view7f0802a3;

  private TextWatcher view7f0802a3TextWatcher;

  private View view7f0802ab;

  private TextWatcher view7f0802abTextWatcher;

  private View view7f080295;

  private TextWatcher view7f080295TextWatcher;

  private View view7f0802b0;

  private TextWatcher view7f0802b0TextWatcher;

  private View view7f080291;

  private TextWatcher view7f080291TextWatcher;

  private View view7f08029b;

  private TextWatcher view7f08029bTextWatcher;

  private View view7f08028a;

  private TextWatcher view7f08028aTextWatcher;

  /**
   * The views from here on have no watcher, so unbind only resets their click or checked-change
   * listener.
   */
  private View view7f0802a6;

  private View view7f0800e9;

  private View view7f08025c;

  private View view7f0800e6;

  private View view7f080298;

  private View view7f0800ea;

  private View view7f08025d;

  public UserRegisterFragment_ViewBinding(UserRegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type, and the quoted text names the field in that error. The layout must therefore contain
    // every id bound here, or construction fails.
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.register_name_input, "field 'nameInput'", TextInputLayout.class);
    View view;
    // One lookup feeds the field and both callbacks, so the cast view and the listeners all refer
    // to the same object.
    view = Utils.findRequiredView(source, R.id.register_name_edittext, "field 'nameEdit', method 'onEditorActionName', and method 'changedTextName'");
    target.nameEdit = Utils.castView(view, R.id.register_name_edittext, "field 'nameEdit'", SFEditText.class);
    view7f0802a7 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. The fragment's boolean is returned as is, so true marks
        // the editor action as handled.
        return target.onEditorActionName(p1);
      }
    });
    // Of the three watcher hooks, only onTextChanged forwards anything; the before and after hooks
    // are left empty.
    view7f0802a7TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every change, including text set from code. No text is passed, so
        // changedTextName has to read nameEdit itself.
        target.changedTextName();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802a7TextWatcher);
    // The picker is bound as a field only. No callback is attached to it, and unbind just clears
    // the field.
    target.birthdatePicker = Utils.findRequiredViewAsType(source, R.id.register_birthdate_picker, "field 'birthdatePicker'", SFCalendarPicker.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.register_email_input, "field 'emailInput'", TextInputLayout.class);
    // Email follows the name pattern without the editor-action listener: one watcher, stored for
    // later removal. Password, confirmation, state, city, postal code and address repeat this
    // pattern.
    view = Utils.findRequiredView(source, R.id.register_email_edittext, "field 'emailEdit' and method 'changedTextEmail'");
    target.emailEdit = Utils.castView(view, R.id.register_email_edittext, "field 'emailEdit'", SFEditText.class);
    view7f0802a3 = view;
    view7f0802a3TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextEmail();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802a3TextWatcher);
    target.passInput = Utils.findRequiredViewAsType(source, R.id.register_pass_input, "field 'passInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_pass_edittext, "field 'passEdit' and method 'changedTextPass'");
    target.passEdit = Utils.castView(view, R.id.register_pass_edittext, "field 'passEdit'", SFEditText.class);
    view7f0802ab = view;
    view7f0802abTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextPass();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802abTextWatcher);
    target.confirmPassInput = Utils.findRequiredViewAsType(source, R.id.register_confirm_pass_input, "field 'confirmPassInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_confirm_pass_edittext, "field 'confirmPassEdit' and method 'changedTextConfirmPass'");
    target.confirmPassEdit = Utils.castView(view, R.id.register_confirm_pass_edittext, "field 'confirmPassEdit'", SFEditText.class);
    view7f080295 = view;
    view7f080295TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextConfirmPass();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080295TextWatcher);
    // From the state field on, each edit view is bound before its TextInputLayout, the reverse of
    // the fields above. Each lookup is independent, so the order does not change the result.
    view = Utils.findRequiredView(source, R.id.register_state_edittext, "field 'mStateEdittext' and method 'changedTextState'");
    target.mStateEdittext = Utils.castView(view, R.id.register_state_edittext, "field 'mStateEdittext'", SFEditText.class);
    view7f0802b0 = view;
    view7f0802b0TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextState();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0802b0TextWatcher);
    // The layout is bound as a field only. Errors for the state field would be shown through it,
    // while events come from the edit view above.
    target.mStateInput = Utils.findRequiredViewAsType(source, R.id.register_state_input, "field 'mStateInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_city_edittext, "field 'mCityEdittext' and method 'changedTextCity'");
    target.mCityEdittext = Utils.castView(view, R.id.register_city_edittext, "field 'mCityEdittext'", SFEditText.class);
    view7f080291 = view;
    view7f080291TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextCity();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080291TextWatcher);
    target.mCityInput = Utils.findRequiredViewAsType(source, R.id.register_city_input, "field 'mCityInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_cp_edittext, "field 'mCpEdittext' and method 'changedTextCP'");
    target.mCpEdittext = Utils.castView(view, R.id.register_cp_edittext, "field 'mCpEdittext'", SFEditText.class);
    view7f08029b = view;
    view7f08029bTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextCP();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08029bTextWatcher);
    target.mCpInput = Utils.findRequiredViewAsType(source, R.id.register_cp_input, "field 'mCpInput'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register_address_edittext, "field 'mAddressEdittext' and method 'changedTextAddress'");
    target.mAddressEdittext = Utils.castView(view, R.id.register_address_edittext, "field 'mAddressEdittext'", SFEditText.class);
    view7f08028a = view;
    view7f08028aTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changedTextAddress();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08028aTextWatcher);
    target.mAddressInput = Utils.findRequiredViewAsType(source, R.id.register_address_input, "field 'mAddressInput'", TextInputLayout.class);
    // googleView is stored as a plain View, so no type check is made on it.
    view = Utils.findRequiredView(source, R.id.register_google_button, "field 'googleView' and method 'onClickGoogle'");
    target.googleView = view;
    view7f0802a6 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a quick double tap leads to one onClickGoogle call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogle();
      }
    });
    // The checked flag is not passed on, so onClickConditionsCheck must read termsSwitch itself.
    // The listener also fires when the switch is changed from code.
    view = Utils.findRequiredView(source, R.id.conditions_switch, "field 'termsSwitch' and method 'onClickConditionsCheck'");
    target.termsSwitch = Utils.castView(view, R.id.conditions_switch, "field 'termsSwitch'", SFSwitchCompat.class);
    view7f0800e9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickConditionsCheck();
      }
    });
    // Same pattern as the terms switch: the flag is dropped and the fragment reads privacySwitch.
    view = Utils.findRequiredView(source, R.id.privacy_switch, "field 'privacySwitch' and method 'onClickPrivacyCheck'");
    target.privacySwitch = Utils.castView(view, R.id.privacy_switch, "field 'privacySwitch'", SFSwitchCompat.class);
    view7f08025c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickPrivacyCheck();
      }
    });
    // Same pattern for the communication opt-in switch.
    view = Utils.findRequiredView(source, R.id.communication_switch, "field 'communicationSwitch' and method 'onClickCommunicationCheck'");
    target.communicationSwitch = Utils.castView(view, R.id.communication_switch, "field 'communicationSwitch'", SFSwitchCompat.class);
    view7f0800e6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickCommunicationCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_continue_button, "field 'continueButton' and method 'onClickContinue'");
    target.continueButton = Utils.castView(view, R.id.register_continue_button, "field 'continueButton'", Button.class);
    view7f080298 = view;
    // Debounced like the Google button, so a double tap on continue starts one registration
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    // Bound for its click only. No fragment field is set, so unbind only has the listener to
    // clear.
    view = Utils.findRequiredView(source, R.id.conditions_text, "method 'onClickGeneralConditions'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGeneralConditions();
      }
    });
    // Same click-only binding for the privacy text.
    view = Utils.findRequiredView(source, R.id.privacy_text, "method 'onClickPrivacyPolicy'");
    view7f08025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first while the fragment's fields are still
    // cleared below.
    UserRegisterFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here before it touches any
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view references lets the old view hierarchy be freed while the
    // fragment object itself stays alive.
    target.nameInput = null;
    target.nameEdit = null;
    target.birthdatePicker = null;
    target.emailInput = null;
    target.emailEdit = null;
    target.passInput = null;
    target.passEdit = null;
    target.confirmPassInput = null;
    target.confirmPassEdit = null;
    target.mStateEdittext = null;
    target.mStateInput = null;
    target.mCityEdittext = null;
    target.mCityInput = null;
    target.mCpEdittext = null;
    target.mCpInput = null;
    target.mAddressEdittext = null;
    target.mAddressInput = null;
    target.googleView = null;
    target.termsSwitch = null;
    target.privacySwitch = null;
    target.communicationSwitch = null;
    target.continueButton = null;

    ((TextView) view7f0802a7).setOnEditorActionListener(null);
    ((TextView) view7f0802a7).removeTextChangedListener(view7f0802a7TextWatcher);
    // The watcher is released only after it has been removed above, because removal needs this
    // same instance.
    view7f0802a7TextWatcher = null;
    view7f0802a7 = null;
    ((TextView) view7f0802a3).removeTextChangedListener(view7f0802a3TextWatcher);
    view7f0802a3TextWatcher = null;
    view7f0802a3 = null;
    ((TextView) view7f0802ab).removeTextChangedListener(view7f0802abTextWatcher);
    view7f0802abTextWatcher = null;
    view7f0802ab = null;
    ((TextView) view7f080295).removeTextChangedListener(view7f080295TextWatcher);
    view7f080295TextWatcher = null;
    view7f080295 = null;
    ((TextView) view7f0802b0).removeTextChangedListener(view7f0802b0TextWatcher);
    view7f0802b0TextWatcher = null;
    view7f0802b0 = null;
    ((TextView) view7f080291).removeTextChangedListener(view7f080291TextWatcher);
    view7f080291TextWatcher = null;
    view7f080291 = null;
    ((TextView) view7f08029b).removeTextChangedListener(view7f08029bTextWatcher);
    view7f08029bTextWatcher = null;
    view7f08029b = null;
    ((TextView) view7f08028a).removeTextChangedListener(view7f08028aTextWatcher);
    view7f08028aTextWatcher = null;
    view7f08028a = null;
    // Click and checked-change listeners are cleared by setting null, which is why no listener
    // object was stored for them.
    view7f0802a6.setOnClickListener(null);
    view7f0802a6 = null;
    ((CompoundButton) view7f0800e9).setOnCheckedChangeListener(null);
    view7f0800e9 = null;
    ((CompoundButton) view7f08025c).setOnCheckedChangeListener(null);
    view7f08025c = null;
    ((CompoundButton) view7f0800e6).setOnCheckedChangeListener(null);
    view7f0800e6 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
  }
}
