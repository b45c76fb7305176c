/* Stand-in for the Sign in with Apple button library (com.willowtreeapps.signinwithapplebutton):
   the callback that hears how a sign-in ended. */
package com.willowtreeapps.signinwithapplebutton;

public interface SignInWithAppleCallback {

    /**
     * code is the authorization code for the app's server, idToken the identity token (a JWT),
     * user the name and e-mail Apple sent along (never null; its fields may be).
     */
    void onSignInWithAppleSuccess(String code, String idToken, SignInWithAppleResult.User user);

    void onSignInWithAppleFailure(Throwable error);

    void onSignInWithAppleCancel();
}
