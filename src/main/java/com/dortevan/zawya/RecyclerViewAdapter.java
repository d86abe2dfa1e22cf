/*
 * Serves as a RecyclerView adapter that owns a list of entries and sends the matching insert,
 * remove or reset notification with each change; subclasses create and bind the view holders.
 */
package com.dortevan.zawya;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private List<E> entries;

    public RecyclerViewAdapter() {
        entries = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void addEntry(E entry) {
        entries.add(entry);
        notifyItemInserted(entries.indexOf(entry));
    }

    public void addEntry(int location, E entry) {
        entries.add(location, entry);
        notifyItemInserted(location);
    }

    public void addAll(List<E> entries) {
        int startIndex = this.entries.size();
        this.entries.addAll(entries);
        // The new items are reported as one range starting at the old end. For example, adding 2
        // to 3 entries reports positions 3 and 4.
        notifyItemRangeInserted(startIndex, entries.size());
    }

    public void clear() {
        entries.clear();
        notifyDataSetChanged();
    }

    public int getSize() {
        return entries.size();
    }

    protected E getItem(int position) {
        return entries.get(position);
    }

    protected void removeEntry(int position) {
        entries.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live list. Changes made through it send no notifications.
     */
    public List<E> getEntries() {
        return entries;
    }
}
