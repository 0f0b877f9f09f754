// Stand-in for linkage-recyclerview's com.kunminx.linkage.LinkageRecyclerView (not served): two
// linked lists side by side. The left one lists the group headers; tapping one scrolls the right
// one to that group, and scrolling the right one selects its group on the left. The right list
// ends with a footer entry. q() sets the items and the two configs.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {
    private final RecyclerView primaryList;
    private final RecyclerView secondaryList;
    private final LinearLayoutManager secondaryLayout;
    private PrimaryAdapter primaryAdapter;
    private SecondaryAdapter<?> secondaryAdapter;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primaryList = new RecyclerView(context);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        addView(primaryList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        secondaryList = new RecyclerView(context);
        secondaryLayout = new LinearLayoutManager(context);
        secondaryList.setLayoutManager(secondaryLayout);
        addView(secondaryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // The library's view also floats the current group's title over the right list as a sticky
        // header; this stub has no such header and only moves the left selection.
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (primaryAdapter != null) {
                    primaryAdapter.selectGroupAt(secondaryLayout.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /** Width of the left list, in dp. */
    public void setPrimaryWidget(float dp) {
        primaryList.getLayoutParams().width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        primaryList.requestLayout();
    }

    public <T extends BaseGroupedItem.ItemInfo> void q(List<? extends BaseGroupedItem<T>> items,
                                                       h.j.a.a.a primaryConfig, h.j.a.a.b<T> secondaryConfig) {
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        List<BaseGroupedItem<T>> all = new ArrayList<>(items);
        all.add(new BaseGroupedItem<T>(false, null));
        secondaryAdapter = new SecondaryAdapter<>(all, secondaryConfig);
        primaryAdapter = new PrimaryAdapter(all, primaryConfig);
        secondaryList.setAdapter(secondaryAdapter);
        primaryList.setAdapter(primaryAdapter);
    }

    public SecondaryAdapter<?> getSecondaryAdapter() {
        return secondaryAdapter;
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> headerPositions = new ArrayList<>();
        private final h.j.a.a.a config;
        private int selected;

        PrimaryAdapter(List<? extends BaseGroupedItem<?>> items, h.j.a.a.a config) {
            this.config = config;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isHeader) {
                    titles.add(items.get(i).header);
                    headerPositions.add(i);
                }
            }
        }

        /** Selects the group holding the given position of the right list. */
        void selectGroupAt(int position) {
            int group = -1;
            for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= position; i++) {
                group = i;
            }
            if (group >= 0 && group != selected) {
                select(group);
                primaryList.scrollToPosition(group);
            }
        }

        void select(int group) {
            int old = selected;
            selected = group;
            notifyItemChanged(old);
            notifyItemChanged(group);
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.b(), parent, false);
            LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view);
            holder.c = view.findViewById(config.c());
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final LinkagePrimaryViewHolder holder, int position) {
            final String title = titles.get(position);
            config.e(holder, position == selected, title);
            holder.getView(config.a()).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = holder.getAdapterPosition();
                    select(group);
                    secondaryLayout.scrollToPositionWithOffset(headerPositions.get(group), 0);
                    config.d(holder, v, title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    public static class SecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = 0;
        private static final int ITEM = 1;
        private static final int FOOTER = 2;

        private final List<BaseGroupedItem<T>> items;
        private final h.j.a.a.b<T> config;

        SecondaryAdapter(List<BaseGroupedItem<T>> items, h.j.a.a.b<T> config) {
            this.items = items;
            this.config = config;
        }

        /** The entries, footer last, as a new list. */
        public List<BaseGroupedItem<T>> e() {
            return new ArrayList<>(items);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == items.size() - 1) {
                return FOOTER;
            }
            return items.get(position).isHeader ? HEADER : ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(config.h(), parent, false));
            } else if (viewType == ITEM) {
                return new LinkageSecondaryViewHolder(inflater.inflate(config.e(), parent, false));
            }
            // a footer layout of 0 means no footer view
            View footer = config.i() == 0 ? new View(parent.getContext()) : inflater.inflate(config.i(), parent, false);
            return new LinkageSecondaryFooterViewHolder(footer);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseGroupedItem<T> item = items.get(position);
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                config.c((LinkageSecondaryHeaderViewHolder) holder, item);
            } else if (holder instanceof LinkageSecondaryViewHolder) {
                config.d((LinkageSecondaryViewHolder) holder, item);
            } else {
                config.g((LinkageSecondaryFooterViewHolder) holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
