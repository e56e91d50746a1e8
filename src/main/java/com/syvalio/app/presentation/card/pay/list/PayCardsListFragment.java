/*
 * Shows the user's pay cards and lets them pick a default card, delete a card or start adding one.
 * A PayCardsListPresenter built in onCreateView loads the cards on every onResume and answers
 * through the PayCardsListView methods, which switch between the empty layout and a RecyclerView
 * list and fill the default-card header. Taps go the other way: the header tap goes to the
 * presenter, a list item leads to a delete confirmation, and the add button checks the cached
 * user's billing fields before launching PayCardRegisterActivity. When that activity reports
 * success, onActivityResult offers to add another card.
 */
package com.syvalio.app.presentation.card.pay.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.domain.model.User;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFragment;
import com.syvalio.app.presentation.card.CardRecyclerAdapter;
import com.syvalio.app.presentation.card.pay.register.PayCardRegisterActivity;
import com.syvalio.app.presentation.user.edit.UserEditActivity;
import com.syvalio.app.presentation.views.SFAlertDialog;
import com.syvalio.app.presentation.views.SFTextView;
import com.syvalio.app.presentation.views.SFTextViewBold;

import java.util.List;

/**
 * @Fragment: PayCardsListFragment
 * @Description: Fragment where the user get the list of pay cards,select a default pay card
 * or
 * delete them, and finally add a new pay card
 * */
public class PayCardsListFragment extends BaseFragment<PayCardsListPresenter> implements PayCardsListView, CardRecyclerAdapter.ItemListener{

    /**
     * Shown when the presenter reports no cards. showNoPayCards and showListPayCards always set
     * this layout and the list layout to opposite visibilities.
     */
    @BindView(R.id.paycards_no_paycard) View mNoPaycardsLayout;
    @BindView(R.id.paycard_list_layout) View mPaycardsListLayout;
    /**
     * Header texts for the default card, filled by fillDefaultPayCard.
     */
    @BindView(R.id.card_name_text) SFTextView mPaycardNameText;
    @BindView(R.id.card_number_text) SFTextViewBold mPaycardNumberText;
    @BindView(R.id.paycards_list_recycler) RecyclerView mCardsListRecycler;

