package com.syvalio.app.data.api.response.login;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.User;

/**
 * Answer of login, social login and get-user-data. A null response or user means not logged in.
 */
public class LoginUserResponse extends Mo2oBaseResponse {
    private UserData response;

    public UserData getResponse() {
        return response;
    }

    public static class UserData {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
