/*
 * Adapter for lists of typed entries whose last entry may be a PROGRESS row used as a loading
 * indicator. Each row's view type is its entry type's id, but onCreateViewHolder inflates the
 * loading layout for every type. Binding hands the entry to the holder and forwards clicks, with
 * the bound position, to the listener. hasLoading, removeLoading and startLoading inspect, drop or
 * update the trailing progress row.
 */
package com.dortevan.zawya.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.RecyclerViewAdapter;
import com.dortevan.zawya.rest.models.EntryType;
import com.dortevan.zawya.rest.models.TypedEntry;

public class EndlessRecyclerViewAdapter<E extends TypedEntry, T extends BaseViewHolder> extends RecyclerViewAdapter<E, T>{

    public EndlessRecyclerViewAdapter(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return (T)getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(T holder, final int position) {
        // The listener captures the position at bind time, so it reports that index until the row
        // is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // bind runs after the click listener is set, so ProgressViewHolder.bind can clear it and
        // leave the loading row unclickable.
        holder.bind(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().getID();
    }

    public boolean hasLoading(){
        return getSize() > 0 && getItem(getSize() - 1).getType() == EntryType.PROGRESS;
    }
    public void removeLoading(){
        if(hasLoading())
            removeEntry(getSize() - 1);
    }
    /**
     * Updates only an existing trailing progress row; with none, the message is dropped and
     * nothing is added. notifyItemChanged rebinds the row so the indicator shows.
     */
    public void startLoading(String message){
        if(hasLoading()) {
            ProgressEntry entry = (ProgressEntry) getItem(getSize() - 1);
            entry.title = message;
            entry.progress = true;
            notifyItemChanged(getSize() - 1);
        }
    }

    private BaseViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
        return new ProgressViewHolder(v);
    }

    /**
     * A new entry has progress false, so its indicator starts hidden until startLoading sets it.
     */
    public static class ProgressEntry implements TypedEntry, Parcelable {
        public boolean progress;
        public String title;

        public ProgressEntry(String title){
            this.title = title;
        }

        @Override
        public EntryType getType() {
            return EntryType.PROGRESS;
        }

        /**
         * Fields are read in the order writeToParcel writes them: the progress flag, then the
         * title.
         */
        protected ProgressEntry(Parcel in) {
            this.progress = in.readByte() != 0;
            this.title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.progress ? 1 : 0);
            dest.writeString(this.title);
        }

        public static final Creator<ProgressEntry> CREATOR = new Creator<ProgressEntry>() {
            @Override
            public ProgressEntry createFromParcel(Parcel source) {
                return new ProgressEntry(source);
            }

            @Override
            public ProgressEntry[] newArray(int size) {
                return new ProgressEntry[size];
            }
        };
    }

    class ProgressViewHolder extends BaseViewHolder<TypedEntry> {
        @BindView(R.id.progress)
        View pv;

        public ProgressViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(TypedEntry entry) {
            // INVISIBLE rather than GONE keeps the row's height while the indicator is off.
            pv.setVisibility(((ProgressEntry)entry).progress ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(null);
        }
    }

}
