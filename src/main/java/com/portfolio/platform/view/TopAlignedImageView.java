package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A sub-class of ImageView that scales its image to cover the view, keeps it
 * horizontally centered and aligns it to the top.
 */
public class TopAlignedImageView extends ImageView {

    public boolean ready = false; // Are we initialized?
    public Matrix imageMatrix = new Matrix(); // Scale type matrix

    public TopAlignedImageView(Context context) {
        this(context, null, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlignedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Update the imageMatrix for the current frame size and alignments.
     */
    public final void updateImageMatrix(int width, int height) {
        // Also covers ImageView's constructor, which may set a src drawable before imageMatrix is
        // assigned. Until the first frame change nothing is computed.
        if (!ready)
            return;
        final Drawable d = getDrawable();
        if (d == null)
            return;
        // For a 1080x600 view and a 500x500 drawable, scale = max(1.2, 2.16) = 2.16. x goes from
        // -250 to -540 to 0, so the 1080x1080 image spans the width and its bottom 480px is cut.
        Matrix m = imageMatrix;
        // Get the native size of the drawable
        int dh = d.getIntrinsicHeight(), dw = d.getIntrinsicWidth();
        // Guaranteed to be at least as large as the view, scaling otherwise
        float scale = Math.max(height / (float) dh, width / (float) dw);
        // At this point, we know that dh * scale >= height && dw * scale >=
        // width
        // -(dw / 2) -> to reference center of drawable
        // 0 -> to reference top of drawable
        m.setTranslate(-dw / 2.0f, 0);
        // Scale from reference corner
        m.postScale(scale, scale, 0, 0);
        // Make x-position relative to center of frame
        // Leave y-position-relative to top of frame
        m.postTranslate(width / 2.0f, 0);
        // ImageView applies this matrix only when scaleType is matrix.
        setImageMatrix(m);
    }

    /**
     * Set our initial offset - do as little work as possible here. That logic
     * is taken care of in updateImageMatrix()
     *
     * @see android.widget.ImageView#setFrame(int, int, int, int)
     */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a changed frame marks the view ready and recomputes, with r - l and b - t as the
        // new size.
        if (changed) {
            ready = true;
            updateImageMatrix(r - l, b - t);
        }
        return changed;
    }

    /**
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setImageDrawable(Drawable aDrawable) {
        super.setImageDrawable(aDrawable);
        // Before the first layout getWidth and getHeight are 0, but ready is still false then, so
        // this returns early.
        updateImageMatrix(getWidth(), getHeight());
    }

    /**
     * @see android.widget.ImageView#setImageResource(int)
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix(getWidth(), getHeight());
    }

    /**
     * @see android.widget.ImageView#setImageURI(android.net.Uri)
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix(getWidth(), getHeight());
    }
}
