/*
 * Builds an android.resource URI string for a raw resource id in this app's package.
 */
package io.edo.utils;

import io.edo.edobase.App;

public class Sounds {

    public static String getRawPath(int rawId) {
        return "android.resource://" + App.getInstance().getPackageName() + "/" + rawId;
    }
}
