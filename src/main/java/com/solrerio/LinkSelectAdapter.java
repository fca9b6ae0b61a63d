package com.solrerio;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FeatureLink;

import java.util.List;

/**
 * Shows the links two per row, left at even index and right at odd index, and tracks one selected
 * link by its index in links.
 */
public class LinkSelectAdapter extends RecyclerView.Adapter<LinkSelectAdapter.LinkViewHolder> {
    public List<FeatureLink> links;
    public List<Mapping> mappings;
    public OnSelectListener listener;
    public Mapping selectedMapping;
    /**
     * Index into links, not an adapter position; -1 means nothing is selected, so no row shows the
     * detail panel.
     */
    public int selectedPosition = -1;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public LinkSelectAdapter(List<FeatureLink> links) {
        this.links = links;
    }

    @Override
    public int getItemCount() {
        // Two links per row, rounded up: 5 links give 3 rows, and the last row has no right link.
        return (links.size() + 1) / 2;
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.link_select_adapter, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        // Row n holds links 2n and 2n+1, so row 2 shows links 4 and 5.
        int leftPos = position * 2;
        FeatureLink leftLink = links.get(leftPos);

        holder.leftName.setText(leftLink.getName());
        // Recycled holders may still carry the check mark from an earlier bind, so it is cleared
        // before any branch sets it again.
        holder.leftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (leftPos == selectedPosition) {
            holder.leftIcon.setImageResource(leftLink.getImageActive());
            holder.leftIcon.setAlpha(1f);
            holder.leftName.setAlpha(1f);
            holder.indicator.setVisibility(View.VISIBLE);

            // Moves the indicator under the selected icon by cloning the current constraints and
            // aligning it to left_icon.
            ConstraintSet set = new ConstraintSet();
            set.clone(holder.rootLayout);
            set.centerHorizontally(R.id.indicator, R.id.left_icon);
            set.applyTo(holder.rootLayout);

            bindDetailPanel(holder, leftLink, true);
        } else if (leftLink.getLinkAction() == selectedMapping.getAction()) {
            holder.leftIcon.setImageResource(leftLink.getImageActive());
            holder.leftIcon.setAlpha(1f);
            holder.leftName.setAlpha(1f);
            holder.leftName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customization_check, 0, 0, 0);
        } else {
            holder.leftIcon.setImageResource(leftLink.getImage());
            // Only TOGGLE gets a dimmed icon; other unselected icons keep whatever alpha the
            // recycled view had.
            if (leftLink == FeatureLink.TOGGLE) {
                holder.leftIcon.setAlpha(0.35f);
            }
            holder.leftName.setAlpha(0.35f);
        }

