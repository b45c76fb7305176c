/* Stand-in for the Sign in with Apple button library (com.willowtreeapps.signinwithapplebutton):
   the button that opens Apple's authorization page. */
package com.willowtreeapps.signinwithapplebutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration;
import com.willowtreeapps.signinwithapplebutton.SignInWebViewDialogFragment;

public class SignInWithAppleButton extends Button {

    public SignInWithAppleButton(Context context) {
        this(context, null);
    }

    public SignInWithAppleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Sign in with Apple");
        }
    }

    /**
     * A click shows the authorization page in a dialog on fragmentManager; how it ends reaches
     * callback.
     */
    public void setUpSignInWithAppleOnClick(final FragmentManager fragmentManager, final SignInWithAppleConfiguration configuration, final SignInWithAppleCallback callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInWebViewDialogFragment.newInstance(configuration, callback).show(fragmentManager, SignInWebViewDialogFragment.TAG);
            }
        });
    }
}
