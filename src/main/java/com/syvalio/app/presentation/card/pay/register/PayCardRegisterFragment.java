package com.syvalio.app.presentation.card.pay.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Checkout;
import com.syvalio.app.injection.InteractorsInjector;
import com.syvalio.app.presentation.base.BaseFormFragment;
import com.syvalio.app.presentation.utils.SFMetrics;
import com.syvalio.app.presentation.views.SFAlertDialog;

/**
 * @Fragment: PayCardRegisterFragment
 * @Description: fragment with web view to let register pay cards
 */
public class PayCardRegisterFragment extends BaseFormFragment<PayCardRegisterPresenter>
        implements
        PayCardRegisterView {


    @BindView(R.id.register_skip_button) TextView mSkipButton;
    @BindView(R.id.register_card_webview) WebView mWebView;
    @BindView(R.id.register_card_progress) ProgressBar mProgressBar;

    private static final String ARG_CAN_SKIP = "can_skip";

    /**
     * Read from the arguments that getInstance sets, which a recreated fragment keeps. It decides
     * whether the skip button is visible and whether the step metric is sent.
     */
    private boolean mCanSkip = true;

    public static PayCardRegisterFragment getInstance(boolean canSkip) {
        PayCardRegisterFragment fragment = new PayCardRegisterFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_CAN_SKIP, canSkip);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        mCanSkip = getArguments().getBoolean(ARG_CAN_SKIP);
        final View rootView = layoutInflater.inflate(
                R.layout.fragment_new_paycard, viewGroup, false);
        ButterKnife.bind(this, rootView);
        mPresenter = new PayCardRegisterPresenter(InteractorsInjector.getInteractorExecutor(),
                InteractorsInjector.getPayCardUrlsInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getPayCardDeleteInteractor(getActivity().getApplicationContext()),
                InteractorsInjector.getPayCardListInteractor(getActivity().getApplicationContext()),
                this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden the first time any page reaches 100, and nothing here shows it
                // again.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        if (!mCanSkip) {
            mSkipButton.setVisibility(View.GONE);
        }

        if (mCanSkip)
            SFMetrics.sendEvent(getContext(), SFMetrics.EVENT.STEP_CARD, SFMetrics.CATEGORY.PROCESS_REGISTER, SFMetrics.ACTION.STEP_CARD);

        // The presenter starts only after the WebView and its clients are configured, so a
        // loadWebView call finds them ready.
        mPresenter.start();

        return rootView;
    }


    /**
     * The activity calls this for both back and home before it finishes.
     */
    public void onBackPressed() {
        //Canceling payCard if started register in webView
        mPresenter.cancelRegitration();
    }

    @OnClick(R.id.register_skip_button)
    protected void onClickSkip() {
        //Canceling payCard if started register in webView
        SFMetrics.sendEvent(getContext(), SFMetrics.EVENT.STEP_SKIP_CARD, SFMetrics.CATEGORY.PROCESS_REGISTER, SFMetrics.ACTION.STEP_SKIP_CARD);
        // Registration is cancelled before the container is told to finish.
        mPresenter.cancelRegitration();
        ((PayCardRegisterContainer) getActivity()).registerPayCardFinish();
    }


    // mostrar el web view
    @Override
    public void loadWebView(Checkout checkout) {
        // The parameters string is sent as the POST body. getBytes() encodes it with the platform
        // default charset.
        mWebView.postUrl(checkout.getMerchantUrl(),
                checkout.getParameters().getBytes());
    }

    @Override
    public void hideWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void registerSuccess() {
        ((PayCardRegisterContainer) getActivity()).registerPayCardSuccess();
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
    public void error(String message) {
        // A null message would throw here. An empty one is replaced by the time-out text.
        if (message.isEmpty()) message = getString(R.string.syvalio_error_timeOut);
        final SFAlertDialog dialog = new SFAlertDialog(getActivity(), false,
                R.drawable.ic_big_error, message, "",
                getString(R.string.syvalio_accept));
        // Any dismissal, by the button or otherwise, closes the flow without a success result.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((PayCardRegisterContainer) getActivity()).registerPayCardFinish();
            }
        });
        dialog.show();
    }

    // Reports every navigated URL to the presenter and loads it in the web view
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads behave the same. The String one is called before API 24, and the
            // WebResourceRequest one from API 24 on. Each URL is reported to the presenter before
            // it is loaded, and true tells the web view not to load it a second time.
            mPresenter.urlReceived(url);
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            mPresenter.urlReceived(url);
            mWebView.loadUrl(url);
            return true;
        }
    }

}
