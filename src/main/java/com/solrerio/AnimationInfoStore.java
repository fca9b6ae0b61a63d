package com.solrerio;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pools;

import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * Tracks each holder's layout info across the pre- and post-layout passes. InfoRecord flag bits: 1
 * disappeared, 2 appeared in pre-layout, 4 has pre-layout info, 8 has post-layout info.
 */
public class AnimationInfoStore {
    public final ArrayMap<ViewHolder, InfoRecord> layoutHolderMap = new ArrayMap<>();
    public final LongSparseArray<ViewHolder> oldChangedHolders = new LongSparseArray<>();

    public interface ProcessCallback {
        void onUnused(ViewHolder viewHolder);

        void onDisappeared(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        void onAppeared(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

        void onPersistent(ViewHolder viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);
    }

    public static class InfoRecord {
        /**
         * Keeps up to 20 spare records for reuse, so a record must not be held after it is
         * recycled.
         */
        public static Pools.Pool<InfoRecord> pool = new Pools.SimplePool<>(20);
        public int flags;
        public ItemHolderInfo preInfo;
        public ItemHolderInfo postInfo;

        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        /**
         * Resets every field so that obtain always hands out a record with flags 0 and no stale
         * info.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }

        /**
         * Empties the pool so that no spare records stay referenced.
         */
        public static void drainCache() {
            while (pool.acquire() != null) {
            }
        }
    }

    public void clear() {
        this.layoutHolderMap.clear();
        this.oldChangedHolders.clear();
    }

    public void addToPreLayout(ViewHolder viewHolder, ItemHolderInfo itemHolderInfo) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            this.layoutHolderMap.put(viewHolder, infoRecord);
        }
        // Overwrites any earlier pre-layout info for the same holder.
        infoRecord.preInfo = itemHolderInfo;
        infoRecord.flags |= 4;
    }

    public void addToPostLayout(ViewHolder viewHolder, ItemHolderInfo itemHolderInfo) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            this.layoutHolderMap.put(viewHolder, infoRecord);
        }
        infoRecord.postInfo = itemHolderInfo;
        infoRecord.flags |= 8;
    }

    public void addToAppearedInPreLayoutHolders(ViewHolder viewHolder, ItemHolderInfo itemHolderInfo) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            this.layoutHolderMap.put(viewHolder, infoRecord);
        }
        // Stores the info as preInfo but without bit 4, so popFromPreLayout returns null for it.
        infoRecord.flags |= 2;
        infoRecord.preInfo = itemHolderInfo;
    }

    public void addToDisappearedInLayout(ViewHolder viewHolder) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            this.layoutHolderMap.put(viewHolder, infoRecord);
        }
        infoRecord.flags |= 1;
    }

    public void onViewDetached(ViewHolder viewHolder) {
        removeFromDisappearedInLayout(viewHolder);
    }

    public boolean isDisappearing(ViewHolder viewHolder) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null || (infoRecord.flags & 1) == 0) {
            return false;
        }
        return true;
    }

    public ItemHolderInfo popFromPreLayout(ViewHolder viewHolder) {
        return popFromLayoutStep(viewHolder, 4);
    }

    public ItemHolderInfo popFromPostLayout(ViewHolder viewHolder) {
        return popFromLayoutStep(viewHolder, 8);
    }

    public final ItemHolderInfo popFromLayoutStep(ViewHolder viewHolder, int i) {
        int indexOfKey = this.layoutHolderMap.indexOfKey(viewHolder);
        if (indexOfKey < 0) {
            return null;
        }
        InfoRecord infoRecord = this.layoutHolderMap.valueAt(indexOfKey);
        if (infoRecord == null || (infoRecord.flags & i) == 0) {
            return null;
        }
        // Clears only bit i. For example, i = 4 on flags 13 leaves 9.
        infoRecord.flags = (i ^ -1) & infoRecord.flags;
        ItemHolderInfo itemHolderInfo;
        if (i == 4) {
            itemHolderInfo = infoRecord.preInfo;
        } else if (i == 8) {
            itemHolderInfo = infoRecord.postInfo;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // Drop the record once neither pre- nor post-layout info is left
        if ((infoRecord.flags & 12) == 0) {
            this.layoutHolderMap.removeAt(indexOfKey);
            InfoRecord.recycle(infoRecord);
        }
        return itemHolderInfo;
    }

    public boolean isInPreLayout(ViewHolder viewHolder) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        return infoRecord != null && (infoRecord.flags & 4) != 0;
    }

    public void addToOldChangeHolders(long j, ViewHolder viewHolder) {
        this.oldChangedHolders.put(j, viewHolder);
    }

    public ViewHolder getFromOldChangeHolders(long j) {
        return this.oldChangedHolders.get(j);
    }

    public void onDetach() {
        InfoRecord.drainCache();
    }

    public void removeFromDisappearedInLayout(ViewHolder viewHolder) {
        InfoRecord infoRecord = this.layoutHolderMap.get(viewHolder);
        if (infoRecord == null) {
            return;
        }
        // Clears bit 1 only. The record stays in the map even if its flags reach 0.
        infoRecord.flags &= -2;
    }

    public void removeViewHolder(ViewHolder viewHolder) {
        // Scans from the end and removes only the first match it finds. The holder's record is
        // then removed and recycled.
        int size = this.oldChangedHolders.size() - 1;
        while (size >= 0) {
            if (viewHolder != this.oldChangedHolders.valueAt(size)) {
                size--;
            } else {
                this.oldChangedHolders.removeAt(size);
                break;
            }
        }
        InfoRecord infoRecord = this.layoutHolderMap.remove(viewHolder);
        if (infoRecord != null) {
            InfoRecord.recycle(infoRecord);
        }
    }

    public void process(ProcessCallback processCallback) {
        // Walks backwards so that removeAt does not shift entries not yet visited. Every record is
        // removed and recycled, which leaves the map empty.
        for (int size = this.layoutHolderMap.size() - 1; size >= 0; size--) {
            ViewHolder viewHolder = this.layoutHolderMap.keyAt(size);
            InfoRecord infoRecord = this.layoutHolderMap.removeAt(size);
            // A holder that disappeared and also appeared in pre-layout has nothing to animate.
            if ((infoRecord.flags & 3) == 3) {
                processCallback.onUnused(viewHolder);
            } else if ((infoRecord.flags & 1) != 0) {
                // A disappearance without pre-layout info cannot animate, so it counts as unused.
                if (infoRecord.preInfo == null) {
                    processCallback.onUnused(viewHolder);
                } else {
                    processCallback.onDisappeared(viewHolder, infoRecord.preInfo, infoRecord.postInfo);
                }
            } else if ((infoRecord.flags & 14) == 14) {
                processCallback.onAppeared(viewHolder, infoRecord.preInfo, infoRecord.postInfo);
            } else if ((infoRecord.flags & 12) == 12) {
                processCallback.onPersistent(viewHolder, infoRecord.preInfo, infoRecord.postInfo);
            } else if ((infoRecord.flags & 4) != 0) {
                processCallback.onDisappeared(viewHolder, infoRecord.preInfo, null);
            } else if ((infoRecord.flags & 8) != 0) {
                processCallback.onAppeared(viewHolder, infoRecord.preInfo, infoRecord.postInfo);
            }
            InfoRecord.recycle(infoRecord);
        }
    }
}
