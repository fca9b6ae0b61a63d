package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers to decode, sample, rotate and crop bitmaps for image display.
 */
public class BitmapUtils {

    public static final class RotatedBitmap {
        public final Bitmap bitmap;
        public final int rotation;

        public RotatedBitmap(Bitmap bitmap, int rotation) {
            this.bitmap = bitmap;
            this.rotation = rotation;
        }
    }

    public static final class SampledBitmap {
        public final Bitmap bitmap;
        public final int sampleSize;

        public SampledBitmap(Bitmap bitmap, int sampleSize) {
            this.sampleSize = sampleSize;
            this.bitmap = bitmap;
        }
    }

    /**
     * The crop rect is given in view coordinates, from the bitmap and view sizes.
     */
    public static Rect getCropRect(Bitmap bitmap, View view, ImageView.ScaleType scaleType) {
        return getCropRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight(), scaleType);
    }

    public static RotatedBitmap rotateResult(Bitmap bitmap, int degrees) {
        return new RotatedBitmap(rotate(bitmap, degrees), degrees);
    }

    /**
     * Scales the bitmap to fill one view axis fully, using the smaller ratio, and centres it on
     * the other axis. Example: a 200x100 bitmap in a 100x100 view gives ratios 0.5 and 1, so the
     * result is 100x50 at top 25, i.e. Rect(0,25,100,75).
     */
    public static Rect centerCropRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        double viewW = viewWidth;
        double bitmapW = bitmapWidth;
        double viewH = viewHeight;
        double bitmapH = bitmapHeight;
        double resultHeight;
        double resultWidth;
        if (viewW / bitmapW <= viewH / bitmapH) {
            resultHeight = bitmapH * viewW / bitmapW;
            resultWidth = viewW;
        } else {
            resultWidth = bitmapW * viewH / bitmapH;
            resultHeight = viewH;
        }
        int left = 0;
        int top;
        if (resultWidth == viewW) {
            top = (int) Math.round((viewH - resultHeight) / 2.0d);
        } else if (resultHeight == viewH) {
            left = (int) Math.round((viewW - resultWidth) / 2.0d);
            top = 0;
        } else {
            left = (int) Math.round((viewW - resultWidth) / 2.0d);
            top = (int) Math.round((viewH - resultHeight) / 2.0d);
        }
        // ceil makes sure the rect never falls short of the scaled size by a fractional pixel.
        return new Rect(left, top, ((int) Math.ceil(resultWidth)) + left, ((int) Math.ceil(resultHeight)) + top);
    }

    /**
     * Shrinks only: an axis that already fits gets an infinite scale, so it never constrains the
     * size. A bitmap smaller than the view keeps its own size and is centred. Example: 50x50 in
     * 100x100 gives Rect(25,25,75,75).
     */
    public static Rect fitCenterRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        double scaleX;
        double scaleY;
        double resultHeight;
        double resultWidth;
        if (viewWidth < bitmapWidth) {
            scaleX = ((double) viewWidth) / ((double) bitmapWidth);
        } else {
            scaleX = Double.POSITIVE_INFINITY;
        }
        if (viewHeight < bitmapHeight) {
            scaleY = ((double) viewHeight) / ((double) bitmapHeight);
        } else {
            scaleY = Double.POSITIVE_INFINITY;
        }
        if (scaleX == Double.POSITIVE_INFINITY && scaleY == Double.POSITIVE_INFINITY) {
            resultHeight = (double) bitmapHeight;
            resultWidth = (double) bitmapWidth;
        } else if (scaleX <= scaleY) {
            resultWidth = (double) viewWidth;
            resultHeight = ((double) bitmapHeight) * resultWidth / ((double) bitmapWidth);
        } else {
            resultHeight = (double) viewHeight;
            resultWidth = ((double) bitmapWidth) * resultHeight / ((double) bitmapHeight);
        }
        double viewW = (double) viewWidth;
        int left = 0;
        int top;
        if (resultWidth == viewW) {
            double viewH = (double) viewHeight;
            top = (int) Math.round((viewH - resultHeight) / 2.0d);
        } else {
            double viewH = (double) viewHeight;
            if (resultHeight == viewH) {
                left = (int) Math.round((viewW - resultWidth) / 2.0d);
                top = 0;
            } else {
                left = (int) Math.round((viewW - resultWidth) / 2.0d);
                top = (int) Math.round((viewH - resultHeight) / 2.0d);
            }
        }
        return new Rect(left, top, ((int) Math.ceil(resultWidth)) + left, ((int) Math.ceil(resultHeight)) + top);
    }

    public static Rect getCropRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight, ImageView.ScaleType scaleType) {
        switch (scaleType) {
            // FIT_CENTER maps to centerCropRect, and every other scale type maps to fitCenterRect.
            case FIT_CENTER:
                return centerCropRect(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
            default:
                return fitCenterRect(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
        }
    }

    public static RotatedBitmap getRotatedBitmap(Context context, Bitmap bitmap, Uri uri) {
        try {
            File fileFromUri = getFileFromUri(context, uri);
            // Any failure, or a missing file, yields the bitmap unrotated with rotation 0.
            if (fileFromUri.exists()) {
                return getRotatedBitmap(bitmap, new ExifInterface(fileFromUri.getAbsolutePath()));
            }
        } catch (Exception ignored) {
        }
        return new RotatedBitmap(bitmap, 0);
    }

    public static RotatedBitmap getRotatedBitmap(Bitmap bitmap, ExifInterface exifInterface) {
        int degrees;
        Bitmap rotated;
        // EXIF orientations ROTATE_180, ROTATE_90 and ROTATE_270 map to their angles. Every other
        // value, including mirrored ones, maps to 0.
        int attributeInt = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (attributeInt != ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = attributeInt != ExifInterface.ORIENTATION_ROTATE_270 ? 0 : 270;
        } else {
            degrees = 90;
        }
        if (degrees > 0) {
            // rotate recycles the source bitmap, so the caller must use only the returned bitmap.
            rotated = rotate(bitmap, degrees);
        } else {
            rotated = bitmap;
        }
        return new RotatedBitmap(rotated, degrees);
    }

    public static SampledBitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        InputStream inputStream = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            inputStream = contentResolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is then reopened, because the
            // bounds pass has consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            closeQuietly(inputStream);
            inputStream = contentResolver.openInputStream(uri);
            return new SampledBitmap(BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), options), options.inSampleSize);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load sampled bitmap", e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static SampledBitmap decodeSampledBitmap(Context context, Uri uri, Rect rect, int reqWidth, int reqHeight) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sampling is computed from the region size, not the full image.
            options.inSampleSize = calculateInSampleSize(rect.width(), rect.height(), reqWidth, reqHeight);
            return new SampledBitmap(BitmapRegionDecoder.newInstance(inputStream, false).decodeRegion(rect, options), options.inSampleSize);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load sampled bitmap", e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static Bitmap decodeRegion(Context context, Uri uri, Rect rect, int degrees, int reqWidth, int reqHeight) {
        // A non-positive requested size means no downsampling beyond the region itself.
        Bitmap bitmap = decodeSampledBitmap(context, uri, rect, reqWidth <= 0 ? rect.width() : reqWidth, reqHeight <= 0 ? rect.height() : reqHeight).bitmap;
        return degrees > 0 ? rotate(bitmap, degrees) : bitmap;
    }

    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * Recycles the input bitmap. The output is ARGB_8888, with the image clipped to the inscribed
     * oval.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the paint's alpha matters here, since SRC_IN keeps source pixels wherever the oval
        // was drawn.
        paint.setColor(-12434878);
        float right = (float) width;
        float bottom = (float) height;
        canvas.drawOval(new RectF(0.0f, 0.0f, right, bottom), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        bitmap.recycle();
        return output;
    }

    /**
     * Returns a power of two and is always at least 1. Doubling stops once half the size, divided
     * by the sample, would fit either requirement. Example: 4000x3000 toward 1000x750 gives 2,
     * since 1500/4 is not greater than 750.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Uses the URI path if it is a real file, and otherwise the content provider's _data column.
     * Any query failure falls back to the path-based File, which may not exist.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        File file = new File(uri.getPath());
        if (file.exists()) {
            return file;
        }
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, projection, null, null, null);
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return new File(cursor.getString(columnIndexOrThrow));
        } catch (Exception ignored) {
            return file;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A non-positive angle returns the same bitmap untouched. Otherwise the input is recycled.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        bitmap.recycle();
        return rotated;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
