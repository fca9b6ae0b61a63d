package com.portfolio.platform.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Shows the adapter's pages in reverse order when the locale is right-to-left. Callers use logical
 * positions, and ViewPager itself works with the mirrored (internal) ones.
 */
public class RTLViewPager extends ViewPager {
    /**
     * Maps each caller's listener to the wrapper registered with ViewPager, so
     * removeOnPageChangeListener can find and remove that wrapper.
     */
    public final Map<OnPageChangeListener, PageChangeListener> listenerMap = new ArrayMap<>(1);
    public DataSetObserver adapterObserver;
    /**
     * True only while setCurrentItemWithoutNotification runs. Every PageChangeListener wrapper
     * drops its callbacks during that window.
     */
    public boolean notificationSuppressed;

    /**
     * Registered on the RtlAdapter. On every data set change it checks whether the item count
     * moved and re-anchors the current page if so.
     */
    public static class AdapterDataObserver extends DataSetObserver {
        public final RtlAdapter adapter;

        public AdapterDataObserver(RtlAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            this.adapter.adjustPositionForCount();
        }
    }

    /**
     * Forwards every call unchanged. RtlAdapter overrides only the calls that take a position.
     */
    public class DelegatingAdapter extends PagerAdapter {
        public final PagerAdapter delegate;

        public DelegatingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
        }

        public PagerAdapter getDelegate() {
            return this.delegate;
        }

        @Override
        public int getCount() {
            return this.delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return this.delegate.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            this.delegate.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            this.delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return this.delegate.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return this.delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            this.delegate.restoreState(state, loader);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            this.delegate.unregisterDataSetObserver(observer);
        }

        /**
         * Observers go straight to the delegate, so its notifyDataSetChanged reaches ViewPager and
         * AdapterDataObserver alike.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            this.delegate.registerDataSetObserver(observer);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.delegate.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return this.delegate.getPageWidth(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return this.delegate.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            this.delegate.destroyItem(container, position, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            this.delegate.startUpdate(container);
        }
    }

    /**
     * Translates internal positions back to logical ones before the caller's listener sees them.
     */
    public class PageChangeListener implements OnPageChangeListener {
        public final OnPageChangeListener delegate;
        public int lastPosition;

        public PageChangeListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
            this.lastPosition = -1;
        }

