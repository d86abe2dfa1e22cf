/*
 * Lists market indices in a RecyclerView, each row showing the index through data binding plus a
 * colour and arrow for the sign of its percentage change. Tapping a row starts
 * MarketIndexDetailActivity with the Index under "arg_company", the key the detail fragment reads
 * from its arguments.
 */
package com.dortevan.zawya.market_data;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevan.zawya.R;
import com.dortevan.zawya.RecyclerViewAdapter;
import com.dortevan.zawya.databinding.RecyclerViewIndexItemBinding;
import com.dortevan.zawya.rest.models.Index;
import com.dortevan.zawya.utils.BaseViewHolder;

import java.math.BigDecimal;

public class MarketIndicesAdapter extends RecyclerViewAdapter<Index, MarketIndicesAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is kept in the holder so bind can set the index and colour on each reuse.
        RecyclerViewIndexItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_view_index_item, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    class ViewHolder extends BaseViewHolder<Index> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivDirection)
        ImageView ivDirection;

        private RecyclerViewIndexItemBinding binding;

        public ViewHolder(View itemView, RecyclerViewIndexItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        @Override
        public void bind(final Index item) {
            // The name text comes from the Index's toString.
            tvName.setText(item.toString());

            binding.setIndex(item);

            // Same sign test as the detail screen: 0.8 makes c -1, giving olive drab and an up
            // arrow; -0.8 gives orange red and a down arrow; zero or null gives black and the
            // no-change icon.
            int c = 0;
            if (item.pctChange != null) {
                c = BigDecimal.ZERO.compareTo(item.pctChange);
            }
            int colorRes;
            if (c > 0) {
                colorRes = R.color.orange_red;
                ivDirection.setImageResource(R.drawable.ic_arrow_drop_down_red);
            } else if (c == 0) {
                colorRes = R.color.black;
                ivDirection.setImageResource(R.drawable.ic_no_change);
            } else {
                colorRes = R.color.olive_drab;
                ivDirection.setImageResource(R.drawable.ic_arrow_drop_up_olive_drab);
            }
            binding.setColor(binding.getRoot().getResources().getColor(colorRes));

            // A new listener is set on each bind, replacing the one from the row's earlier item,
            // so a recycled row opens the index it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, MarketIndexDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("arg_company", item);

                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });
        }
    }
}
