/*
 * Shows one store's products in a list beside a list of sort names, and lets the user open a
 * product, add it to the cart or open the cart. initView reads the store id from the arguments and
 * wires both RecyclerViews and the adapter listeners. It then asks the presenter for the sort
 * names and the first product page, and the presenter answers through view callbacks such as
 * showSorts, showToast and showError. Pull-to-refresh, load-more, sort moves and product
 * publish/update events all go back through getProductList with page "0". A cart total arrives as
 * a refreshCartAmount bus event, and the cart actions send logged-out users to LoginActivity
 * first.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreProductAdapter;
import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.ShoppingCartDo;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.mvp.presenter.StoreProductPresenter;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.ui.temp.GlmItemHeaderDecoration;
import com.ralnenor.yixiang.ui.temp.SortAdapter;

import app.presenter.view.StoreProductSortView;
import app.session.UserSession;
import app.product.ItemMoveListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mvp.presenter.CreatePresenter;
import app.event.BusEvent;
import app.util2.EventBusHelper;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic parameters type getPresenter() as StoreProductPresenter, and every request passes
 * this fragment as the view to call back.
 */
@CreatePresenter(StoreProductPresenter.class)
public class StoreProductFragmentOld extends AbstractFragment<StoreProductSortView, StoreProductPresenter>
    implements StoreProductSortView{

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.rvSort)
    public RecyclerView rvSort;

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.tvCartTotalAmount)
    public TextView tvCartTotalAmount;

    /**
     * Set by the sort-move callback; selectSortItem reads it for the header decoration tag, so it
     * must be set before that call.
     */
    public int sortPosition;
    /**
     * Null until the first showSorts call and replaced on each later one; selectSortItem
     * dereferences it, so it cannot run before sort data has arrived.
     */
    public SortAdapter sortAdapter;
    public StoreProductAdapter productAdapter;

    /**
     * Attached to rvSort only; scrollSortToPosition uses it to turn an adapter position into a
     * child index of rvSort.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Read from the fragment arguments in initView and sent with every sort and product request.
     */
    public String storeId;

    @Override
    public int getLayoutId() {
        return 2131427509;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {

        // getArguments() must be non-null here or this throws NullPointerException; a missing
        // "storeId" key leaves storeId null for every later request.
        storeId = getArguments().getString("storeId");
        layoutManager = new LinearLayoutManager(getContext());

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A pull-down runs the same first-page reload as a publish or update event; the spinner is
        // stopped by setRefreshing(false) in showToast and showSorts.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                StoreProductFragmentOld.reloadProducts(StoreProductFragmentOld.this);
            }
        });

        rvSort.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvSort.addItemDecoration(itemDecoration);

        productAdapter = new StoreProductAdapter();
        // Must come after productAdapter is created, because setupLoadMore registers its listener
        // on this adapter's load-more module.
        setupLoadMore();

        // Only views registered here report child clicks, so tvAddCart must be listed for the
        // listener below to see taps on it.
        productAdapter.addChildClickViewIds(R.id.tvAddCart);
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {

                StoreProductDto dto = productAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tvAddCart:

                        // Logged-out users are sent to LoginActivity and nothing is added; the tap
                        // is not replayed after login.
                        if(!UserSession.isLoggedIn()) {
                            Intent it = new Intent(getContext(), LoginActivity.class);
                            startActivity(it);
                        }
                        else {
                            // Each tap adds quantity 1 of the tapped row's product.
                            ShoppingCartDo scd = new ShoppingCartDo();
                            scd.setProductId(dto.getProductId());
                            scd.setProductQuantity(1);

                            // Shows loading before the request; showToast or showError hides it
                            // when the presenter reports back.
                            StoreProductFragmentOld.beginAddToCart(StoreProductFragmentOld.this);

                            getPresenter().addCard(StoreProductFragmentOld.this, scd);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                StoreProductDto dto = productAdapter.getItem(position);

                ProductDetailActivity.startProductDetail(getContext(), dto.getProductId());
            }
        });

        // rvList needs its own manager because a LayoutManager can be attached to only one
        // RecyclerView, and layoutManager is already on rvSort.
        final LinearLayoutManager managerGoods = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(managerGoods);
        rvList.setAdapter(productAdapter);

        // The sort names and the first product page are requested one after the other without
        // waiting, so their replies arrive independently.
        getPresenter().getProductSort(this, storeId);

        refreshProductList();

        // The cart total is only asked for when a session exists; the result this fragment handles
        // is the refreshCartAmount event in onEventBus.
        if(UserSession.isLoggedIn())
            EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
    }

    /**
     * With auto load-more on, reaching the list end calls onLoadMore, which requests page "0" for
     * the stored storeId, the same page refreshProductList asks for.
     */
    public final void setupLoadMore() {
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPresenter().getProductList(StoreProductFragmentOld.this,
                        StoreProductFragmentOld.getStoreId(StoreProductFragmentOld.this), "0");
            }
        });

        productAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    // Scrolls the sort list so that the given item sits near its vertical middle.
    public final void scrollSortToPosition(int index){

        // getChildAt counts only attached children, so the position is shifted by the first
        // visible one: with first visible 3 and index 5 it reads child 2. An item off screen gives
        // null and no scroll happens.
        View view = rvSort.getChildAt(index - layoutManager.findFirstVisibleItemPosition());

        if (view != null) {
            int top = view.getTop();
            // Scrolling by the child's top minus half the list height moves its top to the middle:
            // top 400 in a 600-pixel list scrolls down by 100, top 100 scrolls up by 200.
            rvSort.smoothScrollBy(0, top - rvSort.getHeight() / 2);
        }
    }

    /**
     * Besides ending the add-to-cart loading state, it stops the pull-to-refresh spinner; msg is
     * not displayed here.
     */
    @Override
    public void showToast(String msg) {
        hideLoading();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * After a failed request it hides loading and posts askCartAmount again so the shown cart
     * total is asked for anew.
     */
    @Override
    public void showError(String err) {
        hideLoading();

        EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
    }

    @Override
    public void hideProgress() {

    }

    public ListState listState = new ListState();

    public class ListState {
        public void reset() {

        }
    }

    /**
     * Turns off load more, then asks for page "0" of storeId; initView, pull-to-refresh and the
     * publish/update events all reload through here.
     */
    public final void refreshProductList() {
        productAdapter.getLoadMoreModule().setEnableLoadMore(false);
        listState.reset();
        getPresenter().getProductList(this, storeId, "0");
    }

    /**
     * Highlights position in sortAdapter, tags the header decoration with the sortPosition field,
     * then centres the item; sortPosition must already be stored, as the move callback does first.
     */
    public final void selectSortItem(int position){
        Log.d("p-------->", String.valueOf(position));

        sortAdapter.setSelectedPosition(position);
        GlmItemHeaderDecoration.setCurrentTag(String.valueOf(sortPosition));
        scrollSortToPosition(position);
    }


    /**
     * btnGoShopping toggles the start drawer; btnGoCartList opens ShoppingCartActivity for a
     * logged-in user and LoginActivity otherwise.
     */
    @OnClick({R.id.btnGoShopping, R.id.btnGoCartList})
    public void onClickView(View view){

        switch (view.getId()){
            case R.id.btnGoShopping:
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;

            case R.id.btnGoCartList:

                if(!UserSession.isLoggedIn()){
                    Intent it = new Intent(getContext(), LoginActivity.class);
                    startActivity(it);
                } else {
                    Intent it2 = new Intent(getContext(), ShoppingCartActivity.class);
                    startActivity(it2);
                }

                break;
        }
    }

    /**
     * Delivered on the main thread because both branches touch views or adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent event){
        // Publishing or updating a product reloads both the first product page and the sort names.
        if("publishProductSuccess".equals(event.getKey()) || "updateProductSuccess".equals(event.getKey())){
            refreshProductList();
            getPresenter().getProductSort(this, storeId);
        }

        if("refreshCartAmount".equals(event.getKey())){
            // The payload must be a BigDecimal: another type throws ClassCastException, and a null
            // payload throws NullPointerException at doubleValue().
            BigDecimal cartAmount = (BigDecimal)event.getData();

            // A positive total is shown after a fixed prefix, e.g. 12.50 shows as the prefix plus
            // "12.50" because toString() keeps the scale; zero or a negative total clears the
            // label and hides it with GONE so it takes no space.
            if(cartAmount.doubleValue() > 0){
                tvCartTotalAmount.setText("\u00a5" + cartAmount.toString());
                tvCartTotalAmount.setVisibility(View.VISIBLE);
            } else {
                tvCartTotalAmount.setText("");
                tvCartTotalAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These static helpers are the entry points the anonymous listeners in this class use to reach
     * the fragment's fields and methods.
     */
    public static void reloadProducts(StoreProductFragmentOld fragOld) {
        fragOld.refreshProductList();
    }

    public static StoreProductAdapter getProductAdapter(StoreProductFragmentOld fragOld) {
        return fragOld.productAdapter;
    }

    public static void beginAddToCart(StoreProductFragmentOld fragOld) {
        fragOld.showLoading();
    }

    /**
     * Returns the position it stored, so a caller can use the value in the same expression.
     */
    public static int setSortPosition(StoreProductFragmentOld fragOld, int position) {
        fragOld.sortPosition = position;
        return position;
    }

    public static void selectSortItemFromOuter(StoreProductFragmentOld fragOld, int position) {
        fragOld.selectSortItem(position);
    }

    public static ListState getListState(StoreProductFragmentOld fragOld) {
        return fragOld.listState;
    }

    public static String getStoreId(StoreProductFragmentOld fragOld) {
        return fragOld.storeId;
    }

    @Override
    public void initStatusBarSpacer() {

    }

    /**
     * Rebuilds the sort adapter on every call, keeping only the sort names in list order; an empty
     * list gives an empty sort list.
     */
    @Override
    public void showSorts(List<StoreProductSort> list) {
        this.mSwipeRefreshLayout.setRefreshing(false);

        List<String> newData = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            newData.add(list.get(index).getSortName());
        }

        sortAdapter = new SortAdapter(this.getContext(), newData, new ItemMoveListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {

                // Stored first because selectSortItem reads sortPosition for the header tag.
                StoreProductFragmentOld.setSortPosition(StoreProductFragmentOld.this, toPosition);

                StoreProductFragmentOld.selectSortItemFromOuter(StoreProductFragmentOld.this, toPosition);

                // The drawer is toggled, not just closed, so a move while it is shut opens it.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }

                StoreProductFragmentOld.getListState(StoreProductFragmentOld.this).reset();

                // The request carries only the store id and page "0"; the chosen sort position is
                // not sent.
                getPresenter().getProductList(StoreProductFragmentOld.this,
                        StoreProductFragmentOld.getStoreId(StoreProductFragmentOld.this), "0");
            }
        });

        rvSort.setAdapter(sortAdapter);
    }

    @Override
    public void showGroupedItems(List<ElemeGroupedItem> list) {

    }
}
