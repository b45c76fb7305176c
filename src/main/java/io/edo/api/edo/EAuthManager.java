/*
 * Runs the client side of authentication against the backend: password sign-up and login, Apple
 * and Google OAuth login, linking Google calendar access, token refresh and logout. Each login
 * path posts a LoginInput serialized to JSON and parses the reply into a LoginResult. When that
 * result carries a user, it goes to complete(), which stores the user, the home container and the
 * tokens; otherwise the raw HTTP status goes back to the caller. The access token is cached in a
 * static field backed by Preferences, and getHeaders() turns it into the bearer header used by
 * authenticated calls. Sign-up by state is a two-call sequence: getSignUpState() stores a state
 * that completeSignUp() then sends.
 */
package io.edo.api.edo;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.gson.JsonElement;

import io.edo.api.edo.support.ERequest;
import io.edo.db.EActivity;
import io.edo.db.EContact;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EResource;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.db.support.EEntity;
import io.edo.edobase.App;
import io.edo.edobase.MainSocketService;
import io.edo.utils.AndroidOS;
import io.edo.utils.AppUtils;
import io.edo.utils.HttpRequests;
import io.edo.utils.Jsons;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Every member is static, so lastSignupState and accessToken are shared by all callers in the
 * process.
 */
public class EAuthManager {

    /**
     * Preference keys under which setTokens() stores the two tokens; clearLocalData() wipes them
     * with the rest of Preferences.
     */
    public static final String PREF_REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String PREF_ACCESS_TOKEN = "ACCESS_TOKEN";

    public static final String SERVICE_EDO = "edo";
    public static final String SERVICE_GOOGLE = "google";
    public static final String SERVICE_ONEDRIVE = "onedrive";
    public static final String SERVICE_APPLE = "apple_web";

    //paths
    public static final String URL_PATH_SUCCESS = "/success";
    public static final String URL_PATH_ACTIVATE = "/auth/activate";
    public static final String URL_PATH_LOGIN = "/auth/login";
    public static final String URL_PATH_LOGOUT = "/auth/logout";
    public static final String URL_PATH_SIGNUP = "/auth/signup";
    public static final String URL_PATH_AUTH_EMAIL = "/auth/email";
    public static final String URL_PATH_OFFER = "/auth/offer";
    public static final String URL_PATH_SUBSCRIBE = "/auth/subscribe";
    public static final String URL_PATH_UNSUBSCRIBE = "/auth/unsubscribe";
    public static final String URL_PATH_AUTH_SERVICE = "/auth/service";
    public static final String URL_PATH_SERVICE = "/service";
    public static final String[] GOOGLE_LOGIN_OAUTH_SCOPES = {"https://www.googleapis.com/auth/userinfo.profile"
        , "https://www.googleapis.com/auth/userinfo.email"};

