/*
 * Logs users in and out through UserRepository against the back-end. It covers restoring the
 * session, the wrong-password message, a first social login with acceptance of the terms, and a
 * server session that ended without the app knowing.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.syvalio.app.R;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.ConditionsNotAcceptedException;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.User;

import org.junit.Test;

public class UserRepositoryTest extends ServerTestBase {

    @Test
    public void registeredUserLogsInAndTheSessionGivesTheUserBack() throws Exception {
        User user = logInNewUser();
        // Emptying the cache makes get() ask the server, using the session that the login opened.
        MemoryCache.getInstance().cleanCache();
        assertEquals(user.getEmail(), users.get().getEmail());
    }

    @Test
    public void wrongPasswordGivesTheWrongPasswordMessage() throws Exception {
        User user = logInNewUser();
        try {
            users.login(user.getEmail(), PASSWORD + "x", null, "device-1");
            fail();
        } catch (SFDefaultException e) {
            assertEquals(context.getString(R.string.login_error_wrongUserPass), e.getMessage());
        }
    }

    @Test
    public void newSocialUserAcceptsTheTermsInTheSessionThatLoginOpened() throws Exception {
        String email = newEmail();
        try {
            // A new social user is refused until the terms are accepted; acceptConditions then
            // relies on the session that this refused login still opened.
            users.loginWithSocialMedia(email, "Ana Ruiz", "device-1", "social-1", "auth");
            fail();
        } catch (ConditionsNotAcceptedException expected) {
        }
        users.acceptConditions();
        assertEquals(email, users.loginWithSocialMedia(email, "Ana Ruiz", "device-1", "social-1", "auth").getEmail());
    }

    @Test
    public void callWithoutSessionEndsTheLocalSession() throws Exception {
        logInNewUser();
        // Logging out through the service directly ends the server session while MemoryCache still
        // holds the user.
        service.logout(new EmptyParams()).execute();
        assertNotNull(MemoryCache.getInstance().getUser());
        try {
            // The next authenticated call fails with InvalidTokenException, which also clears the
            // cached user.
            CarRepository.getInstance(context, service).getAll();
            fail();
        } catch (InvalidTokenException expected) {
        }
        assertNull(MemoryCache.getInstance().getUser());
    }
}
