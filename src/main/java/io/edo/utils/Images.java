/*
 * Builds and converts Android images for the app. Drawables and bitmaps are looked up through the
 * App instance's Resources, then tinted, resized, padded, cut into circles, or drawn onto a filled
 * circle. GradientDrawable and StateListDrawable backgrounds are assembled from colours, corner
 * radii and strokes. Overloads fill in defaults and pass the work to a few worker methods:
 * setTint, makeFab, newDrawable and getCircularBitmap. Several bitmap helpers recycle the bitmap
 * they receive, so callers must keep using only the returned one.
 */
package io.edo.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.edo.edobase.App;
import io.edo.ui.thumbs.ThumbnailLoader;

public class Images {
    
    /**
     * Callback for asynchronous loads. loadBitmap passes null here when loading fails, so
     * implementations must handle a null image.
     */
    public interface ImageLoadingListener<T> {
        void onImageLoaded(T image);
    }
    
    /**
     * Alpha 255 keeps the tinted drawable fully opaque.
     */
    public static Drawable getColoredDrawable (int id, int color) {
        return getColoredDrawable(id, color, 255);
    }
    public static Drawable getColoredDrawable (int id, int color, int alpha) {
        // setTint mutates the drawable before changing it, so the tint does not reach other
        // drawables loaded from the same resource id.
        return setTint(App.getInstance().getResources().getDrawable(id), color, alpha);
    }
    
    /**
     * getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then throws
     * Resources.NotFoundException.
     */
    public static Drawable getDrawable (String resourceName) {
        return getDrawable(App.getInstance().getResources().getIdentifier(resourceName,"drawable",App.getInstance().getPackageName()));
    }
    public static Drawable getMipmap (String resourceName) {
        return getDrawable(App.getInstance().getResources().getIdentifier(resourceName,"mipmap",App.getInstance().getPackageName()));
    }
    public static Drawable getDrawable (int id) { return App.getInstance().getResources().getDrawable(id); }
    /**
     * Wraps the given bitmap as is; passing the app Resources lets the drawable use the screen
     * density.
     */
    public static Drawable toDrawable (Bitmap b) {return new BitmapDrawable(App.getInstance().getResources(), b);}
                
    /**
     * Resolves the name to an id the same way as getDrawable(String), then decodes it through
     * getBitmap.
     */
    public static Bitmap getBitmapForDrawableResource (String resourceName) {
        return getBitmap(App.getInstance().getResources().getIdentifier(resourceName,"drawable",App.getInstance().getPackageName()));
    }
    
    public static Bitmap getBitmapForMipmapResource (String resourceName) {
        return getBitmap(App.getInstance().getResources().getIdentifier(resourceName,"mipmap",App.getInstance().getPackageName()));
    }
    
    /**
     * Decodes a new immutable bitmap on every call; nothing is cached.
     */
    public static Bitmap getBitmap (int id) { return BitmapFactory.decodeResource(App.getInstance().getResources(), id); }
    /**
     * Recolours every visible pixel of a drawable resource to color and keeps the shape given by
     * the pixels' alpha.
     */
    public static Bitmap getColoredBitmap (int id, int color) {
        Resources resources = App.getInstance().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoded bitmap must be mutable, because the Canvas below draws into it and Canvas
        // rejects immutable bitmaps.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id, options);
        
        Paint paint = new Paint();
        // SRC_IN replaces each pixel's colour with color while keeping the source alpha, so
        // transparent areas stay transparent.
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
    
        Canvas canvas = new Canvas(bitmap);
        // Drawing the bitmap over itself with the filtered paint lays the tinted pixels on top of
        // the originals in place, so no second bitmap is allocated.
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return bitmap;
    }
    
    /**
     * Returns the drawable's own bitmap when it has one, which is the same instance and not a
     * copy. Otherwise it draws the drawable into a new ARGB_8888 bitmap.
     */
    public static Bitmap toBitmap (Drawable d) {
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            if (bd.getBitmap() != null)
                return bd.getBitmap();
        }
        
