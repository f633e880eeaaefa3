/*
 * When the cover drawable arrives, it is first turned into a Bitmap: a BitmapDrawable's own bitmap
 * is reused, and any other drawable is drawn onto a new ARGB_8888 canvas. The activity then
 * derives an overlay color from that bitmap, and the matching overlay background is set. Next, a
 * blurred copy is shown in the header blur image view. API 31 and later blur at render time with a
 * RenderEffect, while older versions blur the pixels once through RenderScript. Finally the
 * activity receives the cover URL, the bitmap and the overlay color to set the description color.
 * The detach and change callbacks do nothing.
 */
package app.welnelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import app.binding.WelneLorBinding2;

import app.callback3.DrawableCallback;

import app.checks.AppUtils;

import app.ui.MathUtils;

import com.cylatia.gongduhaoshu.activity.welnelor.WelneLorActivity;

/**
 * Blurs the header background with the loaded cover and applies the overlay
 * and description colors.
 */
public final class HeaderBlurBinder implements DrawableCallback {

    public final WelneLorActivity activity;
    public final WelneLorBinding2 binding;
    public final String coverUrl;

    public HeaderBlurBinder(WelneLorActivity activity, WelneLorBinding2 binding,
                            String coverUrl) {
        this.activity = activity;
        this.binding = binding;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onDrawableAttached(Drawable result) {
        AppUtils.checkNotNullParameter(result, "result");
        Bitmap sourceBitmap;
        // The assignment inside the condition runs only for a BitmapDrawable; a non-bitmap
        // drawable, or one whose bitmap is null, goes on to be rasterised.
        if (!(result instanceof BitmapDrawable)
                || (sourceBitmap = ((BitmapDrawable) result).getBitmap()) == null) {
            // An intrinsic size of -1 or 0, as a plain color drawable reports, is raised to 1, so
            // a 1x1 bitmap is created; createBitmap would throw on a non-positive size.
            sourceBitmap = Bitmap.createBitmap(
                    result.getIntrinsicWidth() > 0 ? result.getIntrinsicWidth() : 1,
                    result.getIntrinsicHeight() > 0 ? result.getIntrinsicHeight() : 1,
                    Bitmap.Config.ARGB_8888);
            AppUtils.requireNotNull(sourceBitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(sourceBitmap);
            // The bounds are set to the full canvas before drawing; otherwise the drawable would
            // draw into whatever bounds it already had, which may be empty.
            result.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            result.draw(canvas);
        }
        // Step 1: compute theme overlay color and apply background
        WelneLorActivity activity = this.activity;
        Bitmap bitmap = sourceBitmap;
        int overlayColor = activity.calcThemeOverlayColor(bitmap);
        android.graphics.drawable.Drawable overlayDrawable = activity.buildThemeOverlayDrawable(overlayColor);
        binding.headerOverlay.setBackground(overlayDrawable);

        // Step 2: apply blur to background image
        ImageView blurBgView = binding.headerBlurBg;
        AppUtils.requireNotNull(blurBgView, "welneLorHeaderBlurBgIv");
        float radius = MathUtils.coerceAtMost(20.0F, 25.0F);
        if (Build.VERSION.SDK_INT >= 31) {
            // On this path the unblurred bitmap is shown, and the blur is applied when the view
            // renders, so the bitmap's own pixels stay sharp.
            blurBgView.setImageBitmap(bitmap);
            blurBgView.setRenderEffect(
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
        } else {
            Context context = blurBgView.getContext();
            AppUtils.checkNotNull(context);
            // The U8_4 element used below matches the four bytes per pixel of ARGB_8888, so any
            // other config is first copied into that format; an ARGB_8888 bitmap is used as it is.
            Bitmap argbBitmap = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                    ? bitmap
                    : bitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The output bitmap has the same size as the input, since the blur script writes one
            // output pixel for each input pixel.
            Bitmap blurredBitmap = Bitmap.createBitmap(
                    argbBitmap.getWidth(), argbBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            AppUtils.requireNotNull(blurredBitmap, "createBitmap(...)");
            RenderScript renderScript = RenderScript.create(context);
            Allocation inputAlloc = Allocation.createFromBitmap(renderScript, argbBitmap);
            Allocation outputAlloc = Allocation.createFromBitmap(renderScript, blurredBitmap);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(
                    renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur.setRadius accepts values above 0 up to 25, which is why the
            // radius is bounded by 25 above.
            blurScript.setRadius(radius);
            blurScript.setInput(inputAlloc);
            blurScript.forEach(outputAlloc);
            // The blurred pixels must be copied back into blurredBitmap before the RenderScript
            // context is destroyed on the next line.
            outputAlloc.copyTo(blurredBitmap);
            renderScript.destroy();
            blurBgView.setImageBitmap(blurredBitmap);
        }

        // Step 3: apply desc text color based on overlay
        activity.applyDescAutoColor(coverUrl, bitmap, overlayColor);
    }

    @Override
    public void onDrawableDetached(Drawable drawable) {
        // no-op
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
        // no-op
    }
}
