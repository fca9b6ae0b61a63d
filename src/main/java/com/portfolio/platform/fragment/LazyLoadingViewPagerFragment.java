package com.portfolio.platform.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.CustomRecyclerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pager fragment holding a sliding window of at most pageCount date pages, extended at either end
 * as the user nears it.
 */
public abstract class LazyLoadingViewPagerFragment extends Fragment implements CustomRecyclerViewPager.OnPageChangedListener {
    public static final String TAG = LazyLoadingViewPagerFragment.class.getSimpleName();

    public View rootView;

    public int pageCount = 10;
    public int preloadCount = 3;
    public boolean smoothScrolling = false;
    public ArrayList<Fragment> pages = new ArrayList<>();
    public Date baseDate = null;
    public int currentPage;
    public int lastPage;
    public boolean loading;
    public int pageOffset;
    public LinearLayoutManager layoutManager;
    public OnDateChangeListener listener;
    public CustomRecyclerViewPager viewPager;
    private RecyclerView.OnScrollListener scrollListener;

    public void setupViewPager(boolean forcePage) {
        viewPager.clearOnPageChangedListeners();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewPager.setLayoutManager(layoutManager);
        }
        viewPager.setSinglePageFling(true);
        viewPager.setTriggerOffset(1f);
        viewPager.setFlingFactor(0.5f);
        viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangedListener(this);
        if (scrollListener != null) {
            viewPager.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onPageIdle(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        viewPager.addOnScrollListener(scrollListener);
        if (forcePage) {
            // Opening on the newest page: with 10 pages, index 9; an empty list falls back to 0.
            currentPage = pages.isEmpty() ? 0 : pages.size() - 1;
            viewPager.scrollToPosition(currentPage);
        }
    }

    @Override
    public void onPageScrolled(int newLastPage, int newCurrentPage) {
        lastPage = newLastPage;
        currentPage = newCurrentPage;
    }

    public void loadPagesIfNeeded(int state, boolean forcePage) {
        smoothScrolling = forcePage;
        if (state == 0) {
            int size = pages.size();
            if (size != 0) {
                boolean stale = false;
                // Near the start and moving backwards (lastPage above currentPage) older pages are
                // prepended; with preloadCount 3 this triggers at index 3 or below.
                if (currentPage <= preloadCount && lastPage > currentPage) {
                    stale = prependPages();
                    if (stale) {
                        viewPager.scrollToPosition(currentPage);
                    } else if (forcePage) {
                        viewPager.scrollToPosition(currentPage);
                        return;
                    } else {
                        return;
                    }
                } else if (currentPage >= (size - preloadCount) - 1 && lastPage < currentPage) {
                    stale = appendPages();
                    if (stale) {
                        viewPager.scrollToPosition(currentPage);
                    } else if (forcePage) {
                        viewPager.scrollToPosition(currentPage);
                        return;
                    } else {
                        return;
                    }
                }
                // Only reached when neither edge condition matched, so stale is always false here.
                if (stale) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else if (forcePage) {
                    viewPager.scrollToPosition(currentPage);
                }
            }
        }
    }

    /**
     * State 0 is RecyclerView's idle scroll state; pages are loaded only once scrolling stops.
     */
    public void onPageIdle(int state) {
        loadPagesIfNeeded(state, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean needRefresh;
        // A retained instance keeps rootView across recreation, so pages are only built the first
        // time and the existing list is rebound afterwards.
        if (rootView == null) {
            needRefresh = true;
            rootView = inflater.inflate(R.layout.fragment_lazy_loading_view_pager, container, false);
            setRetainInstance(true);
            ButterKnife.bind(this, rootView);
            populatePages();
        } else {
            needRefresh = false;
            ButterKnife.bind(this, rootView);
        }
        setupViewPager(needRefresh);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (viewPager != null) {
            viewPager.clearOnPageChangedListeners();
        }
        // Resets the private child fragment manager of the support Fragment via reflection.
        try {
            Field childFieldFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFieldFragmentManager.setAccessible(true);
            childFieldFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String logTag = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("INSIDE ");
        stringBuilder.append(TAG);
        stringBuilder.append(", onResume with child fragment pages:");
        stringBuilder.append(this.pages == null ? "null" : Integer.valueOf(this.pages.size()));
        stringBuilder.append(", app do re-create all child Fragments");
        // An empty page list on resume means the window must be rebuilt and the pager moved to the
        // last page.
        if (this.pages == null || this.pages.size() == 0) {
            MFLogger.d(logTag, stringBuilder.toString());
            this.pages = new ArrayList<>();
            populatePages();
            setupViewPager(true);
        } else {
            viewPager.scrollToPosition(currentPage);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getPreloadCount() {
        return this.preloadCount;
    }

    public abstract Date shiftDate(Date date, int offset);

    public abstract void setCalendarField(long timeMillis, int calendarField);

    public abstract Fragment createPageFragment(Date date);

    public abstract Date getLastPageDate();

    public abstract Date getFirstPageDate();

    /**
     * Builds pageCount pages ending at baseDate: with pageCount 10, offsets run from -9 to 0. A
     * null date skips a page but still advances the offset.
     */
    public void populatePages() {
        loading = true;
        pages.clear();
        if (baseDate == null) {
            baseDate = new Date();
        }
        int firstOffset = -(pageCount - 1);
        for (int i = 0; i < pageCount; i++) {
            Date currentDate = shiftDate(baseDate, firstOffset);
            if (currentDate != null) {
                pages.add(createPageFragment(currentDate));
            }
            firstOffset++;
        }
        loading = false;
    }

    /**
     * Adds up to preloadCount pages after the last one, never reaching the current moment, then
     * trims from the front to keep pageCount. Returns false when nothing could be added.
     */
    public synchronized boolean appendPages() {
        boolean isLastPage = false;
        int pagesCount = pages.size();
        Date lastPageDate = getLastPageDate();
        Date todayDate = new Date();
        Date nextDate = shiftDate(lastPageDate, 1);
        // Stops when the next date is null or later than now.
        if (nextDate != null && !nextDate.after(todayDate)
                && (!nextDate.equals(todayDate) || !lastPageDate.equals(todayDate))) {
            int offset = 1;
            for (int i = pagesCount - preloadCount; i < pagesCount; i++) {
                Date date = shiftDate(lastPageDate, offset);
                if (date == null || (!date.before(todayDate) && !date.equals(todayDate))) {
                    MFLogger.d(TAG, "Reach to last page! BREAK");
                    isLastPage = true;
                    break;
                }
                pages.add(createPageFragment(date));
                offset++;
            }
            pagesCount = pages.size();
            // Dropping diff pages from the front shifts indices left, so currentPage moves back by
            // diff.
            if (pagesCount > pageCount) {
                int diff = pagesCount - pageCount;
                List<Fragment> newList = pages.subList(diff, pagesCount);
                pages = new ArrayList<>(newList);
                currentPage -= diff;
            } else if (isLastPage) {
                // Stopping short without overflow moves the current page to the last index.
                currentPage = pagesCount - 1;
            }
            return true;
        }
        MFLogger.d(TAG, "Reach to last page! RETURN");
        return false;
    }

    /**
     * Inserts up to preloadCount older pages before the first one, each shifting currentPage by
     * one, then trims from the end to keep pageCount.
     */
    public synchronized boolean prependPages() {
        Date firstPageDate = getFirstPageDate();
        setCalendarField(firstPageDate.getTime(), 5);
        String logTag = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("page size = ");
        stringBuilder.append(pages.size());
        MFLogger.d(logTag, stringBuilder.toString());
        // pageOffset starts at -1 and drops once per inserted page, so the return value is true
        // only if at least one page was added.
        pageOffset = -1;
        int i = preloadCount - 1;
        while (i >= 0) {
            Date date = shiftDate(firstPageDate, pageOffset);
            if (date == null) {
                break;
            }
            pages.add(0, createPageFragment(date));
            currentPage++;
            pageOffset--;
            i--;
        }
        if (pages.size() > pageCount) {
            List<Fragment> newList = pages.subList(0, pageCount);
            pages = new ArrayList<>(newList);
        }
        return pageOffset != -1;
    }

    /**
     * Serves fragments straight from the pages list; any change to the list needs
     * notifyDataSetChanged to be seen.
     */
    public class PageAdapter extends FragmentStatePagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {

        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState fragmentTransitionInfo) {
            return LazyLoadingViewPagerFragment.this.pages.get(position);
        }

        @Override
        public int getItemCount() {
            return LazyLoadingViewPagerFragment.this.pages.size();
        }
    }

    public interface OnDateChangeListener {
        void onDateChanged(Date date, Bundle bundle);
    }
}
