/*
 * Shows one merchant store's detail page and routes the user to the related screens. initView
 * reads storeId and storeName from the launching intent, which start puts there, and asks the
 * presenter for the store detail. The presenter answers through showStoreDetail, which fills the
 * views and caches phone, coordinates, merchantType and storeUserId for the click handlers.
 * onClickView sends taps to products, opinions, location, the dialer or a follow request, and the
 * follow result comes back through showAttentionState, which fetches the detail again. Until the
 * first showStoreDetail call those cached fields are null, so taps made before then pass nulls on.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreDetailDto;
import com.ralnenor.yixiang.mvp.presenter.StoreDetailPresenter;
import com.ralnenor.yixiang.ui.activity.MerchantStoreActivity;
import com.ralnenor.yixiang.ui.activity.StoreOpinionsActivity;
import com.ralnenor.yixiang.widget.ExpandableTextView;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.presenter.view.StoreDetailView;
import app.util.NineGridImageLoader;
import app.util.GpsUtils;
import app.media.OssConfig;
import app.session.UserSession;
import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageInfoAdapter;
import app.util2.EventBusHelper;
import app.event.BusEvent;

import java.util.ArrayList;
import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * @ClassName:StoreDetailActivity    商家店铺详情
 */
@CreatePresenter(StoreDetailPresenter.class)
public class StoreDetailActivity extends AbstractMvpAppCompatActivity<StoreDetailView, StoreDetailPresenter> implements StoreDetailView {
    /**
     * Grid of store images; its adapter is created in showStoreDetail, and its image loader is set
     * on the class in initView.
     */
    @BindView(R.id.nv_store_main_imgs)
    public NineGridView nvStoreMainImgs;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_attention)
    public TextView tvAttention;
    @BindView(R.id.lly_attention)
    public LinearLayout llyAttention;

    @BindView(R.id.iv_avatar1)
    public NiceImageView ivAvatar1;
    @BindView(R.id.iv_avatar2)
    public NiceImageView ivAvatar2;
    @BindView(R.id.iv_avatar3)
    public NiceImageView ivAvatar3;
    @BindView(R.id.iv_avatar4)
    public NiceImageView ivAvatar4;
    @BindView(R.id.tv_attention_count)
    public TextView tvAttentionCount;
    @BindView(R.id.tv_payer_count)
    public TextView tvPayerCount;

    @BindView(R.id.tv_expand_view)
    public ExpandableTextView tvExpandView;
    @BindView(R.id.tv_praise_of)
    public TextView tvPraiseOf;
    @BindView(R.id.tv_monthly_sales_count)
    public TextView tvMonthlySalesCount;
    @BindView(R.id.tv_last_deal_time)
    public TextView tvLastDealTime;

    @BindView(R.id.lly_one_root)
    public LinearLayout llyOneRoot;
    @BindView(R.id.lly_announcement)
    public LinearLayout llyAnnouncement;

    @BindView(R.id.tv_unique_code)
    public TextView tvUniqueCode;

    /**
     * Read from the intent in initView and used in every presenter request and in the extras for
     * the product and opinion screens.
     */
    public String storeId;
    public String storeName;
    /**
     * Set only by showStoreDetail and sent with the follow request, so it is null until the detail
     * has arrived.
     */
    public String storeUserId;
    public String phone;
    /**
     * Kept boxed, so putExtra takes the Serializable overload rather than the double one.
     */
    public Double longitude;
    public Double latitude;
    public String merchantType;

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void start(Context context, String storeId, String storeName) {
        context.startActivity(new Intent(context, StoreDetailActivity.class)
                .putExtra("storeId", storeId)
                .putExtra("storeName", storeName));
    }

    /**
     * Can run several times, because showAttentionState fetches again, so every view is set on
     * each call rather than only filled in once.
     */
    @Override
    public void showStoreDetail(StoreDetailDto storeDetail) {
        longitude = storeDetail.getLongitude().doubleValue();
        latitude =  storeDetail.getLatitude().doubleValue();
        phone = storeDetail.getPhone();
        //没有公告和图片时，就不显示
        if(storeDetail.getAnnouncement()==null && storeDetail.getImgs().size()==0){
            llyOneRoot.setVisibility(View.GONE);
        }else{
            llyOneRoot.setVisibility(View.VISIBLE);
            //展示公告
            if(storeDetail.getAnnouncement()!=null){
                tvExpandView.setText(storeDetail.getAnnouncement().getAnnouncementContent());
                llyAnnouncement.setVisibility(View.VISIBLE);
            }else{
                llyAnnouncement.setVisibility(View.GONE);
            }
            //图片
            if(storeDetail.getImgs().size()>0){
                // Each URL serves as both thumbnail and full image, so three URLs give three
                // ImageInfo entries with identical fields.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (String imgUrl : storeDetail.getImgs()) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setBigImageUrl(imgUrl);
                    imageInfo.setThumbnailUrl(imgUrl);
                    imageInfoList.add(imageInfo);
                }
                ImageInfoAdapter imageInfoAdapter = new ImageInfoAdapter(this, imageInfoList);
                nvStoreMainImgs.setAdapter(imageInfoAdapter);
                nvStoreMainImgs.setVisibility(View.VISIBLE);
            }else{
                nvStoreMainImgs.setVisibility(View.GONE);
            }
        }
        tvUniqueCode.setText("香牌号："+storeDetail.getUniqueCode());
        merchantType = storeDetail.getMerchantType();
        storeUserId = storeDetail.getStoreUserId();
        //是否关注
        tvAttention.setText(storeDetail.isAttention()? "已关注" : "关注");
        //用户付款人数
        tvPayerCount.setText(storeDetail.getDealCount()+"人付款");
        //用户好评度
        tvPraiseOf.setText("好评度:"+storeDetail.getPraiseOf());
        //月销
        tvMonthlySalesCount.setText("月销"+storeDetail.getMonthlySalesCount());
        //最后交易时间
        if(storeDetail.getLastDealTime()!=null && !storeDetail.getLastDealTime().equals("")){
            tvLastDealTime.setText("上一次:"+storeDetail.getLastDealTime());
        }else{
            tvLastDealTime.setText("");
        }

        // Parts are joined with no separator, and a null part appears as the text null.
        tvAddress.setText(storeDetail.getStoreProvince()+""+storeDetail.getStoreCity()+""+storeDetail.getStoreArea()+""+storeDetail.getStoreDetailAddress());//详细地址
        tvPhone.setText(storeDetail.getPhone());//联系电话

        // All four slots are first reset to the same fixed image so that a later call with fewer
        // followers does not leave avatars from an earlier one.
        Glide.with(this).load(2131558548).into(ivAvatar1);
        Glide.with(this).load(2131558548).into(ivAvatar2);
        Glide.with(this).load(2131558548).into(ivAvatar3);
        Glide.with(this).load(2131558548).into(ivAvatar4);

        // The branches fill the first min(size, 4) slots in list order, for example six entries
        // fill slots 1–4 from entries 0–3. Each URL is the avatar plus OssConfig.ossStyleSuffix,
        // and an empty list leaves all four reset images.
        if(storeDetail.getAttentionAvatarList().size()==1){
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(0).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar1);
        }else if(storeDetail.getAttentionAvatarList().size()==2){
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(0).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar1);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(1).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar2);
        }else if(storeDetail.getAttentionAvatarList().size()==3){
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(0).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar1);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(1).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar2);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(2).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar3);
        }else if(storeDetail.getAttentionAvatarList().size()>=4){
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(0).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar1);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(1).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar2);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(2).getAvatar()+ OssConfig.ossStyleSuffix).into(ivAvatar3);
            Glide.with(this).load(storeDetail.getAttentionAvatarList().get(3).getAvatar()+ OssConfig.ossStyleSuffix).apply(new RequestOptions().error(2131558549)).into(ivAvatar4);
        }
        // The count is the list size, not the number of avatars shown, so six entries give "6人关注"
        // beside four avatars.
        tvAttentionCount.setText(storeDetail.getAttentionAvatarList().size()+"人关注");
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. A null or
     * empty number shows a message instead.
     */
    public void callPhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            showMessage("获取联系电话失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427414;
    }

    @Override
    public void initView() {
        // Set on the NineGridView class before any data arrives, so the grid can load images once
        // its adapter is set.
        NineGridView.setImageLoader(new NineGridImageLoader(1));
        setStatusBarColor(R.color.white);
        // Either extra is null if the activity was started without start; the value is passed on
        // as it is.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");

        // The title comes from the intent so it shows before the detail request below returns;
        // that request's result arrives in showStoreDetail.
        setTitle2(storeName);

        //获取店铺详情数据
        getPresenter().getMerchantDetail(this, storeId);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Posts the bus event so other screens can react, updates the label at once, and then fetches
     * the detail again so the follower avatars and count match.
     */
    @Override
    public void showAttentionState(Boolean isAttention) {
        EventBusHelper.postEvent(new BusEvent<>("attentionChangeSuccess"));
        //是否关注
        tvAttention.setText(isAttention? "已关注" : "关注");
        getPresenter().getMerchantDetail(this, storeId);
    }

    /**
     * The binding class attaches these five views to this method, and the switch matches on the
     * same ids.
     */
    @OnClick({R.id.lly_attention, 2131231817, 2131231845, 2131231499, 2131231506})
    public void onClickView(View view) {
        switch (view.getId()){
            case 2131231817://商品
                startActivity(new Intent(StoreDetailActivity.this, MerchantStoreActivity.class)
                        .putExtra("storeName", storeName)
                        .putExtra("storeId", storeId)
                        .putExtra("merchantType", merchantType));
                break;
            case 2131231845://评价
                startActivity(new Intent(StoreDetailActivity.this, StoreOpinionsActivity.class)
                        .putExtra("storeId", storeId));
                break;
            case 2131231499://查看位置
                // Opens only when GpsUtils reports location enabled, and it sends the coordinates
                // cached by the last showStoreDetail.
                if(GpsUtils.isLocationEnabled(this)){
                    startActivity(new Intent(StoreDetailActivity.this, StoreLocationActivity.class)
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude));
                }else{
                    showMessage("请先打开定位功能");
                }
                break;
            case 2131231506://联系店铺
                callPhone(phone);
                break;
            // A logged-out user is sent to LoginActivity, and no follow request is made on that
            // tap.
            case R.id.lly_attention://关注店铺
                if(!UserSession.isLoggedIn()){
                    startActivity(new Intent(StoreDetailActivity.this, LoginActivity.class));
                }else {
                    getPresenter().attentionBusiness(this, storeUserId, storeId);
                }
                break;
        }
    }

}
