package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.model.ContactWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows contacts filtered by display name. Every position, click and section lookup indexes
 * filteredContacts, not contacts.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements Filterable, SectionIndexer {
    public static final String TAG = ContactAdapter.class.getName();
    public List<ContactWrapper> contacts;
    public List<ContactWrapper> filteredContacts;
    public ContactClickListener listener;
    public final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (ContactAdapter.this.listener != null) {
                // The position refers to the filtered list current at click time.
                Object item = ContactAdapter.this.getFilteredContacts().get(position);
                if (item instanceof ContactWrapper) {
                    ContactAdapter.this.listener.onContactClick((ContactWrapper) item);
                }
            }
        }
    };

    public interface ContactClickListener {
        void onContactClick(ContactWrapper contactWrapper);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView alphaView;
        public ImageView checkView;
        public TextView dataView;
        public View itemView;
        public OnItemClickListener listener;
        public TextView titleView;

        public ContactViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.itemView = view;
            this.itemView.getContext();
            this.titleView = (TextView) view.findViewById(R.id.contact_title);
            this.dataView = (TextView) view.findViewById(R.id.contact_data);
            this.checkView = (ImageView) view.findViewById(R.id.check_view);
            this.alphaView = (TextView) view.findViewById(R.id.alpha);
            this.listener = onItemClickListener;
            this.titleView.setOnClickListener(this);
            this.dataView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                ErrorLogger.log(ContactAdapter.TAG, "Adapter position is " + getAdapterPosition());
                ErrorLogger.log(ContactAdapter.TAG, "Layout position is " + getLayoutPosition());
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    this.listener.onItemClick(getAdapterPosition());
                }
            }
        }

        public void setSelectedState(boolean selected) {
            if (selected) {
                // A selected row shows the check mark in
                // place of the data text.
                this.checkView.setVisibility(View.VISIBLE);
                this.dataView.setVisibility(View.GONE);
                this.titleView.setBackgroundResource(R.color.color_C2C3C4_80);
                return;
            }
            this.checkView.setVisibility(View.GONE);
            this.dataView.setVisibility(View.VISIBLE);
            this.titleView.setBackgroundResource(R.color.color_525252_80);
        }
    }

    public List<ContactWrapper> getContacts() {
        return this.contacts;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public void publishResults(CharSequence constraint, FilterResults filterResults) {
                ContactAdapter.this.filteredContacts = (List) filterResults.values;
                ContactAdapter.this.notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (TextUtils.isEmpty(constraint)) {
                    // An empty query returns the contacts list itself, not a copy, so
                    // filteredContacts then shares it.
                    results.values = ContactAdapter.this.contacts;
                    results.count = ContactAdapter.this.contacts.size();
                } else {
                    List matches = new ArrayList<>();
                    for (Object item : ContactAdapter.this.contacts) {
                        if (item instanceof ContactWrapper) {
                            ContactWrapper contactWrapper = (ContactWrapper) item;
                            // Matching is a case-insensitive substring test on the display name.
                            if (contactWrapper.getContact().getDisplayName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())) {
                                matches.add(contactWrapper);
                            }
                        }
                    }
                    results.values = matches;
                    results.count = matches.size();
                }
                return results;
            }
        };
    }

    @Override
    public int getItemCount() {
        List<ContactWrapper> filtered = this.filteredContacts;
        return filtered != null ? filtered.size() : 0;
    }

    public ContactAdapter(List<ContactWrapper> contactList) {
        // contacts is kept by reference, and the filtered list starts as a separate copy.
        this.contacts = contactList;
        this.filteredContacts = new ArrayList<>(contactList);
    }

    public List getFilteredContacts() {
        return this.filteredContacts;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int position = 0; position < this.filteredContacts.size(); position++) {
            char sortKeyInRightFormat = this.filteredContacts.get(position).getSortKeyInRightFormat();
            if (sortKeyInRightFormat == section || sortKeyInRightFormat > section) {
                return position;
            }
        }
        return this.filteredContacts.size() - 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.filteredContacts.get(position).getSortKeyInRightFormat();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_search_contact_adapter, parent, false), this.itemClickListener);
    }

    public void setListener(ContactClickListener contactClickListener) {
        this.listener = contactClickListener;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        ContactWrapper contactWrapper = this.filteredContacts.get(position);
        // Rows are recycled, so the default unselected, clickable state is restored before
        // applying this contact's state.
        contactViewHolder.itemView.setEnabled(true);
        contactViewHolder.itemView.setClickable(true);
        contactViewHolder.setSelectedState(false);
        if (contactWrapper.isSelected()) {
            // A selected contact is shown checked and can no longer be clicked.
            contactViewHolder.itemView.setEnabled(false);
            contactViewHolder.itemView.setClickable(false);
            contactViewHolder.setSelectedState(true);
        } else if (contactWrapper.isPreSelected()) {
            contactViewHolder.itemView.setEnabled(true);
            contactViewHolder.itemView.setClickable(true);
            contactViewHolder.setSelectedState(contactWrapper.isPreSelected());
        }
        // The section letter is only shown on the first contact of each section
        if (position <= 0 || contactWrapper.getSortKeyInRightFormat() != this.filteredContacts.get(position - 1).getSortKeyInRightFormat()) {
            contactViewHolder.alphaView.setVisibility(View.VISIBLE);
            contactViewHolder.alphaView.setText(Character.toString(contactWrapper.getSortKeyInRightFormat()));
        } else {
            contactViewHolder.alphaView.setVisibility(View.GONE);
        }
        contactViewHolder.titleView.setText(contactWrapper.getContact().getDisplayName());
        contactViewHolder.dataView.setText(contactWrapper.getData1());
    }

    public void refresh() {
        resetFilteredContacts();
        notifyDataSetChanged();
    }

    public final void resetFilteredContacts() {
        // When contacts is empty the previous filtered list is kept.
        if (this.contacts.size() > 0) {
            this.filteredContacts = new ArrayList<>(this.contacts);
        }
    }
}
