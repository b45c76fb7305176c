/*
 * Builds Unsplash Source image URLs from a keyword and loads them into image views with Glide.
 * Each instance sizes its requests to half the shorter screen side. The skipMemoryCache flag
 * affects only the next load and is then reset.
 */
package com.galdazo.journey.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;

public class UnsplashSourceUtils
{
    Context mContext;
    public static String URL = "https://source.unsplash.com/SIZExSIZE/?KEYWORD";
    boolean skipMemoryCache = false;
    int maxSize = 700;

    private UnsplashSourceUtils( Context context)
    {
        mContext = context;
        // Half the shorter screen dimension replaces the default of 700. For example, a 1080 by
        // 2340 display gives 540, so URLs request 540x540.
        maxSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / 2;
    }

    public static UnsplashSourceUtils getInstance()
    {
        // A new instance is created on every call, bound to the application context rather than an
        // activity.
        return new UnsplashSourceUtils(App.getInstance());
    }

    public void load( ImageView imageView , String name )
    {
        // String.replace swaps every occurrence, so both SIZE markers get the same number. The
        // keyword is inserted without URL encoding.
        String url = URL.replace("SIZE", ""+maxSize).replace("KEYWORD", name );

        RequestOptions requestOptions = RequestOptions.centerCropTransform()
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy((skipMemoryCache && AndroidOS.isInternetOn(App.getInstance())) ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);

        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load( url )
                .thumbnail(0.1f)
                .apply(requestOptions);

        try
        {
            builder.into(imageView);
        } catch (Exception e)
        {
        }

        // The flag is reset after every load, so a true value set before a call affects that call
        // only.
        skipMemoryCache = false;
    }

    public void loadWeatherImage( ImageView imageView , String name )
    {
        String url = URL.replace("SIZE", ""+maxSize).replace("KEYWORD", name );
        eLog.i("UNSPLASH", url );

        RequestOptions requestOptions = RequestOptions.noTransformation()
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy((skipMemoryCache && AndroidOS.isInternetOn(App.getInstance())) ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);

        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load( url )
                .thumbnail(0.1f)
                .apply(requestOptions);

        try
        {
            builder.into(imageView);
        } catch (Exception e)
        {
        }

        skipMemoryCache = false;
    }
}
