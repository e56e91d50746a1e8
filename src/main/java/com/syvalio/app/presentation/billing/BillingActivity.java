/*
 * Lists the user's bills. onCreate wires a BillingPresenter to the shared executor and the bills
 * interactor, then asks it for bills. The presenter answers through the BillingView callbacks:
 * loading on and off, emptyBills, showBills, or one of the two error paths. Tapping a bill opens
 * BillDetailActivity with that bill passed as an extra.
 */
package com.syvalio.app.presentation.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Billing;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.ToolbarActivity;
import com.syvalio.app.presentation.billing.detail.BillDetailActivity;

import java.util.List;

public class BillingActivity extends ToolbarActivity<BillingPresenter> implements BillingView {

    @BindView( R.id.billing_empty_text )
    TextView mEmptyText;

    @BindView( R.id.billing_recyclerview )
    RecyclerView mRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Views are already bound here, because the base onCreate binds the runtime class.
        showArrowBack();

        // The presenter must be assigned before requestBills, since its callbacks target this
        // activity.
        presenter = new BillingPresenter(InteractorsInjector.getInteractorExecutor(),
            InteractorsInjector.getBillsListInteractor(getApplicationContext()), this);

        presenter.requestBills();

        setToolbarTitle(getString(R.string.syvalio_billing));
    }

    @Override
    public void emptyBills() {
        // Only reveals the empty message; the list keeps the visibility its layout gives it.
        mEmptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBills(List<Billing> bills) {
        // The list is revealed only once bills arrive.
        mRecyclerview.setVisibility(View.VISIBLE);
        // A new divider decoration is added on each call.
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerview.setAdapter(new BillRecyclerAdapter(bills, new BillRecyclerAdapter.ItemListener() {
            @Override
            public void onItemClick(Bill bill) {
                Intent detailIntent = new Intent(BillingActivity.this, BillDetailActivity.class);
                // BillDetailActivity reads this extra with getSerializableExtra, so Bill must
                // travel as a Serializable.
                detailIntent.putExtra(BillDetailActivity.EXTRA_BILL, bill);
                startActivity(detailIntent);
            }
        }));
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
    public void error(String s) {
        showError(s);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_list_bills;
    }
}