        Bitmap bitmap;
        // Drawables without an intrinsic size, such as colour drawables or shapes without setSize,
        // report -1 or 0. They fall back to a 1x1 bitmap.
        if (d.getIntrinsicWidth()>0 && d.getIntrinsicHeight()>0) {
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the bounds of the drawable passed in, as a side effect, so that it
        // fills the whole canvas.
        d.setBounds(0,0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }
    
    /**
     * ThumbnailLoader delivers the result to a Glide SimpleTarget. The listener gets the bitmap on
     * success or null on failure.
     */
    public static void loadBitmap(String url, ImageLoadingListener<Bitmap> listener) {
        ThumbnailLoader.loadImage(url, new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) { listener.onImageLoaded(resource); }
            @Override public void onLoadFailed(Drawable errorDrawable) { super.onLoadFailed(errorDrawable); listener.onImageLoaded(null); }
        });
    }
    
    /**
     * Draws the icon into a bitmap with toBitmap, then wraps the finished fab bitmap back into a
     * drawable.
     */
    public static Drawable makeDrawableFab(Drawable icon, int borderWidth, int color) { return toDrawable(makeFab(toBitmap(icon), borderWidth, color)); }
    public static Drawable makeDrawableFab(int iconId, int borderWidth, int color) { return toDrawable(makeFab(getBitmap(iconId), borderWidth, color)); }
    public static Bitmap makeFab(int iconId, int borderWidth, int color) { return makeFab(getBitmap(iconId), borderWidth, color);}
    /**
     * Draws a filled circle of color big enough for the icon plus borderWidth on each side, then
     * centres the icon on it. Example: a 48x32 icon with borderWidth 8 gives size max(64, 48) =
     * 64. The circle then has centre and radius 32, and the icon is drawn at (8, 16).
     */
    public static Bitmap makeFab(Bitmap icon, int borderWidth, int color) {
        int size = Math.max(icon.getWidth() + borderWidth * 2, icon.getHeight() + borderWidth * 2);
        int center = size / 2;
        final Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        Canvas canvas = new Canvas(output);
        
        //background
        canvas.drawCircle(center, center, center, paint);
        
        //icon
        canvas.drawBitmap(icon, (size - icon.getWidth()) / 2, (size - icon.getHeight()) / 2, paint);
        
        return output;
    }
    
    public static Drawable setTint (Drawable d, int color) { return setTint(d,color,255); }
    /**
     * mutate() is called first so the colour filter and alpha do not spread to drawables that
     * share the same constant state. After the first call, mutate returns the same drawable, so
     * calling it twice does no harm. The drawable is changed in place and also returned.
     */
    public static Drawable setTint (Drawable d, int color, int alpha) {
        d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        d.mutate().setAlpha(alpha);
        return d;
    }
    
    /**
     * Returns darkIcon when Colors.isLight says the background is not light, and lightIcon
     * otherwise. The three overloads differ only in the image type.
     */
    public static int getVisibleImage (int backgroundColor, int lightIcon, int darkIcon) { return !Colors.isLight(backgroundColor) ? darkIcon : lightIcon; }
    public static Drawable getVisibleImage (int backgroundColor, Drawable lightIcon, Drawable darkIcon) { return !Colors.isLight(backgroundColor) ? darkIcon : lightIcon; }
    public static Bitmap getVisibleImage (int backgroundColor, Bitmap lightIcon, Bitmap darkIcon) { return !Colors.isLight(backgroundColor) ? darkIcon : lightIcon; }
    
    /**
     * Accepts only a BitmapDrawable; any other drawable makes the cast throw ClassCastException.
     * Both sizes go through Dimensions.toPx, and the result is a new drawable over a new scaled
     * bitmap.
     */
    public static Drawable resize(Drawable image, int widthPX, int heightPx) {
        Bitmap b = ((BitmapDrawable)image).getBitmap();
        // filter=false turns off bilinear filtering, so scaled edges can look jagged.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, (int)Dimensions.toPx(widthPX), (int)Dimensions.toPx(heightPx), false);
        return new BitmapDrawable(App.getInstance().getResources(), bitmapResized);
    }
    public static Bitmap resize(Bitmap bitmap, int widthPX, int heightPx) {
        // Converts the sizes through Dimensions.toPx, like the drawable overload, and leaves the
        // input bitmap untouched.
        return Bitmap.createScaledBitmap(bitmap, (int)Dimensions.toPx(widthPX), (int)Dimensions.toPx(heightPx), false);
    }
    
    
    /** DRAWABLES **/
    
    /**CIRCLE DRAWABLES**/
    
    public static StateListDrawable backgroundStateListCircle(int color, int colorPressed, int strokeWidth, Integer strokeColor) {
        // Each state gets its own circle, so the pressed and normal colours never share one
        // GradientDrawable.
        StateListDrawable res = new StateListDrawable();
        Drawable drawable = backgroundColorCircle(color, strokeWidth, strokeColor);
        Drawable drawablePressed = backgroundColorCircle(colorPressed, strokeWidth, strokeColor);
        
        // Order matters here. StateListDrawable uses the first entry whose state set matches, and
        // the empty set matches every state. The pressed entry must therefore be added before the
        // default one, or it would never show.
        res.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
        res.addState(new int[0], drawable);
        
        return res;
    }

    /**
     * Size 0 leaves the circle without an intrinsic size, so it stretches to the view's bounds and
     * becomes an ellipse in a non-square view.
     */
    public static GradientDrawable backgroundColorCircle(int backgroundColor) {
        return colorCircle(backgroundColor, 0);
    }
    
    public static GradientDrawable backgroundColorCircle(int backgroundColor, int strokeWidth, Integer strokeColor) {
        return colorCircle(backgroundColor, 0, strokeWidth, strokeColor);
    }

    /**
     * A positive size fixes both intrinsic width and height, giving a true circle at its natural
     * size.
     */
    public static GradientDrawable colorCircle(int color, int size) {
        return colorCircle(color, size, 0, null);
    }
    
    public static GradientDrawable colorCircle(int color, int size, int strokeWidth, Integer strokeColor) {
        return newDrawable(GradientDrawable.OVAL, color, size, size, strokeWidth, strokeColor);
    }
    
    /**SQUARE DRAWABLES**/
    
    public static StateListDrawable backgroundStateList(int color, int colorPressed, float cornerRadius, int strokeWidth, Integer strokeColor) {
        StateListDrawable res = new StateListDrawable();
        Drawable drawable = backgroundColorWithRoundCorners(color, cornerRadius, strokeWidth, strokeColor);
        Drawable drawablePressed = backgroundColorWithRoundCorners(colorPressed, cornerRadius, strokeWidth, strokeColor);
        
        // Pressed goes first and the default last, for the same matching reason as in
        // backgroundStateListCircle.
        res.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
        res.addState(new int[0], drawable);
        
        return res;
    }
    
    public static GradientDrawable backgroundColorWithRoundCorners(int backgroundColor, float cornerRadius, int strokeWidth, Integer strokeColor) {
        
        GradientDrawable drawable = backgroundColor(backgroundColor, strokeWidth, strokeColor);
        // With a radius of 0 or less, the rectangle keeps square corners.
        if (cornerRadius>0)
            drawable.setCornerRadius(cornerRadius);
        return drawable;
        
    }

    public static GradientDrawable backgroundColor(int backgroundColor) {
        return backgroundColor(backgroundColor, 0, null);
    }
    
    public static GradientDrawable backgroundColor(int backgroundColor, int strokeWidth, Integer strokeColor) {
        return color(backgroundColor, 0, strokeWidth, strokeColor);
    }
    
    public static GradientDrawable color(int color, int size) {
        return color(color, size, 0, null);
    }

    public static GradientDrawable color(int color, int size, int strokeWidth, Integer strokeColor) {
        return newDrawable(GradientDrawable.RECTANGLE, color, size, size, strokeWidth, strokeColor);
    }
    
    /**GENERAL DRAWABLE UTILITIES**/
    
    public static GradientDrawable newDrawable(int shape, int color, int width, int height, int strokeWidth, Integer strokeColor) {
        // OVAL and RECTANGLE come from the circle and square helpers; every other property is set
        // on one new GradientDrawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
    
        // A stroke is added only when the width is positive and a colour is given. A null
        // strokeColor turns it off even when a width is set.
        if (strokeWidth > 0 && strokeColor != null)
            drawable.setStroke(strokeWidth, strokeColor);
    
        // Intrinsic size is set only when a dimension is positive. With both at 0, the drawable
        // takes its size from the bounds it is given.
        if (width > 0 || height > 0)
            drawable.setSize(width, height);
        
        return drawable;
    }
    
    
    /** UTILS **/
    public static Drawable getCornerDrawableForBackground(float cornerTopLeft, float cornerTopRight, float cornerBottomLeft, float cornerBottomRight, int color){
        // RoundRectShape expects eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Each corner here uses one value for both
        // x and y. The parameters list bottom-left before bottom-right, but the array stores them
        // the other way round.
        float[] r = new float[8];
        r[0] = cornerTopLeft;
        r[1] = cornerTopLeft;
        r[2] = cornerTopRight;
        r[3] = cornerTopRight;
        r[4] = cornerBottomRight;
        r[5] = cornerBottomRight;
        r[6] = cornerBottomLeft;
        r[7] = cornerBottomLeft;
    
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(new RoundRectShape(r, null, null));
        // The ShapeDrawable has no intrinsic size, so it fills whatever bounds it is given.
        shapeDrawable.getPaint().setColor(color);
    
        return shapeDrawable;
    }
    
    /**
     * Returns a new w x h bitmap filled with one colour. w and h must be positive, or createBitmap
     * throws IllegalArgumentException.
     */
    public static Bitmap getColoredBitmap(int w, int h, int color) {
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0,0, w, h, paint);
        return output;
    }
    
    /**
     * Builds a circle of backgroundColor, then adds a border ring and a shadow ring when their
     * sizes are positive. Each step returns a larger bitmap and recycles the one before. Example:
     * size 60, border 4 and shadow 3 grow the bitmap from 60 to 68 to 74 pixels across.
     */
    public static Bitmap getCircularColoredBitmap(int size, int backgroundColor, int borderSize, int borderColor, int shadowSize, int shadowColor) {
        Bitmap bitmap  = getColoredBitmap(size, size, backgroundColor);
        bitmap = getCircularBitmap(bitmap);
        if (borderSize > 0)
            bitmap = addBorderToCircularBitmap(bitmap, borderSize, borderColor);
        if (shadowSize > 0)
            bitmap = addShadowToCircularBitmap(bitmap, shadowSize, shadowColor);
        return bitmap;
    }
    
    /**
     * Convert the image into circular image
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        
        //Square image
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The output is a square of the shorter side, and the circle is cut from the centre of the
        // input.
        Bitmap output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        
        //Canvas
        Canvas canvas = new Canvas(output);
        
        //Painter
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, min, min);
        final RectF rectf = new RectF(rect);
        // The opaque oval is drawn first as a mask. With SRC_IN set, the bitmap drawn next keeps
        // only the pixels that fall inside the oval.
        canvas.drawOval(rectf, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // For a non-square input, the offset is negative on the longer side, which crops it
        // evenly. Example: a 100x60 bitmap gives min 60, left -20 and top 0.
        final int left = (min - bitmap.getWidth()) / 2;
        final int top = (min - bitmap.getHeight()) / 2;
        canvas.drawBitmap(bitmap, left, top, paint);
        
        // The input bitmap is recycled here, so callers must not draw or read it afterwards.
        bitmap.recycle();
        return output;
    }
    
    /**
     * Pads the bitmap by borderWidth on every side and strokes a ring of borderColor in that
     * margin. Both output dimensions come from the input width, which fits the square bitmaps made
     * by getCircularBitmap.
     */
    public static Bitmap addBorderToCircularBitmap(Bitmap bitmap, int borderWidth, int borderColor) {
        // Calculate the bitmap size with border
        int borderWidthHalf = borderWidth;
        int bitmapWidth = bitmap.getWidth() + borderWidthHalf * 2;
        int bitmapHeight = bitmap.getWidth() + borderWidthHalf * 2;
        
        Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float left = borderWidthHalf;
        float top = borderWidthHalf;
        canvas.drawBitmap(bitmap, left, top, null);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidthHalf);
        paint.setAntiAlias(true);
        // A stroke is centred on its path, so a radius of half the width minus half the stroke
        // puts the ring's outer edge on the bitmap edge. Example: a 60px input with border 4 gives
        // a 68px output with centre 34 and radius 32, and the ring covers radii 30 to 34.
        canvas.drawCircle(canvas.getWidth() / 2,  canvas.getWidth() / 2, canvas.getWidth() / 2 - borderWidth / 2, paint);
        
        // The input is recycled, as in getCircularBitmap.
        bitmap.recycle();
        return output;
    }
    
    /**
     * Uses the same layout as addBorderToCircularBitmap: a margin of shadowWidth on each side,
     * filled by a ring of shadowColor. The result is a hard-edged outer ring, not a blur.
     */
    public static Bitmap addShadowToCircularBitmap(Bitmap bitmap, int shadowWidth, int shadowColor) {
        int shadowWidthHalf = shadowWidth;
        int bitmapWidth = bitmap.getWidth() + shadowWidthHalf * 2;
        int bitmapHeight = bitmap.getWidth() + shadowWidthHalf * 2;
    
        Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float left = shadowWidthHalf;
        float top = shadowWidthHalf;
        canvas.drawBitmap(bitmap, left, top, null);
        Paint paint = new Paint();
        paint.setColor(shadowColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(shadowWidthHalf);
        paint.setAntiAlias(true);
        // Example: a 68px input with shadow 3 gives a 74px output with centre 37 and radius 36,
        // since 3 / 2 is 1 in integer division. The stroke then covers radii 34.5 to 37.5.
        canvas.drawCircle(bitmapWidth / 2,  bitmapWidth / 2, (bitmapWidth / 2) - (shadowWidth / 2), paint);
        
        bitmap.recycle();
        return output;
    }
    
    /**
     * Converts padding with Dimensions.toPx and uses it as the total added to each dimension. The
     * overload below splits that total over both sides.
     */
    public static Bitmap setPadding(Bitmap bitmap, int padding) {
        int paddingPX = (int)Dimensions.toPx(padding);
        return setPadding(bitmap, paddingPX, paddingPX);
    }
    /**
     * The paddings are totals, not per side: a 100x50 bitmap with 20 and 10 becomes 120x60, with
     * the image at (10, 5). An odd total puts the extra pixel on the right or bottom. The input
     * bitmap is not recycled here.
     */
    public static Bitmap setPadding(Bitmap bitmap, int horizontalPadding, int verticalPadding) {
        // Create a new bitmap with padding
        Bitmap paddedBitmap = Bitmap.createBitmap(
                bitmap.getWidth() + horizontalPadding,
                bitmap.getHeight() + verticalPadding,
                Bitmap.Config.ARGB_8888);
    
        // Create a canvas to draw on the new bitmap
        Canvas canvas = new Canvas(paddedBitmap);
    
        // Fill the canvas with a transparent color (optional)
        canvas.drawColor(Color.TRANSPARENT);
    
        // Draw the original bitmap on the new bitmap with padding
        int left = horizontalPadding / 2; // Calculate the left padding
        int top = verticalPadding / 2;  // Calculate the top padding
        canvas.drawBitmap(bitmap, left, top, null);
        
        return paddedBitmap;
        
    }
   
}
