/*
 * Shared base for API repositories: it holds localized error texts, the API service and the user
 * preferences file. checkError turns a Retrofit response into either a normal return or an
 * exception. A successful response with body code 100 passes. For failed HTTP responses, the error
 * body is converted with the Retrofit client's converter and then mapped by code. Code 993 also
 * logs the user out locally and clears the memory cache before throwing.
 */
package com.syvalio.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvalio.app.R;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.api.service.Mo2oApiServiceProvider;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.data.exceptions.SFDefaultException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class BaseRepository {

    /**
     * Private preferences file and the boolean key that invalidateCache sets to false.
     */
    private static String SF_PREFERENCES_FILE = "com.syvalio.app.user";
    private static String USER_LOGUED = "userlogued";

    private String loginMessage;
    protected String genericMessage;
    private String apiNotReachable;

    protected Mo2oApiService mo2oApiService;
    private SharedPreferences mSharedPreferences;

    public BaseRepository (Context context, Mo2oApiService mo2oApiService) {
        this.genericMessage = context.getString(R.string.syvalio_error_unknown);
        this.loginMessage = context.getString(R.string.login_error_wrongUserPass);
        this.apiNotReachable = context.getString(R.string.home_refuel_noPrices);
        this.mSharedPreferences = context.getSharedPreferences(SF_PREFERENCES_FILE, Context.MODE_PRIVATE);
        this.mo2oApiService = mo2oApiService;
    }

    /**
     * A null response throws the generic message. Codes 869 and 995 swap the server text for a
     * local string, while 880, 896 and 993 throw dedicated exceptions. Any other code throws
     * SFDefaultException with the server's msg; for example, HTTP 200 with code 995 throws
     * SFDefaultException(loginMessage).
     */
    protected void checkError(Response response) throws SFDefaultException, IOException{
        Mo2oBaseResponse baseResponse;

        if (response == null) {
            throw new SFDefaultException(genericMessage);
        }

        if (response.isSuccessful()) {
            baseResponse = (Mo2oBaseResponse) response.body();
            if (baseResponse.getCode() == 100){
                return;
            }
        } else {
            // With no Retrofit client the error body cannot be converted, so the method returns
            // without throwing.
            if (Mo2oApiServiceProvider.getRetrofitClient() == null) {
                return;
            }
            baseResponse = getBaseReponse(response);
        }

        String errorMessage = baseResponse.getMsg();
        int codeError = baseResponse.getCode();
        switch (codeError) {
            case 869:
                errorMessage = apiNotReachable;
                break;
            case 880:
                throw new ConditionsNotAcceptedException();
            case 896:
                throw new InvalidTokenException(errorMessage);
            case 995:
                errorMessage = loginMessage;
                break;
            case 993:
                invalidateCache();
                throw new InvalidTokenException(errorMessage);
        }
        throw new SFDefaultException(errorMessage);
    }

    /**
     * Uses the client's converter for Mo2oBaseResponse with no annotations and closes the error
     * body after converting it.
     */
    private Mo2oBaseResponse getBaseReponse(Response response) throws IOException {
        Converter<ResponseBody, Mo2oBaseResponse> errorConverter = Mo2oApiServiceProvider.getRetrofitClient()
                .responseBodyConverter(Mo2oBaseResponse.class, new Annotation[0]);
        ResponseBody errorBody = response.errorBody();
        Mo2oBaseResponse baseResponse = errorConverter.convert(errorBody);
        errorBody.close();

        return baseResponse;
    }

    /**
     * Calls the service's logout, writes the logged-out flag with apply (an asynchronous write)
     * and empties MemoryCache, so later reads go back to the server.
     */
    private void invalidateCache() {
        mo2oApiService.logout(new EmptyParams());
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(USER_LOGUED, false);
        editor.apply();
        MemoryCache.getInstance().cleanCache();
    }
}
