/* Stand-in for the Sign in with Apple button library (com.willowtreeapps.signinwithapplebutton):
   the dialog that shows Apple's authorization page in a WebView and reads the redirect. */
package com.willowtreeapps.signinwithapplebutton;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import java.util.UUID;

/**
 * Loads the authorization page for the configuration with a fresh "state". The page ends by
 * loading configuration's redirect URI with the answer in its query: "code", "id_token", "state"
 * and, on a first sign-in, "user" (JSON), or "error". That load is caught here and turned into
 * one callback call; closing the dialog first is a cancel.
 */
public class SignInWebViewDialogFragment extends DialogFragment {

    public static final String TAG = "SignInWithAppleButton";
    static final String AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize";

    private SignInWithAppleConfiguration configuration;
    private SignInWithAppleCallback callback;
    private String state;
    private boolean answered = false;

    public static SignInWebViewDialogFragment newInstance(SignInWithAppleConfiguration configuration, SignInWithAppleCallback callback) {
        SignInWebViewDialogFragment fragment = new SignInWebViewDialogFragment();
        fragment.configuration = configuration;
        fragment.callback = callback;
        fragment.state = UUID.randomUUID().toString();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        if (configuration == null) {
            // Recreated by the system without its caller: nobody is waiting for an answer.
            answered = true;
            dismissAllowingStateLoss();
            return dialog;
        }
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }
        });
        webView.loadUrl(Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", configuration.responseType.value)
                .appendQueryParameter("response_mode", "form_post")
                .appendQueryParameter("client_id", configuration.clientId)
                .appendQueryParameter("redirect_uri", configuration.redirectUri)
                .appendQueryParameter("scope", configuration.scope.value)
                .appendQueryParameter("state", state)
                .build().toString());
        dialog.setContentView(webView);
        return dialog;
    }

    private boolean handleUrl(String url) {
        if (answered || url == null || !url.startsWith(configuration.redirectUri)) {
            return false;
        }
        answered = true;
        Uri uri = Uri.parse(url);
        String error = uri.getQueryParameter("error");
        String code = uri.getQueryParameter("code");
        if ("user_cancelled_authorize".equals(error)) {
            callback.onSignInWithAppleCancel();
        } else if (error != null) {
            callback.onSignInWithAppleFailure(new IllegalStateException("Apple sign-in error: " + error));
        } else if (!state.equals(uri.getQueryParameter("state"))) {
            callback.onSignInWithAppleFailure(new IllegalStateException("Apple sign-in answered another request"));
        } else if (code == null) {
            callback.onSignInWithAppleFailure(new IllegalStateException("Apple sign-in gave no code"));
        } else {
            callback.onSignInWithAppleSuccess(code, uri.getQueryParameter("id_token"),
                    SignInWithAppleResult.User.fromJson(uri.getQueryParameter("user")));
        }
        dismissAllowingStateLoss();
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!answered) {
            answered = true;
            callback.onSignInWithAppleCancel();
        }
    }
}
