/*
 * Checks how BaseRepository.checkError turns a Retrofit response into either a normal return or an
 * exception. Code 100 passes only inside an HTTP success. The other codes tested here become a
 * string resource, the server's own text or a dedicated exception, and a null response gives the
 * unknown-error text. Replies are built from JSON with Gson, either as a success body or as the
 * body of an HTTP 400. Code 993 is also checked for clearing the stored login flag and the cached
 * user.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;


import com.google.gson.Gson;
import com.syvalio.app.R;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.service.Mo2oApiServiceProvider;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseRepositoryTest {

    private Context context;
    private BaseRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        repository = new BaseRepository(context, Mo2oApiServiceProvider.getMo2oApiService(context));
    }

    /**
     * Successful response whose body Gson parses from code and msg; msg goes into the JSON as is,
     * so it must not hold a double quote or a backslash.
     */
    private static Response<Mo2oBaseResponse> ok(int code, String msg) {
        return Response.success(new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}",
                Mo2oBaseResponse.class));
    }

    /**
     * HTTP 400 carrying the same JSON in its error body, so the tests also reach codes that arrive
     * only in a failed response.
     */
    private static Response<Mo2oBaseResponse> httpError(int code, String msg) {
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}"));
    }

    /**
     * Returns the message of the SFDefaultException that checkError throws and fails the test if
     * checkError returns normally; the return after fail only satisfies the compiler.
     */
    private String messageOf(Response<Mo2oBaseResponse> response) throws Exception {
        try {
            repository.checkError(response);
        } catch (SFDefaultException e) {
            return e.getMessage();
        }
        fail("no exception");
        return null;
    }

    @Test
    public void code100IsSuccessOnlyInASuccessfulResponse() throws Exception {
        repository.checkError(ok(100, "ok"));
        try {
            repository.checkError(httpError(100, "ok"));
            fail();
        } catch (SFDefaultException expected) {
        }
    }

    @Test
    public void codesGiveTheirMessages() throws Exception {
        // Code 995 shows the wrong-user-or-password resource instead of the server text, 869 in an
        // error body shows the no-prices resource, 700 passes the server text through, and a null
        // response gives the unknown-error resource.
        assertEquals(context.getString(R.string.login_error_wrongUserPass), messageOf(ok(995, "server text")));
        assertEquals(context.getString(R.string.home_refuel_noPrices), messageOf(httpError(869, "server text")));
        assertEquals("Matrícula repetida", messageOf(ok(700, "Matrícula repetida")));
        assertEquals(context.getString(R.string.syvalio_error_unknown), messageOf(null));
    }

    @Test
    public void conditionsAndInvalidTokenHaveTheirExceptions() throws Exception {
        try {
            repository.checkError(ok(880, ""));
            fail();
        } catch (ConditionsNotAcceptedException expected) {
        }
        try {
            repository.checkError(httpError(896, "caducada"));
            fail();
        } catch (InvalidTokenException expected) {
            assertEquals("caducada", expected.getMessage());
        }
    }

    @Test
    public void expiredSessionEndsTheLocalSession() throws Exception {
        context.getSharedPreferences("com.syvalio.app.user", Context.MODE_PRIVATE).edit()
                .putBoolean("userlogued", true).commit();
        MemoryCache.getInstance().setUser(new User());
        try {
            repository.checkError(ok(993, "sesión caducada"));
            fail();
        } catch (InvalidTokenException expected) {
        }
        // The default is true, so this passes only if the flag was actually written as false, not
        // if the key was merely left alone.
        assertFalse(context.getSharedPreferences("com.syvalio.app.user", Context.MODE_PRIVATE)
                .getBoolean("userlogued", true));
        assertTrue(MemoryCache.getInstance().getUser() == null);
    }
}
