/*
 * Shows the user's notification inbox. On create it binds the views, sets up a toolbar with a back
 * arrow, builds an InboxPresenter from the injected executor and inbox interactor with this
 * activity as its view, and asks for the inbox at once. The presenter then calls back either
 * emptyNotifcation or showNotifications, and it brackets the request with showLoading and
 * hideLoading, which drive the base activity's progress dialog.
 */
package com.syvalio.app.presentation.inbox;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.SFNotification;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.views.SFTextView;

import java.util.List;

public class InboxActivity extends ToolbarActivity<InboxPresenter> implements InboxView {

    @BindView(R.id.inbox_empty_text)
    SFTextView mEmptyText;
    @BindView(R.id.inbox_recyclerview)
    RecyclerView mRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills mEmptyText and mRecyclerview, which the view callbacks below rely on, so
        // it runs before the presenter can call back.
        ButterKnife.bind(this);
        showArrowBack();
        setToolbarTitle(getString(R.string.home_lateralMenu_notifications));
        // The presenter is assigned before requestInbox, because the request may call back into
        // this view.
        presenter = new InboxPresenter(InteractorsInjector.getInteractorExecutor(), InteractorsInjector.getInboxInteractor(getApplicationContext()), this);
        presenter.requestInbox();
    }

    @Override
    public void emptyNotifcation() {
        // Only the empty text is made visible; the list's visibility is left as the layout set it.
        mEmptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotifications(List<SFNotification> notifications) {
        mRecyclerview.setVisibility(View.VISIBLE);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerview.addItemDecoration(dividerItemDecoration);
        // Setting a new adapter replaces whatever list was shown before, so a repeated callback
        // shows only the latest notifications.
        mRecyclerview.setAdapter(new NotifRecyclerAdapter(notifications, null));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inbox;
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

    }

    @Override
    public void error(String msg) {

    }


}
