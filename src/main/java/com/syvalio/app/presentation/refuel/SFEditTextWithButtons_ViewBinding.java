/*
 * Wires an SFEditTextWithButtons to its child views. The constructor finds four required views by
 * id under source and stores them in the target's fields. It also attaches a TextWatcher to the
 * quantity field that calls the target's changedTextQuantity on each text change. unbind undoes
 * this once, clearing the fields and removing the watcher, and a second call throws.
 */
package com.syvalio.app.presentation.refuel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.views.SFEditTextMinMax;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewKeepPress;

public class SFEditTextWithButtons_ViewBinding implements Unbinder {
  private SFEditTextWithButtons target;

  private View view7f1100c0;

  /**
   * Kept so that unbind can remove the same listener instance the constructor added.
   */
  private TextWatcher view7f1100c0TextWatcher;

  @UiThread
  public SFEditTextWithButtons_ViewBinding(SFEditTextWithButtons target) {
    // Uses the target itself as the root to search, for when the target view holds its own
    // children.
    this(target, target);
  }

  @UiThread
  public SFEditTextWithButtons_ViewBinding(final SFEditTextWithButtons target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent under
    // source or the view has another type.
    target.minusText = Utils.findRequiredViewAsType(source, R.id.refuel_minus_text, "field 'minusText'", SFTextViewKeepPress.class);
    view = Utils.findRequiredView(source, R.id.refuel_quantity_text, "field 'amountText' and method 'changedTextQuantity'");
    target.amountText = Utils.castView(view, R.id.refuel_quantity_text, "field 'amountText'", SFEditTextMinMax.class);
    view7f1100c0 = view;
    view7f1100c0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, so the quantity handler runs for every edit, including text
        // set from code.
        target.changedTextQuantity();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f1100c0TextWatcher);
    target.divisaText = Utils.findRequiredViewAsType(source, R.id.refuel_divisa_text, "field 'divisaText'", SFTextView.class);
    target.plusText = Utils.findRequiredViewAsType(source, R.id.refuel_plus_text, "field 'plusText'", SFTextViewKeepPress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFEditTextWithButtons target = this.target;
    // After the first unbind target is null, so this line makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its child views.
    target.minusText = null;
    target.amountText = null;
    target.divisaText = null;
    target.plusText = null;

    ((TextView) view7f1100c0).removeTextChangedListener(view7f1100c0TextWatcher);
    view7f1100c0TextWatcher = null;
    view7f1100c0 = null;
  }
}
