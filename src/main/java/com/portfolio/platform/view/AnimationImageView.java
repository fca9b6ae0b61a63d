package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrerio.AttributeStyleables;
import com.solrerio.DisplayUtils3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays a sequence of asset images by path, showing one frame per handler tick at fps and stepping
 * jumpAmount frames each time.
 */
public class AnimationImageView extends ImageView {

    public static int defaultFps = 24;

    public interface AnimationListener {
        void onAnimationFinished(Boolean success);
    }

    public List<String> imagePaths = new ArrayList<>();

    public Handler handler;
    public boolean running = false;
    public boolean finishing = false;
    public int currentIndex;
    public int finishIndex;
    public int jumpAmount = 1;
    public int fps;
    public boolean reverse;
    public int repeatCount;
    public AnimationListener listener;
    public long frameInterval;
    public long lastUpdateTime;
    public long delayMillis;
    public boolean finishRequested = false;
    public boolean useFallbackAssets = false;
    public int screenWidth;
    public int screenHeight;

    /**
     * Each tick draws one frame and reposts itself. Once running is false it stops reposting, and
     * if a start asked for it, it reports to the listener once and then drops the listener.
     */
    public Runnable frameUpdater = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                if (listener != null && finishRequested) {
                    finishRequested = false;
                    listener.onAnimationFinished(true);
                    listener = null;
                }
                return;
            }

            lastUpdateTime = System.currentTimeMillis();
            // Integer division, so fps must be positive. For example, 24 fps gives 41 ms.
            frameInterval = 1000 / fps;
            advanceFrame();
            // Time spent decoding is subtracted so the frame rate holds. If decoding took the
            // whole interval, the next tick is posted at once.
            delayMillis = frameInterval - (System.currentTimeMillis() - lastUpdateTime);

            if (delayMillis > 0) {
                handler.postDelayed(this, delayMillis);
            } else {
                handler.post(this);
            }
        }
    };

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        readAttributes(attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(frameUpdater);
            handler.post(frameUpdater);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frameUpdater);
        super.onDetachedFromWindow();
    }

    public float getCurrentDisplayingPercentage() {
        // For example, index 12 of 48 frames gives 25.
        return ((float) currentIndex / imagePaths.size()) * 100;
    }

    /**
     * For example, 24 fps, jumpAmount 2 and 48 frames give 41 / 2 = 20 ms, times 48, which is 960
     * ms.
     */
    public int getDuration() {
        int frameDuration = 1000 / fps;
        int jumpDuration = frameDuration / jumpAmount;
        return jumpDuration * imagePaths.size();
    }

    public void setAnimationPercentage(float percentage) {
        if (imagePaths.size() == 0) {
            return;
        }
        // For example, 50% of 48 frames gives round(24 - 1) = 23. 0% gives -1, which the next line
        // reads as frame 0.
        currentIndex = Math.round((imagePaths.size() * clampPercentage(percentage) / 100) - 1);
        setImageResourceFromAssetsByPath(imagePaths.get(currentIndex < 0 ? 0 : currentIndex));
    }

    public void setDeviceHasLowMemory(boolean lowMemory) {
        if (lowMemory) {
            setJumpImageAmount(2);
        }
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public void setJumpImageAmount(int amount) {
        jumpAmount = amount;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public final void advanceFrame() {
        if (currentIndex >= 0 && currentIndex < imagePaths.size()) {
            // A frame past finishIndex in the play direction is not drawn.
            if ((!reverse && currentIndex <= finishIndex) || (reverse && currentIndex > finishIndex)) {
                setImageResourceFromAssetsByPath(imagePaths.get(currentIndex));
            }
        }

        if (!reverse) {
            currentIndex += jumpAmount;
        } else {
            currentIndex -= jumpAmount;
        }

        // Stepping past finishIndex completes one pass. The value -1011 is excluded from both the
        // countdown and the stop check, so with it the pass restarts every time.
        if ((!reverse && currentIndex > finishIndex) || (reverse && currentIndex < finishIndex)) {
            if (repeatCount != -1011) repeatCount--;
            if (finishing) {
                running = false;
                finishing = false;
                setImageResourceFromAssetsByPath(imagePaths.get(finishIndex));
            }

            if (repeatCount <= 0 && repeatCount != -1011) {
                running = false;
            }

            if (!reverse) {
                // Wrap to the first frame only after stepping past the last frame with passes
                // left. Otherwise settle on finishIndex and draw it, so the final frame is shown
                // even when jumpAmount skipped over it.
                if (currentIndex >= imagePaths.size() && (repeatCount > 0 || repeatCount == -1011)) {
                    currentIndex = 0;
                } else {
                    currentIndex = finishIndex;
                    setImageResourceFromAssetsByPath(imagePaths.get(currentIndex));
                }
            } else {
                if (currentIndex <= 0 && (repeatCount > 0 || repeatCount == -1011)) {
                    currentIndex = imagePaths.size() - 1;
                } else {
                    currentIndex = finishIndex;
                    setImageResourceFromAssetsByPath(imagePaths.get(currentIndex));
                }
            }
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        handler = new Handler();

        TypedArray a =
                getContext().obtainStyledAttributes(attrs, AttributeStyleables.AnimationImageView);

        String path = null;
        int finishIndex = 0;
        int startIndex = 0;
        int fps = 0;

        try {
            startIndex = a.getInt(3, 0);
            finishIndex = a.getInt(1, 0);
            fps = a.getInt(0, 0);
            path = a.getString(2);
        } finally {
            a.recycle();
        }

        if (path != null) {
            loadFrames(path, startIndex, finishIndex, fps);
        }
        if (imagePaths.size() > 0) {
            setImageResourceFromAssetsByPath(imagePaths.get(0));
        }
    }

    public void loadFrames(String imagePathFormat, int startIndex, int finishIndex, int fps) {
        imagePaths.clear();
        // The finishIndex parameter acts as a frame count. For example, "f_%03d.png" with start 1
        // and count 3 gives f_001.png to f_003.png. Locale.ENGLISH keeps the digits ASCII whatever
        // the device locale.
        for (int i = startIndex; i < finishIndex + startIndex; ++i) {
            String path = String.format(Locale.ENGLISH, imagePathFormat, i);
            imagePaths.add(path);
        }

        this.fps = fps;

        if (imagePaths.size() > 0) {
            setImageResourceFromAssetsByPath(imagePaths.get(0));
        }
    }

    public final InputStream openAsset(String path) {
        try {
            AssetManager am = getContext().getAssets();
            return am.open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void clearImage() {
        setImageBitmap(null);
    }

    /**
     * After the first asset that fails to open, every later frame is loaded as .webp. A frame that
     * decodes to null stops the animation.
     */
    private void setImageResourceFromAssetsByPath(String path) {
        clearImage();

        Bitmap bitmap = null;
        try {
            InputStream stream;
            if (useFallbackAssets) {
                stream = getContext().getAssets().open(toWebpPath(path));
            } else {
                stream = openAsset(path);
                if (stream == null) {
                    useFallbackAssets = true;
                    stream = getContext().getAssets().open(toWebpPath(path));
                }
            }

            bitmap = DisplayUtils3.decodeBitmap(stream, screenWidth / 2, screenHeight / 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            running = false;
        }
    }

    /**
     * Ignored with no frames or while running. With fromStart false it plays from the current
     * frame to the last one.
     */
    public void startAnimation(boolean fromStart, int loopCount) {
        if (imagePaths.size() == 0 || running) {
            return;
        }

        // Play all frames from the first one, or run on from the current frame to the last
        if (fromStart) {
            playFrames(0, imagePaths.size() - 1, false);
        } else {
            seekToIndex(imagePaths.size() - 1, false);
        }

        // This must come after playFrames, which resets repeatCount to 0.
        repeatCount = loopCount;
        if (loopCount == -1011) {
            playFrames(0, imagePaths.size() - 1, false);
        }
        // Makes frameUpdater notify the listener once the animation stops.
        finishRequested = true;
    }

    /**
     * For example, "a/b.png" becomes "a/b.webp". The path must contain a dot, or substring throws.
     */
    public static String toWebpPath(String path) {
        String webp = ".webp";

        return path.substring(0, path.lastIndexOf(".")) + webp;
    }

    public void seekToPercentage(float percentage) {
        if (imagePaths.size() == 0 || running) {
            return;
        }

        int index = Math.round((imagePaths.size() * clampPercentage(percentage) / 100) - 1);
        // The direction is taken before clamping, from where the target lies relative to the
        // current frame.
        boolean reverse = index < currentIndex;
        if (index < 0) index = 0;
        seekToIndex(index, reverse);
    }

    public final void seekToIndex(int index, boolean reverse) {
        if (currentIndex != index) {
            playFrames(currentIndex, index, reverse);
        }
    }

    /**
     * Only one pass unless repeatCount is -1011. The pending tick is removed before posting so two
     * update loops never run together.
     */
    public final void playFrames(int startingFrame, int endingFrame, boolean playReversed) {
        reverse = playReversed;

        finishIndex = endingFrame;
        currentIndex = startingFrame;
        if (repeatCount != -1011) {
            repeatCount = 0;
        }
        running = true;
        finishing = false;
        handler.removeCallbacks(frameUpdater);
        handler.post(frameUpdater);
    }

    /**
     * Maps into 0..100. For example, 250 gives 50, 200 gives 100, 0 stays 0, and -30 gives 0.
     */
    public final float clampPercentage(float value) {
        float clampedValue = value % 100f;
        if (clampedValue != 0) {
            value = clampedValue;
        } else if (value != 0) {
            value = 100;
        }
        clampedValue = value < 0 ? 0 : value;
        return clampedValue;
    }
}
