/*
 * Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha), an anti-bot
 * sign-in service that can't be reached here. Only the members the app calls.
 */
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    /**
     * Hands out a client bound to the site key at once.
     */
    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
