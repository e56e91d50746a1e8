/*
 * Butter Knife binding that fills InboxActivity's empty text and RecyclerView fields on top of the
 * toolbar bindings. On unbind it clears them in reverse order.
 */
package com.syvalio.app.presentation.inbox;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syvalio.app.R;
import com.syvalio.app.presentation.base.ToolbarActivity_ViewBinding;
import com.syvalio.app.presentation.views.SFTextView;

/**
 * Binds InboxActivity's empty text and notification list. The superclass binds the toolbar views.
 */
public class InboxActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InboxActivity target;

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target) {
    // In this activity form the views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    // The superclass binds the toolbar fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name is used in
    // the message.
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.inbox_empty_text, "field 'mEmptyText'", SFTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.inbox_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
    target.mRecyclerview = null;

    // This class's fields are cleared before the superclass clears the toolbar ones. A second
    // unbind fails at the null check above and never reaches this call.
    super.unbind();
  }
}
