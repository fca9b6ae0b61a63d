/*
 * Supplies the user's profile picture in two forms: a stored avatar, or a circle drawn with the
 * user's initials. The stored avatar is rewritten to a cache file so that Glide can load it by
 * path. A picked image travels from createPickImageIntent through getImageUri to loadImage.
 * loadImage decodes it, scaled down by a power-of-two sample size, stores it as PNG bytes through
 * SharedPreferencesHelper and then notifies the listener. getCachedProfilePicture reads those same
 * stored bytes back, and prepareProfileBitmap crops any decoded bitmap to a centred circle.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.portfolio.platform.PortfolioApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Profile pictures: the user's picture loaded into an image view, or a round picture drawn from
 * the user's initials.
 */
public class DisplayUtils3 {
    public static final String TAG = "DisplayUtils3";

    /**
     * The avatar the user picked on this device, written to a cache file so it loads like a URL;
     * "" while none is stored.
     */
    public static String getCachedProfilePicture() {
        // These are the bytes loadImage stored; a null array and an empty one both mean no avatar
        // yet.
        byte[] avatar = SharedPreferencesHelper.getInstance().getImageAvatarFile();
        if (avatar == null || avatar.length == 0) {
            return "";
        }
        // Every call rewrites the same fixed cache file, so the returned path stays the same while
        // its contents follow the latest stored avatar.
        File file = new File(PortfolioApp.getInstance().getCacheDir(), "profile_picture");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(avatar);
            } finally {
                // The finally closes the stream even when write throws, and an IOException from
                // either step falls through to the catch.
                out.close();
            }
        } catch (IOException e) {
            // A failed write returns the same value as having no avatar, so callers cannot tell
            // the two cases apart.
            return "";
        }
        return file.getAbsolutePath();
    }

    public static void loadProfilePicture(Context activity, String url, ImageView imageView) {
        // Glide loads the url asynchronously into the view; a file path from
        // getCachedProfilePicture works here as well.
        Glide.with(activity).load(url).into(imageView);
    }

    public static void loadInitialsPicture(Activity activity, String initials, int textColorRes, int textSizeRes,
                                           int fontNameRes, int sizeRes, int backgroundColorRes, ImageView imageView) {
        // Border width 0 skips the ring, and inset 0 lets the circle fill the whole bitmap.
        loadInitialsPicture(activity, initials, textColorRes, textSizeRes, fontNameRes, sizeRes, backgroundColorRes,
                imageView, 0, 0f, 0f);
    }

    /**
     * Draws the initials in the middle of a circle of sizeRes filled with backgroundColorRes; a
     * borderWidth above 0 rings it in borderColorRes. inset shrinks the circle by that share of
     * the size on each side.
     */
    public static void loadInitialsPicture(Context activity, String initials, int textColorRes, int textSizeRes,
                                           int fontNameRes, int sizeRes, int backgroundColorRes, ImageView imageView,
                                           int borderColorRes, float borderWidth, float inset) {
        Resources resources = activity.getResources();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero size.
        int size = Math.max(1, resources.getDimensionPixelSize(sizeRes));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float center = size / 2f;
        // Example: size 100 and inset 0.1 give center 50 and radius 50 - 5 = 45, so 5 px stay
        // empty on each side.
        float radius = center - size * inset / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resources.getColor(backgroundColorRes));
        canvas.drawCircle(center, center, radius, paint);
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(resources.getColor(borderColorRes));
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the filled circle. Radius 45 with width 4 strokes from 41 to
            // 45.
            canvas.drawCircle(center, center, radius - borderWidth / 2f, paint);
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(resources.getColor(textColorRes));
        textPaint.setTextSize(resources.getDimension(textSizeRes));
        textPaint.setTypeface(Typeface.create(resources.getString(fontNameRes), Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Null initials leave only the circle, with no text drawn.
        String text = initials == null ? "" : initials;
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // drawText takes a baseline y. Subtracting the bounds' exact centre moves the glyphs'
        // vertical middle onto the circle's centre: with bounds top -30 and bottom 0, the centre
        // is -15, y is 65, and the text spans 35 to 65. CENTER alignment already centres x.
        canvas.drawText(text, center, center - bounds.exactCenterY(), textPaint);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Lets the user pick a picture from any app that holds images.
     */
    public static Intent createPickImageIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Any app offering image content can answer; the chooser is given no title.
        return Intent.createChooser(intent, null);
    }

    public static Uri getImageUri(Intent data, Context context) {
        // A null Intent gives a null uri rather than an exception.
        return data == null ? null : data.getData();
    }

    /**
     * The picture at uri, scaled down by powers of two to about width x height; null if it can't
     * be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only options.outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            // A sample size of 4 keeps every fourth pixel in each direction, about a sixteenth of
            // the memory.
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable uri or a failed close, ends in null, and
            // loadImage then stores nothing.
            return null;
        }
    }

    /**
     * The picture in the stream (read to its end and closed), scaled down like the uri form.
     */
    public static Bitmap decodeBitmap(InputStream stream, int width, int height) throws IOException {
        byte[] bytes;
        try {
            // The whole stream is buffered so that both decode passes read the same bytes. Unlike
            // the uri form, a read failure is thrown here, while bytes that cannot be decoded give
            // null from decodeByteArray.
            bytes = org.apache.commons.io.IOUtils.toByteArray(stream);
        } finally {
            stream.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The largest power of two that keeps the decoded picture at least width x height.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        int sampleSize = 1;
        // Doubles while one more halving still keeps both sides at least the target. Example:
        // 4000x3000 for 1000x1000 passes at 2000x1500 but fails at 1000x750, so the result is 2. A
        // picture already smaller than the target stays at 1.
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The largest centered circle of the picture; null stays null.
     */
    public static Bitmap prepareProfileBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The square side is the shorter edge, so a 300x200 picture becomes 200x200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the source so its middle lies under the circle; for 300x200 it moves left by 50
        // and not at all vertically.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The shader fills the circle with the source's pixels, and the corners outside it stay
        // transparent.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * Keeps a picked picture as the user's avatar on this device (see getCachedProfilePicture),
     * then tells the listener, which shows it.
     */
    public static void loadImage(Activity activity, ImageView imageView, Uri uri, int width, int height, OnImageLoadedListener listener) {
        Bitmap bitmap = decodeBitmap(activity, uri, width, height);
        // A failed decode returns before anything is stored, and the listener is not called.
        if (bitmap == null) {
            return;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the stored bytes keep the decoded
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        SharedPreferencesHelper.getInstance().setImageAvatarFile(bytes.toByteArray());
        listener.onImageLoaded();
    }

    /**
     * loadImage calls it only after the new avatar bytes are stored, on the thread loadImage runs
     * on.
     */
    public interface OnImageLoadedListener {
        void onImageLoaded();
    }
}