    /**
     * Replaced by a new adapter on each showListPayCards call. The fragment is passed in as its
     * ItemListener, so item taps reach onItemClick.
     */
    private CardRecyclerAdapter mCardRecyclerAdapter;
    /**
     * Read from MemoryCache once each time the view is created. onClickAddButton checks its
     * billing fields.
     */
    private User mUser;
    /**
     * Created on the first add tap with incomplete billing data and reused after that, so repeated
     * taps never build a second copy.
     */
    private SFAlertDialog emptyFieldBillingModalDialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        final View rootView = layoutInflater.inflate(
                R.layout.fragment_list_paycard, viewGroup,false);
        // Binding must come before any use of the @BindView fields, and the presenter is created
        // after it so its callbacks find the views ready.
        ButterKnife.bind(this,rootView);
        mUser = MemoryCache.getInstance().getUser();
        // The presenter gets this fragment as its view. It exists before onResume, because the
        // fragment lifecycle always runs onResume after onCreateView.
        mPresenter = new PayCardsListPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getPayCardListInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getPayCardSetSelectedInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getPayCardDeleteInteractor(getActivity().getApplicationContext()),
                this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from PayCardRegisterActivity or
        // UserEditActivity, so the list shows cards added or removed elsewhere.
        mPresenter.requestPayCards();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops presenter work while the fragment is hidden. onResume starts a fresh request.
        mPresenter.stop();
    }

    // After a pay card was added, offer to add another one
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayCardRegisterActivity sets RESULT_CODE only in registerPayCardSuccess. Back, home or
        // skip finish with the default cancelled result, so only a real registration shows this
        // dialog.
        if (requestCode == PayCardRegisterActivity.REQUEST_CODE
                && resultCode == PayCardRegisterActivity.RESULT_CODE){
            final SFAlertDialog modalPayCardAdded = new SFAlertDialog(getActivity(),
                    true,
                    R.drawable.ic_paycard_ok_big,
                    getString(R.string.card_alertCardAdded_title),
                    getString(R.string.card_alertCardAdded_description),
                    getString(R.string.card_list_addPayCard));
            modalPayCardAdded.setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modalPayCardAdded.dismiss();
                    // Uses the same request code, so each further successful registration brings
                    // this dialog back.
                    startActivityForResult(new Intent(getActivity(), PayCardRegisterActivity.class),
                            PayCardRegisterActivity.REQUEST_CODE);
                }
            });
           modalPayCardAdded.show();
        }
    }

    @OnClick(R.id.paycards_selected_layout)
    public void onClickSelectCard() {
        // The presenter decides what follows. showPayCardsSelector is the view method that lists
        // the cards for picking.
        mPresenter.onClickDefaultPayCard();
    }

    // modal de añadir pay card
    @OnClick(R.id.paycards_add_button)
    public void onClickAddButton() {

        // First check if the profile data is filled
        if(mUser.getAddress().isEmpty() || mUser.getZipCode().isEmpty() ||
                mUser.getCity().isEmpty() || mUser.getState().isEmpty()){

            if(emptyFieldBillingModalDialog == null) {
                emptyFieldBillingModalDialog = new SFAlertDialog(getActivity(), true, R.drawable.ic_error_no_paycard,
                        getString(R.string.billing_empty_field), "", getString(R.string.billing_profile_edit));

                emptyFieldBillingModalDialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyFieldBillingModalDialog.dismiss();
                    }
                });
                emptyFieldBillingModalDialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyFieldBillingModalDialog.dismiss();
                        // Request code 318 differs from PayCardRegisterActivity.REQUEST_CODE
                        // (330), so onActivityResult ignores the result of the profile edit. The
                        // list still refreshes in onResume.
                        startActivityForResult(new Intent(getActivity(),
                                UserEditActivity.class), 318);
                    }
                });
            }

            // The isShowing check stops a repeated tap from calling show on a dialog that is
            // already on screen.
            if(!emptyFieldBillingModalDialog.isShowing()) emptyFieldBillingModalDialog.show();

            // Returning here keeps a user without a complete billing address out of card
            // registration.
            return;
        }

        // Ask before Pay cards registration.
        final SFAlertDialog dialog = new SFAlertDialog(getActivity(),
                false,
                R.drawable.ic_add_card,
                getString(R.string.card_list_addPayCard),
                getString(R.string.card_list_alertAddPaycard),
                "");
        // Registration starts for a result so that onActivityResult can react to RESULT_CODE.
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(getActivity(), PayCardRegisterActivity.class),
                        PayCardRegisterActivity.REQUEST_CODE);
            }
        });
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(final Card item) {
        // The action list has a single entry, so index 0 in the click handler is always the delete
        // action.
        String[] elements = new String[1];
        elements[0]= getString(R.string.card_detail_delete);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getText(R.string.syvalio_selectAction))
                .setItems(elements, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case 0:
                                // A second dialog asks for confirmation between the action list
                                // and the removal. Only its positive button reaches the presenter.
                                final SFAlertDialog dialogAttention = new SFAlertDialog(getActivity(),
                                        false,
                                        R.drawable.ic_error_no_paycard,
                                        getString(R.string.card_alertDelete_description),
                                        "");

                                dialogAttention.setOnPositiveClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialogAttention.dismiss();
                                        // item is the Card bound to the tapped row. The presenter
                                        // removes it and reports back through the view methods.
                                        mPresenter.onClickRemoveCard(item);
                                    }
                                });
                                dialogAttention.setOnNegativeClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialogAttention.dismiss();
                                    }
                                });
                                dialogAttention.show();
                                break;
                        }
                    }
                });

        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

    @Override
    public void fillDefaultPayCard(String name, String number) {
        // The presenter may answer after the fragment has been detached. getString needs an
        // attached fragment and throws IllegalStateException otherwise, so the update is skipped
        // in that case.
        if (isAdded()) {
            // For example, a name "Work" is shown as the card label string, a space, then "Work".
            mPaycardNameText.setText(getString(R.string.syvalio_card) + " " + name);
            mPaycardNumberText.setText(number);
        }
    }

    @Override
    public void showPayCardsSelector(String[] elements) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getText(R.string.refuel_card))
                .setItems(elements, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // which is the zero-based position in elements (tapping the second entry
                        // passes 1), so it follows the order in which the presenter supplied the
                        // names.
                        mPresenter.setDefaultCard(which);
                    }
                });

        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

    @Override
    public void showNoPayCards() {
        mNoPaycardsLayout.setVisibility(View.VISIBLE);
        mPaycardsListLayout.setVisibility(View.GONE);
    }

    @Override
    public void showListPayCards(List<Card> list, int defaultCardIndex) {
        mNoPaycardsLayout.setVisibility(View.GONE);
        mPaycardsListLayout.setVisibility(View.VISIBLE);
        // A fresh adapter and layout manager are set on each call, so the recycler shows exactly
        // the list passed in.
        mCardRecyclerAdapter =
                new CardRecyclerAdapter(getActivity(), list, CardRecyclerAdapter.CARD_TYPE_PAY,
                        this);
        mCardsListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCardsListRecycler.setAdapter(mCardRecyclerAdapter);
    }

    @Override
    public void showLoading() {
        // Loading, connection errors and messages are all handed to BaseFragment helpers.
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
    public void error(String message) {
        showError(message);
    }
}