    public static final String[] GOOGLE_CALENDAR_READ_ONLY_OAUTH_SCOPES = {"https://www.googleapis.com/auth/calendar.readonly"};
    public static final String[] GOOGLE_CALENDAR_READ_WRITE_OAUTH_SCOPES = {"https://www.googleapis.com/auth/calendar"};
    /**
     * The qualified reference to WEB_CLIENT_ID is legal before its declaration because it is a
     * compile-time constant that gets inlined; the two login scopes are joined by a single space.
     */
    public static final String GOOGLE_WEB_SCOPE = "oauth2:server:client_id:" + EAuthManager.WEB_CLIENT_ID
        + ":api_scope:"
        + EAuthManager.GOOGLE_LOGIN_OAUTH_SCOPES[0]
        + " " + EAuthManager.GOOGLE_LOGIN_OAUTH_SCOPES[1];
    /**
     * Requires at least one digit, one lowercase and one uppercase letter, no whitespace, and
     * eight or more characters.
     */
    public static final String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}$";
    public static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Written by getSignUpState() after a 200 reply, sent by completeSignUp() as the state
     * parameter, and reset to null there on a 404.
     */
    private static String lastSignupState = null;
    /**
     * In-memory copy of the stored access token; null means it has not been loaded yet or was
     * cleared, and getAccessToken() then rereads Preferences.
     */
    private static String accessToken = null;

    /**
     * Flag read through Preferences.getRecoveryPreferences(); recoveryLogout() sets it after
     * clearLocalData() has run.
     */
    private static final String KEY_RECOVERY_LOGIN = "isRecoveryLogin";

    /**
     * Built on each call from ERequest.URL(), giving the base URL followed by "/service/success".
     */
    public static String URL_SERVICE_SUCCESS(){
        return ERequest.URL() + EAuthManager.URL_PATH_SERVICE+EAuthManager.URL_PATH_SUCCESS;
    }

    public static final String VALUE_SERVICEID = "serviceId";
    public static final String VALUE_TOKEN = "token";
    public static final String VALUE_STATE = "state";
    public static final String VALUE_AUTHENTICATION_CODE = "authentication_code";
    public static final String VALUE_CONFIGURE = "configure";
    public static final String VALUE_KEEP = "keep";

    /**
     * this method is called after a successful login.
     * It saves the current user, the home container (if needed) and the tokens.
     *
     * @param result the result of a successful login
     * @return 200 if the result was saved, 500 if the result is null
     */
    public static int complete(Realm realm, EAuthManager.LoginResult result) {
        // A null result changes nothing and maps to 500, so callers can compare the return value
        // with HTTP status codes from the server.
        if (result != null) {
            EContact user = result.user;
            user.setCurrentUser(true);
            EUserDAO.saveCurrentUser(realm, user);
            CurrentUser.saveSuggestedEmail(user.getEmailAddress());
            // Order matters: the user is saved before the home check, and the tokens are saved
            // last.
            if (saveNewHomeContainer(realm))
                    new EContainerDAO(true).upsert(realm, result.home);
            // A null refresh token here leaves the stored one in place (see setTokens).
            setTokens(result.access_token, result.refresh_token);
            return HttpURLConnection.HTTP_OK;
        }
        return HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    public static boolean saveNewHomeContainer(Realm realm){
        // Recovery mode off always saves the home. With recovery mode on, it saves only if the
        // home query finds nothing: 0 homes gives true, 1 home gives false, so a home kept by
        // recoveryLogout() is not duplicated.
        return !isRecoveryModeEnabled() || new EContainerDAO(true).homeQuery(realm).findAll().size() == 0;
    }

    public static String getAccessToken() {
        // Lazy load: the first call reads Preferences, and later calls reuse the cached value
        // until setTokens() or clearLocalData() resets it.
        if (accessToken == null) {
            Preferences prefs = new Preferences();
            accessToken = prefs.getString(PREF_ACCESS_TOKEN, null);
        }
        return accessToken;
    }

    /**
     * Returns an empty map when no token is stored, so requests go out without an Authorization
     * header.
     */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> list = new HashMap<>();
        String accessToken = getAccessToken();
        if (accessToken != null)
            list.put("Authorization", "Bearer " + accessToken);
        return list;
    }

    /**
     * Not cached, unlike the access token: each call reads Preferences again.
     */
    public static String getRefreshToken() {
        Preferences prefs = new Preferences();
        return prefs.getString(PREF_REFRESH_TOKEN, null);
    }

    private static void setTokens(String accessToken, String refreshToken) {
        Preferences preferences = new Preferences();
        if (accessToken != null)
            preferences.put(PREF_ACCESS_TOKEN, accessToken);
        // A null refresh token is never written. The stored one is kept, and a custom error is
        // reported instead.
        if (refreshToken != null)
            preferences.put(PREF_REFRESH_TOKEN, refreshToken);
        else
            App.getInstance().sendCustomError(185, "SET_REFRESH_TOKEN_NULL", "EAuthManager"
                ,"EAuthManager","setTokens","Try to save a null refresh token");
        // Assigned even when null. The preference then still holds the older access token, and the
        // next getAccessToken() reloads it.
        EAuthManager.accessToken = accessToken;
    }

    //SIGNUP

    public static int signUp2ndVerification(Context context, Realm realm, String name, String email, String password) {

        // Sign-up through the same request shape as a password login, with the name added,
        // verification deferred and consent granted.
        LoginInput body = new LoginInput(context, email, password);
        body.full_name = name;
        body.defer_verification = true;
        body.grant_consent = true;

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_SIGNUP, null, body.toJson());
        // The body is parsed whatever the status. The status code is returned only when no
        // LoginResult with a user comes out of it.
        EAuthManager.LoginResult param = EAuthManager.LoginResult.fromJson(response.content);
        // A user in the reply means the account is usable at once and is completed locally;
        // otherwise the HTTP status is returned.
        if (param != null && param.user != null)
            return complete(realm, param);
        else
            return response.code;
    }

    /**
     * First step of the state-based sign-up: nothing is stored locally except the state, and only
     * when the reply is 200 and parses.
     */
    public static int getSignUpState(Context context, String name, String email, String password) {

        LoginInput body = new LoginInput(context, email, password);
        body.full_name = name;

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_SIGNUP, null, body.toJson());

        if (response.code == HttpURLConnection.HTTP_OK) {
            LoginResult result = LoginResult.fromJson(response.content);
            if (result != null)
                lastSignupState = result.state;
        }

        return response.code;
    }
    /**
     * Second step: a GET to the login path with the saved state; a 404 drops the state so it is
     * not sent again, and any reply carrying a user completes the login.
     */
    public static int completeSignUp(Realm realm) {

        HttpRequests.Response response = HttpRequests.execute().get(ERequest.URL() + URL_PATH_LOGIN,
                new HashMap<String, String>() {
                    {
                        put(VALUE_STATE, lastSignupState);
                    }
                });

        if (response.code == HttpURLConnection.HTTP_NOT_FOUND) {
            lastSignupState = null;
            return response.code;
        }  else {
            EAuthManager.LoginResult param = EAuthManager.LoginResult.fromJson(response.content);
            if (param != null && param.user != null)
                return complete(realm, param);
            else
                return response.code;
        }

    }

    /**
     * Checks only that the password is non-empty and has at least eight characters: "abc" gives
     * false and "abcdefgh" gives true.
     */
    public static boolean isValidPassword(String password) {
        if (Strings.isEmpty(password))
            return false;

        return password.length()>=8;
    }

    /**
     * Authenticated GET with no query parameters; only the status code is returned.
     */
    public static int resendConfirmationEmail() {
        HttpRequests.Response response = HttpRequests.execute().get(ERequest.URL() + URL_PATH_AUTH_EMAIL,
                null,
                getHeaders());
        return response.code;
    }

    public static int login(Context context, Realm realm, String username, String password, boolean grantConsent) {

        // Password login against the edo service; the device is sent without a push id.
        LoginInput loginInput = new LoginInput(context, username, password);
        loginInput.grant_consent = grantConsent;

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_LOGIN, null, loginInput.toJson());
        // A parsed body that carries a user goes to complete(). Otherwise the raw HTTP status is
        // returned to the caller.
        LoginResult param = LoginResult.fromJson(response.content);
        if (param != null && param.user != null) {
            return complete(realm, param);
        }
        return response.code;
    }

    public static int completeAppleOAuth2WithToken(Context context, Realm realm, String name, String email, String token, boolean grantConsent){
        // The Apple token travels as authentication_code, and the request goes to the login path
        // with "/apple_web" appended.
        LoginInput body = LoginInput.createOuth2(context, SERVICE_APPLE, name, email, token);
        body.grant_consent = grantConsent;

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_LOGIN + "/" + SERVICE_APPLE, null, body.toJson());
        LoginResult param = LoginResult.fromJson(response.content);
        if (param != null && param.user != null) {
            return complete(realm, param);
        }
        return response.code;
    }

    public static int completeGoogleOAuth2WithToken(Context context, Realm realm, GoogleSignInAccount account, boolean grantConsent) {
        // Uses the server auth code from the Google account, so the account must come from a
        // client built with requestServerAuthCode, as in getGoogleApiClient().
        LoginInput body = LoginInput.createGoogle(context, account);
        body.grant_consent = grantConsent;

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_LOGIN + "/" + SERVICE_GOOGLE, null, body.toJson());
        LoginResult param = LoginResult.fromJson(response.content);
        if (param != null && param.user != null) {
            return complete(realm, param);
        }

        return response.code;
    }

    public static int completeGoogleCalendarOAuth2WithToken(Context context, GoogleSignInAccount acct, String type) {
        // Links calendar access to the logged-in account: the call sends the bearer headers, does
        // not call complete() and leaves tokens and local data untouched.
        LoginInput body = LoginInput.createGoogleCalendar(context, acct, type);

        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_AUTH_SERVICE + "/" + SERVICE_GOOGLE,
                                                                            null,
                                                                            getHeaders(),
                                                                            body.toJson());
        return response.code;

    }

    public static GoogleSignInClient getGoogleApiClient(Context context, String accountName, String type) {

        // The second argument true asks Google for a code that the server can exchange for a
        // refresh token; setAccountName preselects the account.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(App.getInstance().getGoogleServerClientId(), true)
                .setAccountName(accountName);

        // "calendar.write" adds the read-write calendar scope, "calendar.read" adds the read-only
        // one, and any other value, including null, requests only the profile and email scopes.
        GoogleSignInOptions gso = "calendar.write".equals(type) ?
                builder.requestScopes(new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[0]),
                                      new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[1]),
                                      new Scope(GOOGLE_CALENDAR_READ_WRITE_OAUTH_SCOPES[0])).build()
            : "calendar.read".equals(type) ?
                builder.requestScopes(new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[0]),
                                      new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[1]),
                                      new Scope(GOOGLE_CALENDAR_READ_ONLY_OAUTH_SCOPES[0])).build()
                :builder.requestScopes(new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[0]),
                                       new Scope(GOOGLE_LOGIN_OAUTH_SCOPES[1])).build();

        GoogleSignInClient result = GoogleSignIn.getClient(context, gso);
        return result;
    }

    /**
     * Returns true only when a 200 reply parses and its tokens are stored. A 403 logs out through
     * forceLogout(), other codes return false, and a missing refresh token triggers
     * recoveryLogout().
     */
    public static boolean refreshAccessToken() {
        String refreshToken = EAuthManager.getRefreshToken();
        if (refreshToken != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("refresh_token", refreshToken);
            // The refresh is a PUT on the login path whose JSON body holds only refresh_token.
            HttpRequests.Response response = HttpRequests.execute().put(ERequest.URL() + URL_PATH_LOGIN, null, Jsons.getInstance().serialize(map));
            if (response != null) {
                switch (response.code) {
                    case HttpURLConnection.HTTP_OK:
                        EAuthManager.LoginResult land = LoginResult.fromJson(response.content);
                        if (land != null) {
                            // If the reply omits refresh_token, the old one stays stored and only
                            // the access token changes.
                            setTokens(land.access_token, land.refresh_token);
                            return true;
                        }
                        break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        forceLogout();
                        break;
                }
            }
        } else {
            App.getInstance().sendCustomError(685, "REFRESH_TOKEN_IS_NULL", "EAuthManager", "EAuthManager", "refreshAccessToken", "Can't refresh token because refreshtoken is null");
            recoveryLogout();
        }

        return false;
    }

    public static void sendDevicePushId(Context context, String pushServiceId){
        // The device is sent as an "update" activity with a null entity id, asynchronously and
        // without a callback.
        EAuthManager.Device device = new EAuthManager.Device(context, pushServiceId);

        EActivity activity = new EActivity();
        activity.setEvent("update");
        activity.setEntity(device);
        activity.setEntityId(null);
        ERequest.asyncExecute(activity,null);
    }

    public static boolean logout(Context context, String devicePushId) {
        // The socket is closed first. The server logout comes before clearLocalData() because it
        // reads the access and refresh tokens that the clear would erase.
        MainSocketService.closeSocket(context);
        boolean success = EAuthManager.logoutFromServer(context, devicePushId);
        clearLocalData(false);
        return success;
    }

    public static void clearLocalData(boolean clearAll){
        // The address is read and saved as the suggested email before CurrentUser.remove() drops
        // the user.
        CurrentUser.saveSuggestedEmail(CurrentUser.getEmailAddress());
        CurrentUser.remove();

        new Preferences().clearAll();

        // Reset because the cache would otherwise keep sending the old token after Preferences
        // were cleared.
        EAuthManager.accessToken = null;

        // false drops the whole database; true deletes only user records and keeps the rest, such
        // as the home container that saveNewHomeContainer() later checks.
        if (!clearAll)
            DBManager.dropDB();
        else
            DBManager.writeSync(new DBManager.Transaction(){
                @Override
                public void execute(Realm realm) {
                    new EUserDAO().query(realm).findAll().deleteAllFromRealm();
                }
            });
    }

    public static boolean logoutFromServer(Context context, String devicePushId) {
        HttpRequests.Response response = HttpRequests.execute().post(ERequest.URL() + URL_PATH_LOGOUT,
                null,
                getHeaders(),
                LoginInput.createLogoutBody(context, devicePushId).toJson());

        // On a 401 the token is refreshed and the logout retried; a refresh that hits a 403 has
        // already forced a local logout.
        if (response != null
                && response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            //the token was expired. Trying to refresh it.
            boolean newTokenRetrieved = refreshAccessToken();
            if (newTokenRetrieved) {
                return logoutFromServer(context, devicePushId);
            }
        }
        // Reached on every path that does not retry, so the method returns true whatever status
        // the server sent.
        return true;
    }

    /**
     * Synchronized on the class, like recoveryLogout(), so two forced logouts cannot clear data at
     * the same time.
     */
    public static synchronized void forceLogout() {
        clearLocalData(false);

        App.getInstance().startLoginActivity();
    }

    public static boolean isRecoveryModeEnabled() {
        return Preferences.getRecoveryPreferences().getBoolean(KEY_RECOVERY_LOGIN, false);
    }

    public static void setRecoveryModeEnabled(boolean isActive){
        Preferences.getRecoveryPreferences().put(KEY_RECOVERY_LOGIN, isActive);
    }

    /**
     * Keeps non-user data and turns on recovery mode, so that the next complete() skips saving a
     * home that already exists.
     */
    public static synchronized void recoveryLogout() {
        clearLocalData(true);
        setRecoveryModeEnabled(true);

        App.getInstance().startLoginActivity();
    }

    //SUPPORT CLASSES

    public static class Device implements EEntity {

        public static final String DEVICE_TYPE_DESKTOP = "desktop";
        public static final String DEVICE_TYPE_SMARTPHONE = "smartphone";
        public static final String DEVICE_TYPE_TABLET = "tablet";
        public static final String DEVICE_TYPE_TV = "tv";

        //EEntity
        String _id; //Device id

        /**
         * getDeviceType() only ever produces tablet or smartphone; the desktop and tv values are
         * never set here.
         */
        String type; //Device type. Can be: desktop, smartphone, tablet, tv.
        String model; //Device model
        String os; //Operative System
        String os_ver = null; //OS version
        String cli_ver; //client app version

        /**
         * Null for every LoginInput except the logout body, which carries the caller's push id.
         */
        String push_id = null; //push service id
        String name;

        public Device(Context context, String pushServiceID) {
            // Every field is filled from the running device, and os is always "android".
            _id = AndroidOS.getDeviceId(context);
            type = Device.getDeviceType(context);
            model = AndroidOS.getDeviceModel();
            os = "android";
            os_ver = AndroidOS.get_OS_RELEASE_Version();
            push_id = pushServiceID;
            cli_ver = AppUtils.getAppVersion(context);
        }

        public static String getDeviceType(Context context){
            return AndroidOS.isTablet(context) ? Device.DEVICE_TYPE_TABLET :
                Device.DEVICE_TYPE_SMARTPHONE;
        }

        @Override
        public String getId() {
            return _id;
        }

        @Override
        public String getKind() {
            // Fixed kind string for every device entity.
            return "edo#device";
        }

        @Override
        public String toJson() {
            // Serializes this object, so the field names above become the JSON keys.
            return Jsons.getInstance().serialize(this);
        }

        @Override
        public JsonElement toJSONObject() {
            return Jsons.getInstance().serializeToJSONObject(this);
        }

        @Override
        public EEntity getEEntity() {
            return this;
        }
    }

    public static class LoginResult {
        /**
         * Filled from the reply body by Jsons.deserialize; callers test user to tell a finished
         * login from other replies, and state to carry sign-up progress.
         */
        EContact user;
        EContainer home;
        String access_token;
        String refresh_token;
        String state;
        boolean registration;

        public static LoginResult fromJson(String map) {
            // A null or empty body returns null, which callers treat like a reply without a user.
            if (Strings.isNotEmpty(map)) {
                return Jsons.getInstance().deserialize(map, LoginResult.class);
            }
            return null;
        }
    }

    public static class LoginInput {
        String service;
        Device device;
        String email;
        String password;
        String full_name;
        boolean defer_verification = false;
        /**
         * These initializers run on every construction, so date and timezone reflect the moment
         * each body is built.
         */
        long date = EResource.getTodayPageDate();
        boolean grant_consent = false;
        boolean update_service = false;
        String authentication_code;
        String scope;
        String refresh_token;
        /**
         * Default sent with every body unless a factory changes it; none here does.
         */
        String signin_service = "journey";
        String referral = null;
        String timezone = MSDate.getDeviceTimezoneId();

        public LoginInput() {
        }

        public LoginInput(Context context, String email, String password) {
            // Password bodies always use the edo service.
            this.service = EAuthManager.SERVICE_EDO;
            this.email = email;
            this.password = password;
            this.device = new EAuthManager.Device(context, null);
        }

        /**
         * The service name comes from the caller, and the token or code is sent as
         * authentication_code; update_service stays false.
         */
        public static LoginInput createOuth2(Context context, String service, String full_name, String email, String code) {
            LoginInput input = new LoginInput();
            input.service = service;
            input.device = new EAuthManager.Device(context, null);
            input.authentication_code = code;
            input.full_name = full_name;
            input.email = email;
            input.update_service = false;
            return input;
        }

        public static LoginInput createGoogle(Context context, GoogleSignInAccount acct) {
            LoginInput input = new LoginInput();
            input.service = EAuthManager.SERVICE_GOOGLE;
            input.device = new EAuthManager.Device(context, null);
            input.authentication_code = acct.getServerAuthCode();
            input.full_name = acct.getDisplayName();
            input.email = acct.getEmail();
            input.update_service = false;
            return input;
        }

        /**
         * Leaves service unset and sends the caller's type string as scope, with update_service
         * true to mark an update of an existing service link.
         */
        public static LoginInput createGoogleCalendar(Context context, GoogleSignInAccount acct, String type) {
            LoginInput input = new LoginInput();
            input.device = new EAuthManager.Device(context, null);
            input.authentication_code = acct.getServerAuthCode();
            input.scope = type;
            input.update_service = true;
            return input;
        }

        /**
         * Carries no device, unlike the login factories.
         */
        public static LoginInput createPlanBody(String email, String code) {
            LoginInput input = new LoginInput();
            input.email = email;
            input.authentication_code = code;
            return input;
        }

        public static LoginInput createSubscribeBody(String full_name, String service, String code) {
            LoginInput input = new LoginInput();
            input.full_name = full_name;
            input.service = service;
            input.authentication_code = code;
            return input;
        }

        /**
         * The refresh token is read from Preferences when the body is built, so this must run
         * before clearLocalData().
         */
        public static LoginInput createLogoutBody(Context context, String pushServiceId) {
            LoginInput input = new LoginInput();
            input.device = new Device(context, pushServiceId);
            input.refresh_token = getRefreshToken();
            return input;
        }

        public String toJson() {
            return Jsons.getInstance().serialize(this);
        }
    }
}
