/*
 * Shows a category's products, taken from the "right" argument, in a RecyclerView wrapped in a
 * FlexibleLayout. A header decoration, a span lookup and a pending-jump scroll listener all share
 * one products list. onCreateView sets the normal view first, builds the list and the adapter,
 * then calls loadProducts to copy the argument into the list. Tapping an item shows a blue
 * Snackbar naming the tapped part and the product, and no network request is made.
 */
package com.ralnenor.yixiang.ui.temp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.umeng.umcrash.R;

import app.product.ItemMoveListener;
import app.product.Product;
import app.product.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public class SortDetailFragmentBackup extends Fragment implements SelectionListener {

    public RecyclerView recyclerView;
    public ClassifyDetailAdapter adapter;
    /**
     * Shared with the adapter, the decoration and the span lookup; loadProducts refreshes it in
     * place.
     */
    public List<Product> products = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public FlexibleLayout stateLayout;

    /**
     * SelectionListener 的事件回调
     */
    public SelectionListener callback;
    public LlmItemHeaderDecoration headerDecoration;


    @Override
    public void onSelectionChanged(int firstVisibleItem, boolean isScrolling) {
        // Forwards to callback, which must be set before any selection change.
        callback.onSelectionChanged(firstVisibleItem, isScrolling);
    }

    public final void loadProducts() {
        ArrayList<Product> list = (ArrayList<Product>) getArguments().getSerializable("right");
        // Always clears the list first, so a missing argument leaves it empty; the view state is
        // not changed here in either case.
        products.clear();
        if (list != null) {
            products.addAll(list);
        }
        adapter.notifyDataSetChanged();
        //此处负责刷新 列表的标题在上方悬浮时的显示
        //给header的数据进行修改
        headerDecoration.setData(products);
    }
    /**
     * 0 shows the empty view, 1 the content and 2 the network-error view; other values do nothing.
     */
    public void setViewState(int ty) {
        if (ty == 0) {
            stateLayout.showState(FlexibleLayout.State.Empty);//数据为空就显示的界面
        } else if (ty == 1) {
            stateLayout.showState(FlexibleLayout.State.Normal);//数据显示的界面
        } else if (ty == 2) {
            stateLayout.showState(FlexibleLayout.State.NetWorkError);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.ralnenor.yixiang.R.layout.sort_right_fragment, container, false);
        // Wraps the inflated root; onCreateView returns this wrapper.
        stateLayout = new FlexibleLayout(getActivity()) {
            @Override
            public ViewGroup getContentLayout() {
                return (ViewGroup) rootView;
            }
        };
        recyclerView = rootView.findViewById(com.ralnenor.yixiang.R.id.recyclerView);

        recyclerView.addOnScrollListener(new ScrollListener());
        // Shows the content view before any data is loaded, and loadProducts does not change it
        // afterwards.
        setViewState(1);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows span all three grid columns, and each product takes one column.
                return products.get(position).isTitle() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ClassifyDetailAdapter(getActivity(), products, new ItemMoveListener() {
            @Override
            public void onItemMoved(int toPosition, int fromPosition) {
                String msg = "";
                // The first argument is matched against view ids to label the click; an id
                // matching neither case leaves msg at its empty default.
                switch (toPosition) {
                    case com.umeng.R.id.root:
                        msg = "title";
                        break;
                    case R.id.content:
                        msg = "content";
                        break;
                }
                // The second argument is the index into products.
                Product product = products.get(fromPosition);
                Snackbar snackbar = Snackbar.make(recyclerView, "当前点击的是" + msg + ":" + product.getProductName(), Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(Color.BLUE);
                // Restyles the Snackbar's built-in text view to white text at size 25 on a blue
                // background.
                TextView textView = view.findViewById(com.ralnenor.yixiang.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(25);
                snackbar.show();
            }
        });
        recyclerView.setAdapter(adapter);
        headerDecoration = new LlmItemHeaderDecoration(getActivity(), products);
        recyclerView.addItemDecoration(headerDecoration);
        // Passes callback as it is now, so it must be assigned before the view is created.
        headerDecoration.setSelectionListener(callback);
        // Runs after adapter and headerDecoration exist, because loadProducts needs both.
        loadProducts();
        return stateLayout;
    }

    /**
     * When true, the next scroll callback clears it and aligns the item at scrollPosition with the
     * top.
     */
    public boolean scrollPending = false;
    public int scrollPosition = 0;

    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //停止状态的回调
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                //跳转到指定位置
                int n = scrollPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                // A target outside the attached children cannot be measured, so no adjustment is
                // made.
                if (n < 0 || n >= SortDetailFragmentBackup.this.recyclerView.getChildCount()) {
                    return;
                }
                int top = SortDetailFragmentBackup.this.recyclerView.getChildAt(n).getTop();
                Log.d("top--->", String.valueOf(top));
                // Scrolls by the child's top offset, for example 240 pixels, to bring it to the
                // top, animated once scrolling has stopped.
                SortDetailFragmentBackup.this.recyclerView.smoothScrollBy(0, top);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                int n = scrollPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (n < 0 || n >= SortDetailFragmentBackup.this.recyclerView.getChildCount()) {
                    return;
                }
                int top = SortDetailFragmentBackup.this.recyclerView.getChildAt(n).getTop();
                // While the list is still scrolling, the same offset is applied at once with
                // scrollBy.
                SortDetailFragmentBackup.this.recyclerView.scrollBy(0, top);
            }
        }
    }


}