        int rightPos = leftPos + 1;
        holder.rightName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The last row of an odd-sized list has no right link; its views are hidden with
        // INVISIBLE, not GONE, so the left half keeps its place.
        if (rightPos < links.size()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightName.setVisibility(View.VISIBLE);
            FeatureLink rightLink = links.get(rightPos);
            holder.rightName.setText(rightLink.getName());
            if (rightPos == selectedPosition) {
                holder.rightIcon.setImageResource(rightLink.getImageActive());
                holder.rightIcon.setAlpha(1f);
                holder.rightName.setAlpha(1f);
                holder.indicator.setVisibility(View.VISIBLE);

                ConstraintSet set = new ConstraintSet();
                set.clone(holder.rootLayout);
                set.centerHorizontally(R.id.indicator, com.facebook.R.id.right_icon);
                set.applyTo(holder.rootLayout);

                bindDetailPanel(holder, rightLink, false);
            } else if (rightLink.getLinkAction() == selectedMapping.getAction()) {
                holder.rightIcon.setImageResource(rightLink.getImageActive());
                holder.rightIcon.setAlpha(1f);
                holder.rightName.setAlpha(1f);
                holder.rightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customization_check, 0, 0, 0);
            } else {
                holder.rightIcon.setImageResource(rightLink.getImage());
                if (rightLink == FeatureLink.TOGGLE) {
                    holder.rightIcon.setAlpha(0.35f);
                }
                holder.rightName.setAlpha(0.35f);
            }
        } else {
            holder.rightIcon.setVisibility(View.INVISIBLE);
            holder.rightName.setVisibility(View.INVISIBLE);
        }

        // hide all if not selected
        if (selectedPosition != leftPos && selectedPosition != rightPos) {
            holder.detailPanel.setVisibility(View.GONE);
            holder.indicator.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the detail panel for the selected link and enables or disables the button depending on
     * whether the link's action is already mapped.
     */
    public final void bindDetailPanel(LinkViewHolder holder, FeatureLink link, boolean isLeft) {
        holder.detailPanel.setVisibility(View.VISIBLE);
        holder.titleText.setText(link.getTitle());
        holder.descriptionText.setText(link.getDescription());

        holder.musicControlPanel.setVisibility(link == FeatureLink.MUSIC_CONTROL ? View.VISIBLE : View.GONE);

        // The label is reset to "set" on every bind because a recycled holder may still show
        // "edit".
        holder.button.setText(ResourceHelper.getString(holder.context, R.string.set));

        if (link.getLinkAction() == selectedMapping.getAction()) {
            if (isLeft) {
                holder.leftName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customization_check, 0, 0, 0);
            } else {
                holder.rightName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customization_check, 0, 0, 0);
            }
        }

        // With no mappings set, the loop is skipped and the button always ends enabled.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (mapping.getAction() == link.getLinkAction()) {
                    // an action that is already mapped can only be edited, and only from its own mapping
                    switch (link.getLinkAction()) {
                        case 505:
                        case 1000:
                        case 2004:
                        case 2005:
                            holder.button.setText(ResourceHelper.getString(holder.context, R.string.edit));
                            // This link's own mapping may edit it, so it leaves the switch with
                            // the button enabled; otherwise control falls through into default and
                            // disables it.
                            if (selectedMapping.getAction() == link.getLinkAction()) {
                                break;
                            }
                        // Any other action that is already mapped cannot be chosen again: the
                        // button is disabled, the error is shown, and the method returns before
                        // the enabling code below.
                        default:
                            holder.button.setEnabled(false);
                            holder.button.setAlpha(0.35f);
                            holder.errorView.setVisibility(View.VISIBLE);
                            return;
                    }

                }
            }
        }

        // Reached only when the action is unmapped or is the selected mapping's own action.
        holder.button.setEnabled(true);
        holder.button.setAlpha(1f);
        holder.errorView.setVisibility(View.INVISIBLE);
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout rootLayout;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public TextView leftName;
        public TextView rightName;
        public View detailPanel;
        public TextView titleText;
        public TextView descriptionText;
        public TextView button;
        public View musicControlPanel;
        public View indicator;
        public View errorView;
        public Context context;

        public LinkViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.root);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIcon = (ImageView) itemView.findViewById(com.facebook.R.id.right_icon);
            leftName = (TextView) itemView.findViewById(R.id.left_name);
            rightName = (TextView) itemView.findViewById(R.id.right_name);
            detailPanel = itemView.findViewById(R.id.detail_panel);
            titleText = (TextView) itemView.findViewById(com.facebook.R.id.title);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            musicControlPanel = itemView.findViewById(R.id.music_control_panel);
            button = (TextView) itemView.findViewById(com.facebook.R.id.button);
            indicator = itemView.findViewById(R.id.indicator);
            errorView = itemView.findViewById(R.id.error);

            // The same listener handles both halves and the button, and onClick tells them apart
            // by view id.
            itemView.findViewById(R.id.left_click).setOnClickListener(this);
            itemView.findViewById(R.id.right_click).setOnClickListener(this);
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_click:
                    // Redraws the row of the old selection; with -1, -1 / 2 is 0, so row 0 is
                    // refreshed needlessly, which does no harm.
                    notifyItemChanged(selectedPosition / 2);
                    selectedPosition = getAdapterPosition() * 2;
                    notifyItemChanged(getAdapterPosition());
                    break;
                case R.id.right_click:
                    // The right half of the last row in an odd-sized list is empty, so a tap there
                    // must not select a link that does not exist.
                    int pos = getAdapterPosition() * 2 + 1;
                    if (pos < links.size()) {
                        notifyItemChanged(selectedPosition / 2);
                        selectedPosition = pos;
                        notifyItemChanged(getAdapterPosition());
                    }
                    break;
                case com.facebook.R.id.button:
                    if (listener != null) {
                        // Passes the index into links, not the row position; it is -1 if nothing
                        // is selected.
                        listener.onSelect(selectedPosition);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setMappings(List<Mapping> mappings) {
        this.mappings = mappings;
    }

    public void setSelectedMapping(Mapping selectedMapping) {
        this.selectedMapping = selectedMapping;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
