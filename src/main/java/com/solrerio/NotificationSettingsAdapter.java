/*
 * Binds a RecyclerView to a mixed list of section headers and feature rows. For each feature row
 * it sets the title, the hour badge or the colour/haptic icon, the arrow and the alpha values, all
 * from flags held on the adapter. Callers fill items, set the enabled, per-feature, text-mode and
 * alpha-offset state, and then notify the RecyclerView. onBindViewHolder reads that shared state
 * on every bind, so a change shows only after a rebind. Subclasses create the holders, and binding
 * relies on getItemViewType returning 0 for headers and 1 for rows. The holders report clicks by
 * adapter position, and disabled feature rows turn a touch release into onItemTouched instead.
 */
package com.solrerio;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter for displaying items for the settings notification lists
 */
public abstract class NotificationSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TAG is taken from NotificationSettingsAdapter, not from this class, so log lines from both
     * adapters share one tag.
     */
    public static final String TAG = NotificationSettingsAdapter.class.getSimpleName();
    /**
     * The list holds mixed entries: NotificationType values as section headers and
     * WrapperBaseFeatureModel rows; onBindViewHolder casts by view type.
     */
    public final List<Object> items = new ArrayList();
    /**
     * Picks text mode (hour badge) over colour mode (colour/haptic icon) for every feature row at
     * its next bind.
     */
    public boolean showingNotificationText = false;
    /**
     * setListeners only stores these two listeners; each holder keeps the listeners passed to its
     * own constructor.
     */
    public OnItemClickListener clickListener;
    public OnItemTouchListener touchListener;
    /**
     * -1 means nothing is selected; getSelectedItem returns null for any index outside the list.
     */
    public int selectedPosition = -1;
    /**
     * Only setAlphaOffset changes this; the header bind compares it against 0.3.
     */
    public float alphaOffset = 1.0f;
    /**
     * Stays at 1.0 until setAlphaOffset runs, so before that call the dimmed rows look the same as
     * enabled ones.
     */
    public float dimmedAlpha = 1.0f;
    /**
     * This is the base dimmed value read from resources; setAlphaOffset derives dimmedAlpha from
     * it, and the holders read the same dimen again on their own.
     */
    public float disabledAlpha;
    /**
     * When false, every feature row binds locked, whatever its model's own enabled flag says.
     */
    public boolean editable = true;
    public boolean enabled = true;
    /**
     * Each per-feature flag picks its header's action label: true shows edit and false shows add.
     */
    public boolean contactsEnabled;
    public boolean appFiltersEnabled;
    public boolean codeWordsEnabled;
    public boolean fitnessGoalEnabled;

    /**
     * The context is used only to read the dimen and is not kept.
     */
    public NotificationSettingsAdapter(Context context) {
        super();
        // Read once at construction; setAlphaOffset adds its offset to this base value.
        disabledAlpha = ActivityGoalHelper.getDimensionFloat(context, R.dimen.notification_list_item_disabled_alpha);
    }

    /**
     * These setters and getters only store flags; the caller must notify the adapter for rows
     * already on screen to change.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppFiltersEnabled(boolean enabled) {
        appFiltersEnabled = enabled;
    }

    public void setContactsEnabled(boolean enabled) {
        this.contactsEnabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getAppFiltersEnabled() {
        return appFiltersEnabled;
    }

    public boolean getContactsEnabled() {
        return contactsEnabled;
    }

    /**
     * Neither notifies the RecyclerView nor resets selectedPosition, so a refill must be followed
     * by notifyDataSetChanged, as the activity does.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        List<Object> list = items;
        // The list is final and set at declaration, so the null branch never runs; an empty list
        // gives 0.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 0 is a section header, whose item must be a NotificationType; type 1 is a
        // feature row; any other type binds nothing.
        Object object = items.get(position);
        // The view type must agree with the item class: a header type over an item that is not a
        // NotificationType throws ClassCastException at the cast further down.
        int viewType = getItemViewType(position);
        if (viewType != 0) {
            if (viewType == 1) {
                // A type-1 item that is not a WrapperBaseFeatureModel leaves the recycled holder
                // exactly as it was.
                if (object instanceof WrapperBaseFeatureModel) {
                    WrapperBaseFeatureModel wrapper = (WrapperBaseFeatureModel) object;
                    BaseFeatureModel baseFeatureModel = wrapper.getBaseFeatureModel();
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // The icon is hidden first because holders are recycled; only an AppFilter
                    // with a drawable shows it again.
                    itemViewHolder.icon.setVisibility(View.GONE);
                    // The holder's own arrowDrawable is reattached on every bind, and it keeps any
                    // tint a previous selected bind gave it.
                    itemViewHolder.arrowView.setImageDrawable(itemViewHolder.arrowDrawable);
                    if (baseFeatureModel instanceof WordGroup) {
                        WordGroup wg = (WordGroup) baseFeatureModel;
                        // Word and contact groups take their title from the first entry; an empty
                        // or null group keeps whatever text the recycled holder had.
                        if (wg.getWords() != null && wg.getWords().size() > 0) {
                            itemViewHolder.titleView.setText(wg.getWords().get(0).getValue());
                        }
                    } else if (baseFeatureModel instanceof ContactGroup) {
                        ContactGroup cg = (ContactGroup) baseFeatureModel;
                        if (cg.getContacts() != null && cg.getContacts().size() > 0) {
                            itemViewHolder.titleView.setText(cg.getContacts().get(0).getDisplayName());
                        }
                    } else if (baseFeatureModel instanceof AppFilter) {
                        // Unlike the two group types, an app filter is titled with the model's own
                        // name.
                        itemViewHolder.titleView.setText(wrapper.getBaseFeatureModel().getName());
                        // icon is null when the item layout has no iv_item_icon, because
                        // findViewById returns null for a missing id.
                        if (itemViewHolder.icon != null) {
                            if (wrapper.getItemIconDrawable() != null) {
                                itemViewHolder.icon.setVisibility(View.VISIBLE);
                                itemViewHolder.icon.setImageDrawable(wrapper.getItemIconDrawable());
                            } else {
                                itemViewHolder.icon.setVisibility(View.GONE);
                            }
                        }
                    }
                    // This global enabled pass sets alpha, but later steps for disabled or
                    // unselected rows can overwrite it, so the order matters.
                    if (getEnabled()) {
                        itemViewHolder.titleView.setAlpha(1.0f);
                        itemViewHolder.container.setAlpha(1.0f);
                        itemViewHolder.colorIcon.setAlpha(1.0f);
                        // For this one brand the hour badge is dimmed along with the row; other
                        // brands leave its alpha to the steps below.
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
                            itemViewHolder.hourContainer.setAlpha(1.0f);
                        }
                    } else {
                        itemViewHolder.titleView.setAlpha(this.dimmedAlpha);
                        itemViewHolder.container.setAlpha(this.dimmedAlpha);
                        itemViewHolder.colorIcon.setAlpha(this.dimmedAlpha);
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
                            itemViewHolder.hourContainer.setAlpha(this.dimmedAlpha);
                        }
                    }
                    // Text mode shows hourContainer and hides colorIcon; colour mode does the
                    // reverse.
                    if (this.showingNotificationText) {
                        itemViewHolder.hourContainer.setVisibility(View.VISIBLE);
                        itemViewHolder.colorIcon.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.hourContainer.setVisibility(View.GONE);
                        itemViewHolder.colorIcon.setVisibility(View.VISIBLE);
                    }
                    if (this.showingNotificationText) {
                        // In text mode the wrapper must carry a notification, since isEmpty is
                        // called on it directly.
                        HourNotification hourNotification = wrapper.getNotification();
                        // An empty notification shows blank text instead of an hour.
                        if (hourNotification.isEmpty()) {
                            Log.d(TAG, "Set text with empty");
                            itemViewHolder.hourText.setText("");
                        } else {
                            Log.d(TAG, "Set text with " + hourNotification.getHour());
                            // The hour is shown as a plain number; for example, an hour of 3
                            // becomes the text "3".
                            itemViewHolder.hourText.setText(String.valueOf(hourNotification.getHour()));
                        }
                        // The hour badge always stays fully opaque in text mode, even when the row
                        // is dimmed above.
                        itemViewHolder.hourContainer.setAlpha(1.0f);
                    }
                    // A non-editable adapter or a disabled model shows the row locked: no arrow,
                    // disabled state and the OFF/NOCOLOR icon. Selection is then ignored.
                    if (!this.editable || !wrapper.getBaseFeatureModel().isEnabled()) {
                        itemViewHolder.arrowView.setVisibility(View.INVISIBLE);
                        // The badge is set opaque here, but setEnabledState(false) on the next
                        // line dims it again for the brand that dims hourContainer there.
                        itemViewHolder.hourContainer.setAlpha(1.0f);
                        itemViewHolder.setEnabledState(false);
                        itemViewHolder.updateIcon(HapticOption.OFF, ColorOption.NOCOLOR);
                        return;
                    }
                    itemViewHolder.setEnabledState(true);
                    // The haptic option must resolve to non-null, because updateIcon reads its
                    // icon id directly. A null colour option keeps the plain haptic icon.
                    HapticOption option = HapticOption.find(wrapper.getBaseFeatureModel().getHaptic());
                    ColorOption colorOption = ColorOption.find(wrapper.getBaseFeatureModel().getColor());
                    itemViewHolder.updateIcon(option, colorOption);
                    // Only the selected row shows the arrow, tinted with its colour when not in
                    // text mode.
                    if (this.selectedPosition == position) {
                        itemViewHolder.arrowView.setVisibility(View.VISIBLE);
                        itemViewHolder.titleView.setAlpha(1.0f);
                        itemViewHolder.container.setAlpha(1.0f);
                        if (!this.showingNotificationText) {
                            if (colorOption != null) {
                                // The selected arrow is tinted with the row's colour using SRC_IN,
                                // so its shape keeps only that colour; for example, a row whose
                                // option maps to a red resource gets a red arrow.
                                itemViewHolder.arrowDrawable.setColorFilter(ActivityGoalHelper.getColor(itemViewHolder.arrowView.getContext(), colorOption.getAppColorResId()), PorterDuff.Mode.SRC_IN);
                            }
                            itemViewHolder.colorIcon.setAlpha(1.0f);
                            return;
                        }
                        return;
                    }
                    itemViewHolder.arrowView.setVisibility(View.INVISIBLE);
                    // On KATESPADE, unselected rows keep the alpha set earlier and are not dimmed
                    // here.
                    if (PortfolioApp.getInstance().getBrand() != FossilBrand.KATESPADE) {
                        itemViewHolder.titleView.setAlpha(this.dimmedAlpha);
                        itemViewHolder.container.setAlpha(this.dimmedAlpha);
                        itemViewHolder.colorIcon.setAlpha(this.dimmedAlpha);
                        itemViewHolder.hourContainer.setAlpha(this.dimmedAlpha);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // The header holder also shows alpha from the enabled flag; res 0 is used for section
        // types without an add/edit action.
        NotificationType section = (NotificationType) object;
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.titleView.setText(ResourceHelper.getString(PortfolioApp.getInstance(), section.getSectionTitleResId()));
        sectionViewHolder.titleView.setAlpha(this.dimmedAlpha);
        // The label starts as edit, and each known section switches to add when its flag is false;
        // for example, CONTACT with contactsEnabled false reads add.
        int res = R.string.edit;
        switch (section) {
            case CONTACT:
                res = this.contactsEnabled ? R.string.edit : R.string.add;
                break;
            case CODE_WORD:
                res = this.codeWordsEnabled ? R.string.edit : R.string.add;
                break;
            case APP_FILTER:
                res = this.appFiltersEnabled ? R.string.edit : R.string.add;
                break;
            case FITNESS_GOAL_ACHIEVED:
                res = this.fitnessGoalEnabled ? R.string.edit : R.string.add;
                break;
            default:
                res = 0;
                break;
        }
        sectionViewHolder.actionView.setText(ResourceHelper.getString(PortfolioApp.getInstance(), res));
        // This state is overridden straight away by the getEnabled() branch below, so only that
        // later call takes effect.
        sectionViewHolder.setEnabledState(this.editable && this.alphaOffset > 0.3d);
        // The header's clickability and dimming follow only the global enabled flag. When
        // disabled, rootView drops to the base dimen while title and action take dimmedAlpha, and
        // view alphas multiply. For example, a base of 0.3 with dimmedAlpha 0.8 draws the text at
        // 0.3 × 0.8 = 0.24.
        if (getEnabled()) {
            sectionViewHolder.setEnabledState(true);
            sectionViewHolder.titleView.setAlpha(1.0f);
            sectionViewHolder.actionView.setAlpha(1.0f);
            return;
        }
        sectionViewHolder.setEnabledState(false);
        sectionViewHolder.titleView.setAlpha(this.dimmedAlpha);
        sectionViewHolder.actionView.setAlpha(this.dimmedAlpha);
    }

    /**
     * Only stores the listeners; holders built before this call keep the ones they were given.
     */
    public void setListeners(OnItemClickListener listener, OnItemTouchListener touchListener) {
        this.clickListener = listener;
        this.touchListener = touchListener;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns null when nothing is selected or the index is out of range, for example after
     * clearItems.
     */
    public Object getSelectedItem() {
        int i = this.selectedPosition;
        if (i < 0 || i >= items.size()) {
            return null;
        }
        return items.get(this.selectedPosition);
    }

    /**
     * Switches every feature row between hour text and colour icon at its next bind.
     */
    public void setShowingNotificationText(boolean showingNotificationText) {
        this.showingNotificationText = showingNotificationText;
    }

    public void addItem(Object object) {
        items.add(object);
    }

    /**
     * Appends in order with no de-duplication, and a null collection throws NullPointerException
     * from addAll. Entries should be NotificationType headers or WrapperBaseFeatureModel rows,
     * since binding casts them by view type.
     */
    public void addItems(Collection newItems) {
        items.addAll(newItems);
    }

    /**
     * Returns the live list rather than a copy; changes made through it, like the add methods, do
     * not notify the RecyclerView.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * dimmedAlpha = disabledAlpha + offset; with a base of 0.3 and an offset of 0.5 it is 0.8.
     * Nothing clamps the sum to 1.
     */
    public void setAlphaOffset(float offset) {
        this.alphaOffset = offset;
        this.dimmedAlpha = this.disabledAlpha + offset;
    }

    /**
     * Both bind hooks have empty bodies in this class.
     */
    public void bindContext(Context context) {
    }

    public void bindDeviceFamily(MFDeviceFamily deviceFamily) {
    }

    /**
     * Receives the adapter position of a disabled feature row when a touch on it is released.
     */
    public interface OnItemTouchListener {
        void onItemTouched(int i);
    }

    /**
     * Receives an adapter position from either holder type. This can be RecyclerView.NO_POSITION
     * (-1) while the layout is changing, so callers check the range before indexing items.
     */
    public interface OnItemClickListener {
        void onItemClicked(int i);
    }

    /**
     * Holds one feature row's views and remembers the last haptic and colour it drew, so
     * updateIcon rebuilds the icon only on a change. It also routes clicks and touches on the root
     * view to the listeners it was built with.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        /**
         * The cache is keyed by haptic icon resource id and sized for the number of HapticOption
         * values.
         */
        public final SparseArray<Drawable> drawableCache = new SparseArray<>(HapticOption.values().length);
        /**
         * Loaded once per holder; any tint from a selected bind is applied to this instance and
         * stays on it across later binds.
         */
        public Drawable arrowDrawable;
        public OnItemClickListener clickListener;
        /**
         * selectedColor and selectedHaptic hold the last options passed to updateIcon and are null
         * until the first call.
         */
        public ColorOption selectedColor;
        public HapticOption selectedHaptic;
        public OnItemTouchListener touchListener;
        public ViewGroup container;
        public TextView titleView;
        public ImageView colorIcon;
        public ImageView arrowView;
        public ImageView icon;
        public RelativeLayout hourContainer;
        public TextView hourText;
        public RelativeLayout hourWrapper;
        /**
         * Mirrors the last setEnabledState call; onTouch reads it to decide whether touches are
         * swallowed.
         */
        public boolean enabled = true;
        public View rootView;

        public ItemViewHolder(View view, OnItemClickListener clickListener, OnItemTouchListener touchListener) {
            super(view);
            this.rootView = view;
            this.container = (ViewGroup) view.findViewById(R.id.notification_item_container);
            this.titleView = (TextView) view.findViewById(R.id.notification_item_title);
            this.colorIcon = (ImageView) view.findViewById(R.id.notification_item_color_haptic_icon);
            this.icon = (ImageView) view.findViewById(R.id.iv_item_icon);
            ImageView imageView = this.icon;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            this.arrowView = (ImageView) view.findViewById(R.id.notification_item_arrow);
            this.hourContainer = (RelativeLayout) view.findViewById(R.id.hour_round_icon_container);
            // hourContainer must exist in the item layout, because its children are looked up
            // without a null check.
            this.hourText = (TextView) this.hourContainer.findViewById(R.id.tv_hour_display);
            this.hourWrapper = (RelativeLayout) this.hourContainer.findViewById(R.id.rl_wrapper_hour);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
            this.arrowDrawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_notification_arrow);
            // Auto-mirroring flips the arrow in right-to-left layouts.
            this.arrowDrawable.setAutoMirrored(true);
            this.clickListener = clickListener;
            this.touchListener = touchListener;
        }

        public void updateIcon(HapticOption haptic, ColorOption color) {
            // The drawable is rebuilt only when the haptic or colour changes, or when this is the
            // first call.
            boolean updated = this.selectedHaptic == null || this.selectedColor == null || this.selectedHaptic != haptic || this.selectedColor != color;
            // haptic must be non-null, because its icon id is read even when nothing has changed.
            int rawResId = haptic.getIconResId();
            if (updated) {
                // The cache stores only the plain haptic icons, keyed by resource id. Colour
                // drawables are loaded fresh on each change and are not cached.
                Drawable res = this.drawableCache.get(rawResId);
                if (res == null) {
                    res = ContextCompat.getDrawable(this.colorIcon.getContext(), haptic.getIconResId());
                    this.drawableCache.put(rawResId, res);
                }
                // A non-null colour replaces the haptic icon with a tinted colour drawable;
                // mutate() keeps the tint from reaching other users of the same resource.
                if (color != null) {
                    res = ContextCompat.getDrawable(this.colorIcon.getContext(), color.getAppColorResId());
                    int colors = ActivityGoalHelper.getColor(this.colorIcon.getContext(), color.getAppColorResId());
                    res.mutate().setColorFilter(colors, PorterDuff.Mode.SRC_IN);
                }
                this.colorIcon.setImageDrawable(res);
            }
            // Stored even when unchanged, so the next call compares against the options just
            // drawn.
            this.selectedColor = color;
            this.selectedHaptic = haptic;
        }

        public void setEnabledState(boolean enabled) {
            // The brand is read on every call and decides which views dim; the base alpha also
            // comes from resources each time.
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            this.enabled = enabled;
            Context context = this.rootView.getContext();
            // This reads the base dimen, not the adapter's offset dimmedAlpha.
            float dimmedAlpha = ActivityGoalHelper.getDimensionFloat(context, R.dimen.notification_list_item_disabled_alpha);
            if (enabled) {
                this.titleView.setAlpha(1.0f);
                this.colorIcon.setAlpha(1.0f);
                this.container.setAlpha(1.0f);
            } else {
                // CHAPS keeps container and colour icon opaque when disabled, and KATESPADE keeps
                // the title opaque.
                if (brand != FossilBrand.CHAPS) {
                    this.container.setAlpha(dimmedAlpha);
                    this.colorIcon.setAlpha(dimmedAlpha);
                }
                if (brand != FossilBrand.KATESPADE) {
                    this.titleView.setAlpha(dimmedAlpha);
                }
            }
            // For CHAPS and SKAGEN, icon is dereferenced without a null check, so their layouts
            // must contain iv_item_icon.
            if (brand == FossilBrand.CHAPS) {
                // For this brand the hour badge swaps between active and deactive text and
                // background colours instead of dimming, and the item icon follows the enabled
                // state.
                this.icon.setAlpha(this.enabled ? 1.0f : dimmedAlpha);
                this.hourText.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), this.enabled ? R.color.chooseHourHandActiveTextColor : R.color.chooseHourHandDeactiveTextColor));
                this.hourWrapper.setBackgroundColor(ContextCompat.getColor(PortfolioApp.getInstance(), this.enabled ? R.color.chooseHourHandActiveBackgroundColor : R.color.chooseHourHandDeactiveBackgroundColor));
            }
            // This brand also dims the item icon, the arrow and the hour badge along with the rest
            // of the row.
            if (brand == FossilBrand.SKAGEN) {
                this.icon.setAlpha(this.enabled ? 1.0f : dimmedAlpha);
                this.arrowView.setAlpha(this.enabled ? 1.0f : dimmedAlpha);
                this.hourContainer.setAlpha(this.enabled ? 1.0f : dimmedAlpha);
            }
        }

        @Override
        public void onClick(View v) {
            // A click with no listener is dropped; the position is read from getAdapterPosition at
            // click time, not taken from bind time.
            if (this.clickListener != null) {
                AppLogger.debug(NotificationSettingsAdapter.TAG, "onClick : enabled = " + this.enabled);
                this.clickListener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The masked action drops pointer-index bits, so ACTION_UP is matched however many
            // pointers were down.
            int action = event.getActionMasked();
            AppLogger.debug(NotificationSettingsAdapter.TAG, "onTouch : enabled = " + this.enabled);
            // Enabled rows let the touch pass through to onClick; disabled rows consume it and
            // report only the release.
            if (this.enabled) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                OnItemTouchListener onItemTouchListener = this.touchListener;
                if (onItemTouchListener != null) {
                    onItemTouchListener.onItemTouched(getAdapterPosition());
                }
            }
            // Because ACTION_DOWN is consumed as well, the root view never gets to handle its
            // click, so onItemClicked never fires for a disabled row.
            return true;
        }
    }

    /**
     * Holds a section header's title and action label; the whole header is a single click target
     * that reports its adapter position.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView actionView;
        public OnItemClickListener clickListener;
        public View rootView;
        public TextView titleView;

        public SectionViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(R.id.notification_settings_section_title);
            this.actionView = (TextView) view.findViewById(R.id.notification_settings_section_title_action);
            this.rootView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        public void setEnabledState(boolean enabled) {
            // Disabled headers stop taking clicks as well as being dimmed.
            this.rootView.setClickable(enabled);
            this.rootView.setEnabled(enabled);
            if (enabled) {
                this.rootView.setAlpha(1.0f);
                return;
            }
            // Dims the root by the base dimen alone; the adapter's offset dimmedAlpha is applied
            // separately to the title and action text.
            float alpha = ActivityGoalHelper.getDimensionFloat(this.rootView.getContext(), R.dimen.notification_list_item_disabled_alpha);
            this.rootView.setAlpha(alpha);
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener onItemClickListener = this.clickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(getAdapterPosition());
            }
        }
    }
}