        @Override
        public void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels) {
            if (!RTLViewPager.this.notificationSuppressed) {
                int newPosition;
                // At rest the reported page is the one shown. Mid-scroll ViewPager reports the
                // left page, and in logical order the page past it is the mirror of position + 1.
                if (positionOffset == 0.0f && positionOffsetPixels == 0) {
                    newPosition = toMirroredPosition(currentPosition);
                } else {
                    newPosition = toMirroredPosition(currentPosition + 1);
                }
                this.lastPosition = newPosition;
                // Flips the offset so that reported position + offset equals the mirrored
                // fraction. Example: with 5 items, internal 1 at 0.3 becomes logical 2 at 0.7,
                // since 4 - 1.3 = 2.7.
                if (positionOffset > 0.0f) {
                    positionOffset = 1.0f - positionOffset;
                }
                this.delegate.onPageScrolled(this.lastPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (!RTLViewPager.this.notificationSuppressed) {
                this.delegate.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!RTLViewPager.this.notificationSuppressed) {
                this.delegate.onPageSelected(toMirroredPosition(position));
            }
        }

        /**
         * Counts from the unwrapped adapter. Without an adapter the index passes through
         * unchanged.
         */
        public final int toMirroredPosition(int index) {
            PagerAdapter adapter = RTLViewPager.this.getAdapter();
            if (adapter != null) {
                return adapter.getCount() - index - 1;
            }
            return index;
        }
    }

    /**
     * count holds the item count from construction or the last adjustment. setPrimaryItem mirrors
     * against it, and adjustPositionForCount compares against it to spot size changes.
     */
    public class RtlAdapter extends DelegatingAdapter {
        public int count;

        public RtlAdapter(PagerAdapter delegate) {
            super(delegate);
            this.count = delegate.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(mirrorPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(mirrorPosition(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, mirrorPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, mirrorPosition(position), object);
        }

        // Mirrored against the last known item count rather than the current one.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, this.count - position - 1, object);
        }

        /**
         * Negative results such as POSITION_UNCHANGED (-1) and POSITION_NONE (-2) are sentinels,
         * not positions, so they are not mirrored.
         */
        @Override
        public int getItemPosition(Object object) {
            int position = super.getItemPosition(object);
            if (position >= 0) {
                return mirrorPosition(position);
            }
            return position;
        }

        /**
         * Example with 5 items: 0 and 4 swap, 1 and 3 swap, 2 stays.
         */
        public final int mirrorPosition(int index) {
            return getCount() - index - 1;
        }

        /**
         * Runs on observer registration and on every data change. If the count changed, it
         * silently jumps to max(0, old count - 1), which setCurrentItem then mirrors using the new
         * count. Example: 3 items growing to 5 gives item 2, which is internal 5 - 2 - 1 = 2.
         */
        public final void adjustPositionForCount() {
            int newCount = getCount();
            if (newCount != this.count) {
                RTLViewPager.setCurrentItemSilently(RTLViewPager.this, Math.max(0, this.count - 1));
                // Updated only after the jump, so setPrimaryItem calls made during the jump still
                // mirror with the old count.
                this.count = newCount;
            }
        }
    }

    /**
     * Saves superState, position and isRtl. writeToParcel and the Parcel constructor must keep
     * this same field order.
     */
    public static class SavedState implements Parcelable {
        public static final ClassLoaderCreator<SavedState> CREATOR;
        public boolean isRtl;
        public int position;
        public Parcelable superState;

        static class SavedStateCreator implements ClassLoaderCreator<SavedState> {
            SavedStateCreator() {
            }

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        static {
            CREATOR = new SavedStateCreator();
        }

        public SavedState(Parcelable superState, int position, boolean isRtl) {
            this.superState = superState;
            this.position = position;
            this.isRtl = isRtl;
        }

        public SavedState(Parcel in, ClassLoader classLoader) {
            // A null loader falls back to this class's loader so superState can still be
            // unmarshalled.
            if (classLoader == null) {
                classLoader = SavedState.class.getClassLoader();
            }
            this.superState = in.readParcelable(classLoader);
            this.position = in.readInt();
            // Stored as a single byte, where any nonzero value means true.
            this.isRtl = in.readByte() != (byte) 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.superState, flags);
            dest.writeInt(this.position);
            dest.writeByte((byte) (this.isRtl ? 1 : 0));
        }
    }

    public RTLViewPager(Context context) {
        super(context);
    }

    public RTLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentItem() {
        // Converts ViewPager's internal index to a logical one. In RTL with no adapter this yields
        // 0.
        return mirrorIndex(super.getCurrentItem());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the observer dropped on detach. Only an RtlAdapter gets one.
        registerAdapterObserver(super.getAdapter());
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterAdapterObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        boolean rtl;
        // Must run before super.setAdapter, because unregisterAdapterObserver finds the old
        // wrapper through super.getAdapter().
        unregisterAdapterObserver();
        // Wrapping is decided once, from isRtl() at this call.
        if (adapter == null || !isRtl()) {
            rtl = false;
        } else {
            rtl = true;
        }
        PagerAdapter a = adapter;
        if (rtl) {
            a = new RtlAdapter(adapter);
            // count was just taken from the delegate, so the adjustPositionForCount inside this
            // call makes no jump.
            registerAdapterObserver(a);
        }
        super.setAdapter(a);
        if (rtl) {
            // Logical 0 is internal count - 1, so an RTL pager opens on its rightmost internal
            // page without notifying listeners.
            setCurrentItemWithoutNotification(0);
        }
    }

    private void setCurrentItemWithoutNotification(int item) {
        // Only silences listeners added while isRtl() was true. Listeners added otherwise are
        // unwrapped and still fire.
        this.notificationSuppressed = true;
        setCurrentItem(item, false);
        this.notificationSuppressed = false;
    }

    public static void setCurrentItemSilently(RTLViewPager viewPager, int item) {
        viewPager.setCurrentItemWithoutNotification(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The logical index is mirrored here before ViewPager sees it.
        super.setCurrentItem(mirrorIndex(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirrorIndex(item));
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RtlAdapter) {
            // Callers always get back the adapter they passed in, never the RtlAdapter wrapper.
            return ((RtlAdapter) adapter).getDelegate();
        }
        return adapter;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Listeners are wrapped only in RTL. Removal must see the same isRtl() result, or it will
        // pass ViewPager a listener that was never added.
        if (isRtl()) {
            PageChangeListener wrapper = new PageChangeListener(listener);
            this.listenerMap.put(listener, wrapper);
            listener = wrapper;
        }
        super.addOnPageChangeListener(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (isRtl()) {
            listener = this.listenerMap.remove(listener);
        }
        super.removeOnPageChangeListener(listener);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);
        // The saved position is logical. It is reapplied only when the direction changed since
        // saving, because otherwise ViewPager's restored internal index already points at the same
        // page.
        if (savedState.isRtl != isRtl()) {
            setCurrentItem(savedState.position, false);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), getCurrentItem(), isRtl());
    }

    // Converts between displayed and adapter positions when the layout is right-to-left.
    public final int mirrorIndex(int index) {
        // Negative indices pass through unmirrored. In RTL with no adapter, every non-negative
        // index maps to 0.
        if (index >= 0 && isRtl()) {
            return getAdapter() == null ? 0 : getAdapter().getCount() - index - 1;
        }
        return index;
    }

    public final void registerAdapterObserver(PagerAdapter adapter) {
        // Keeps at most one observer. A second call while one is registered does nothing.
        if ((adapter instanceof RtlAdapter) && this.adapterObserver == null) {
            RtlAdapter rtlAdapter = (RtlAdapter) adapter;
            this.adapterObserver = new AdapterDataObserver(rtlAdapter);
            adapter.registerDataSetObserver(this.adapterObserver);
            rtlAdapter.adjustPositionForCount();
        }
    }

    public final void unregisterAdapterObserver() {
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RtlAdapter) {
            if (this.adapterObserver != null) {
                adapter.unregisterDataSetObserver(this.adapterObserver);
                this.adapterObserver = null;
            }
        }
    }

    public boolean isRtl() {
        // Reads the current locale on every call, so the result follows configuration changes.
        return TextUtilsCompat.getLayoutDirectionFromLocale(getContext().getResources().getConfiguration().locale) == 1;
    }
}
