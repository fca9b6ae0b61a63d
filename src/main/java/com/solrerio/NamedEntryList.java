package com.solrerio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps entries in insertion order and indexes them by name; duplicate names are all kept.
 */
public class NamedEntryList implements Iterable<NamedEntry> {
    public final List<NamedEntry> entries = new LinkedList<>();
    public final Map<String, List<NamedEntry>> entriesByName = new HashMap<>();

    public void add(NamedEntry entry) {
        // Null entries are ignored silently.
        if (entry != null) {
            // Names are matched case-insensitively.
            String key = entry.getName().toLowerCase(Locale.US);
            List<NamedEntry> list = this.entriesByName.get(key);
            if (list == null) {
                list = new LinkedList<>();
                this.entriesByName.put(key, list);
            }
            list.add(entry);
            this.entries.add(entry);
        }
    }

    @Override
    public Iterator<NamedEntry> iterator() {
        // Read-only view, so entries cannot be removed behind the name index.
        return Collections.unmodifiableList(this.entries).iterator();
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }

    public NamedEntry findByName(String name) {
        if (name == null) {
            return null;
        }
        List<NamedEntry> list = this.entriesByName.get(name.toLowerCase(Locale.US));
        if (list == null || list.isEmpty()) {
            return null;
        }
        // With duplicates, the first entry added under that name is returned.
        return list.get(0);
    }
}
