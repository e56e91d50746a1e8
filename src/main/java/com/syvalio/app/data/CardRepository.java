/*
 * Wraps the four pay-card endpoints of Mo2oApiService as blocking calls. Each one builds its
 * request body and runs the Retrofit call synchronously on the caller's thread. It then hands the
 * response to checkError from BaseRepository and, for the two that return data, unwraps the
 * payload from the envelope. Because execute() blocks on the network, callers must run these
 * methods off the main thread.
 */
package com.syvalio.app.data;

import android.content.Context;

import com.syvalio.app.data.api.request.CardDeleteParams;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.request.PayCardSelectedParams;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.response.cardList.CardListResponse;
import com.syvalio.app.data.api.response.payCardUrls.PayCardUrlsResponse;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.Card;
import com.syvalio.app.domain.model.Checkout;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Singleton for the user's pay cards. Nothing is cached: every call asks the server.
 */
public class CardRepository extends BaseRepository {
    /**
     * Built on the first getInstance call. Later calls ignore their arguments and return this same
     * instance.
     */
    private static CardRepository sInstance;

    private CardRepository(Context context, Mo2oApiService mo2oApiService) {
        super(context, mo2oApiService);
    }

    public static CardRepository getInstance(Context context, Mo2oApiService mo2oApiService) {
        if (sInstance == null) {
            sInstance = new CardRepository(context, mo2oApiService);
        }
        return sInstance;
    }

    public List<Card> getPayCards() throws IOException, SFDefaultException {
        // execute() blocks until the server answers, and a network failure surfaces as
        // IOException, passed to the caller unchanged.
        Response<CardListResponse> r = mo2oApiService.payCardList(new EmptyParams()).execute();
        // The body is read only after checkError returns, so any SFDefaultException it throws
        // leaves the method before the payload is touched.
        checkError(r);
        return r.body().getResponse();
    }

    /**
     * Starts the registration of a new card on the merchant page.
     */
    public Checkout getPayCardUrls() throws IOException, SFDefaultException {
        Response<PayCardUrlsResponse> r = mo2oApiService.payCardUrlsRegistration(new EmptyParams()).execute();
        checkError(r);
        return r.body().getResponse();
    }

    public void delete(int idCard) throws IOException, SFDefaultException {
        // The envelope carries no payload here, so success means only that checkError returned
        // without throwing.
        Response<Mo2oBaseResponse> r = mo2oApiService.payCardDelete(new CardDeleteParams(idCard)).execute();
        checkError(r);
    }

    public void setSelected(int idCard) throws IOException, SFDefaultException {
        // No local state changes here, so a caller has to call getPayCards again to see the new
        // selection.
        Response<Mo2oBaseResponse> r = mo2oApiService.payCardSelected(new PayCardSelectedParams(idCard)).execute();
        checkError(r);
    }
}
