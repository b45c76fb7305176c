/*
 * Builds a shareable Uri for a file. On Nougat and later it returns a content Uri whose authority
 * is the package name plus ".provider", which must match the provider declared in the manifest. On
 * earlier releases it returns a plain file Uri.
 */
package io.edo.utils;

import android.net.Uri;

import androidx.core.content.FileProvider;

import io.edo.edobase.App;

import java.io.File;

@SuppressWarnings("unused")
public class EFileProvider extends FileProvider {
    public static Uri fromFile(File file){
        if (AndroidOS.hasNougat()) {
            String authority = App.getInstance().getPackageName() + ".provider";
            return FileProvider.getUriForFile(App.getInstance(), authority, file);
        }
        else {
            return Uri.fromFile(file);
        }
    }
}
