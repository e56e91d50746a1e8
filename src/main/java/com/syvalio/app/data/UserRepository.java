/*
 * Handles account and billing operations against the remote API with blocking Retrofit calls.
 * Login state lives in two places: a boolean flag in a private SharedPreferences file that
 * survives restarts, and the User object held in MemoryCache for the running process. login and
 * loginWithSocialMedia set both, get refills the cache from the server when only the flag remains,
 * and logout clears both. update and uploadPhoto edit the cached user in place, so they expect a
 * user already loaded. Bill PDFs are downloaded and written into the app's external cache
 * directory.
 */
package com.syvalio.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvalio.app.data.api.request.AcceptLegalConditionsParams;
import com.syvalio.app.data.api.request.BillingParams;
import com.syvalio.app.data.api.request.ChangePassParams;
import com.syvalio.app.data.api.request.CheckCodeParams;
import com.syvalio.app.data.api.request.EmptyParams;
import com.syvalio.app.data.api.request.LoginParams;
import com.syvalio.app.data.api.request.LoginSocialMediaParams;
import com.syvalio.app.data.api.request.ResetPassParams;
import com.syvalio.app.data.api.request.UserRegisterParams;
import com.syvalio.app.data.api.request.UserUpdateParams;
import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.data.api.response.billing.BillingResponse;
import com.syvalio.app.data.api.response.checkCode.CheckCodeResponse;
import com.syvalio.app.data.api.response.login.LoginUserResponse;
import com.syvalio.app.data.api.response.uploadPhoto.UploadPhotoResponse;
import com.syvalio.app.data.api.service.Mo2oApiService;
import com.syvalio.app.data.cache.MemoryCache;
import com.syvalio.app.data.exceptions.SFDefaultException;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Customization;
import com.syvalio.app.domain.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserRepository extends BaseRepository {
    /**
     * Built on the first getInstance call, which also opens the preferences file; context and
     * service arguments to later calls are ignored.
     */
    private static UserRepository sInstance;

    private static String SF_PREFERENCES_FILE = "com.syvalio.app.user";
    private static String USER_LOGUED = "userlogued";

    private SharedPreferences mSharedPreferences;
    /**
     * Taken once from the context when the instance is built; every downloaded PDF is written
     * here.
     */
    private File pdfDirectory;

    public static UserRepository getInstance(Context context, Mo2oApiService mo2oApiService) {
        if (sInstance == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SF_PREFERENCES_FILE, Context.MODE_PRIVATE);
            sInstance = new UserRepository(context, mo2oApiService, sharedPreferences);
        }
        return sInstance;
    }

    private UserRepository(Context context, Mo2oApiService mo2oApiService, SharedPreferences sharedPreferences) {
        super(context, mo2oApiService);
        mSharedPreferences = sharedPreferences;
        pdfDirectory = context.getExternalCacheDir();
    }

    public User login(String username, String password, String recaptchaToken, String idDevice) throws IOException, SFDefaultException {
        LoginParams params = new LoginParams(username, password, recaptchaToken, idDevice);
        Response<LoginUserResponse> r = mo2oApiService.login(params).execute();
        // The flag is written and the user cached only after checkError returns, so those steps
        // run only for a response it lets through.
        checkError(r);
        setUserLoged(true);
        User m = r.body().getResponse().getUser();
        MemoryCache.getInstance().setUser(m);
        return m;
    }

    public User loginWithSocialMedia(String email, String fullName, String idDevice, String userSocialId, String authCode) throws IOException, SFDefaultException {
        Response<LoginUserResponse> r = mo2oApiService.loginWithSocialMedia(new LoginSocialMediaParams(email, fullName, idDevice, userSocialId, authCode)).execute();
        checkError(r);
        // Same order as login: the session flag and the cached user are set only after the
        // response passes checkError.
        setUserLoged(true);
        User m = r.body().getResponse().getUser();
        MemoryCache.getInstance().setUser(m);
        return m;
    }

    /**
     * Ends the session on the server, then resets local state: the flag goes false and
     * MemoryCache is cleared, so get() returns null afterwards, also when the server can't be
     * reached.
     */
    public void logout() {
        try {
            mo2oApiService.logout(new EmptyParams()).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setUserLoged(false);
        MemoryCache.getInstance().cleanCache();
    }

    public User get() throws IOException, SFDefaultException {
        User m = MemoryCache.getInstance().getUser();
        // After a restart the cache is empty but the flag persists, so the user is fetched again.
        // With the flag false, no request is made and null is returned.
        if (m == null && isUserLoged()) {
            Response<LoginUserResponse> r = mo2oApiService.getUser(new EmptyParams()).execute();
            checkError(r);
            if (r != null && r.body() != null && r.body().getResponse() != null) {
                m = r.body().getResponse().getUser();
                MemoryCache.getInstance().setUser(m);
            }
        }
        return m;
    }

    public void register(User m) throws IOException, SFDefaultException {
        UserRegisterParams params = new UserRegisterParams(m.getName(), m.getEmail(), m.getBirthDate(),
                m.getEmail(), m.getPassword(), m.getGender(), m.getMobile(), m.isAllowPromotional(),
                m.getState(), m.getCity(), m.getZipCode(), m.getAddress());
        Response<Mo2oBaseResponse> r = mo2oApiService.userRegister(params).execute();
        checkError(r);
    }

    public void update(User m) throws IOException, SFDefaultException {
        // One argument is the fixed string "724" rather than a value taken from m.
        UserUpdateParams params = new UserUpdateParams(m.getPhoto(), m.getName(), m.getBirthDate(), m.getGender(),
                m.getMobile(), m.isSendBill(), m.getCompany(), m.getTaxId(), "724", m.getState(), m.getCity(),
                m.getAddress(), m.getZipCode(), m.isAllowPromotional());
        Response<Mo2oBaseResponse> r = mo2oApiService.userUpdate(params).execute();
        checkError(r);
        // The cached user is changed field by field only after the server accepted the update, so
        // a failed call leaves the cache as it was. This step needs a user already in MemoryCache.
        User user = MemoryCache.getInstance().getUser();
        user.setPhoto(m.getPhoto());
        user.setName(m.getName());
        user.setBirthDate(m.getBirthDate());
        user.setGender(m.getGender());
        user.setMobile(m.getMobile());
        user.setSendBill(m.isSendBill());
        user.setCompany(m.getCompany());
        user.setTaxId(m.getTaxId());
        user.setCountry(m.getCountry());
        user.setState(m.getState());
        user.setCity(m.getCity());
        user.setZipCode(m.getZipCode());
        user.setAddress(m.getAddress());
        user.setAllowPromotional(m.isAllowPromotional());
        MemoryCache.getInstance().setUser(user);
    }

    public boolean resetPass(String username) throws IOException, SFDefaultException {
        Response<Mo2oBaseResponse> r = mo2oApiService.resetPass(new ResetPassParams(username)).execute();
        checkError(r);
        // Reports the HTTP success status of the response once checkError has returned.
        return r.isSuccessful();
    }

    public void changePass(String currentPass, String newPass) throws IOException, SFDefaultException {
        Response<Mo2oBaseResponse> r = mo2oApiService.changePass(new ChangePassParams(currentPass, newPass)).execute();
        checkError(r);
    }

    public String uploadPhoto(File photo) throws IOException, SFDefaultException {
        // The file is sent as a multipart part named "photo" under its own file name. The returned
        // URL is then stored on the cached user, which must already be loaded.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", photo.getName(), requestBody);
        Response<UploadPhotoResponse> r = mo2oApiService.uploadPhoto(body).execute();
        checkError(r);
        String url = r.body().getResponse().getUrl();
        MemoryCache.getInstance().getUser().setPhoto(url);
        return url;
    }

    public List<Bill> getListBills(int idBill) throws IOException, SFDefaultException {
        Response<BillingResponse> response;
        // An id of 0 selects the full bill list, and any other id requests that single bill:
        // getListBills(42) calls getBill with 42. Both replies are read the same way, as a list of
        // sale data.
        if (idBill == 0) {
            response = mo2oApiService.getListBills(new EmptyParams()).execute();
        } else {
            response = mo2oApiService.getBill(new BillingParams(idBill)).execute();
        }
        checkError(response);
        return response.body().getResponse().getSaleData();
    }

    /**
     * Reads the persisted session flag, which is false when it was never written.
     */
    private boolean isUserLoged() {
        return mSharedPreferences.getBoolean(USER_LOGUED, false);
    }

    public void setUserLoged(boolean loged) {
        // apply makes the new flag visible to isUserLoged at once and stores it to disk in the
        // background.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(USER_LOGUED, loged);
        editor.apply();
    }

    public File requestPdf(Bill bill) throws IOException, SFDefaultException {
        // This call skips checkError: an unsuccessful response gives null instead of an exception,
        // and a successful one is saved under the bill's ticket name.
        Response<ResponseBody> responseBody = mo2oApiService.getBillPdf(new BillingParams(bill.getIdSales(), true)).execute();
        if (responseBody != null && responseBody.isSuccessful()) {
            return writeResponseBodyToDisk(responseBody.body(), bill.getTicket());
        }
        return null;
    }

    /**
     * Streams the body to the app's external cache directory as "<ticketName>.pdf", which needs no
     * storage permission. FileOutputStream truncates any existing file with that name.
     */
    private File writeResponseBodyToDisk(ResponseBody body, String ticketName) {
        try {
            File pdfFile = new File(pdfDirectory, ticketName + ".pdf");
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                return pdfFile;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void acceptConditions() throws IOException, SFDefaultException {
        // Always sends the acceptance as true.
        Response<Mo2oBaseResponse> r = mo2oApiService.setConditions(new AcceptLegalConditionsParams(true)).execute();
        checkError(r);
    }

    public Customization getCustomization(String code) throws IOException, SFDefaultException {
        // Sends the code to the server and returns the Customization it reports for that code.
        Response<CheckCodeResponse> response = mo2oApiService.checkCode(new CheckCodeParams(code)).execute();
        checkError(response);
        return response.body().getResponse().getCustomization();
    }
}
