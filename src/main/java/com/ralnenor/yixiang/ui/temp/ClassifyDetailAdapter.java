/*
 * Shows a mixed product list in a recycler view. Entries flagged as titles get a category header
 * layout, and all other entries get a product row. The view type (0 or 1, from isTitle) drives
 * both the layout chosen in getLayoutId and which views ClassifyHolder looks up and fills. The add
 * button on a product row drops rapid repeat taps and sends logged-out users to the login screen.
 * Otherwise it reports the product and its position to the registered ItemClickListener.
 */
package com.ralnenor.yixiang.ui.temp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;

import app.media.OssConfig;
import app.product.ItemMoveListener;
import app.product.Product;
import app.session.UserSession;
import app.util.DoubleClickChecker;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<Product> {

    public ClassifyDetailAdapter.ItemClickListener itemClickListener;

    public ClassifyDetailAdapter(Context context, List<Product> items, ItemMoveListener listener) {
        super(context, items, listener);
    }

    @Override
    public RvHolder createViewHolder(View view, int viewType) {
        return new ClassifyDetailAdapter.ClassifyHolder(view, viewType, listener);
    }

    @Override
    public int getItemViewType(int position) {
        System.out.println("------->"+items);
        // Title entries are type 0 and products are type 1. getLayoutId and ClassifyHolder depend
        // on these same two values.
        return items.get(position).isTitle() ? 0 : 1;
    }

    public void setItemClickListener(ClassifyDetailAdapter.ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Product product, int position);
    }

    public class ClassifyHolder extends RvHolder<Product> {
        public ImageView productImage;
        public TextView nameText;
        public TextView descriptionText;
        public TextView priceText;
        public ImageView addButton;
        public TextView sortNameText;

        public ClassifyHolder(View itemView, int type, ItemMoveListener listener) {
            super(itemView, type, listener);
            // Only the views that belong to this row's type are looked up. The other type's fields
            // stay null, so bind must reach the same type decision.
            if (type == 0){
                sortNameText = (TextView) itemView.findViewById(R.id.sort_name);
            }else if (type == 1){
                nameText = (TextView) itemView.findViewById(R.id.goods_name);
                descriptionText = (TextView) itemView.findViewById(R.id.goods_des);
                priceText = (TextView) itemView.findViewById(R.id.goods_price);
                productImage = (ImageView) itemView.findViewById(R.id.goods_img);
                addButton = (ImageView) itemView.findViewById(R.id.add_btn);
            }
        }

        @Override
        public void bind(final Product product, final int position) {
            // The type is recomputed from the position rather than read from the holder, so it has
            // to match the type the holder was created with.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)){
                case 0:
                    sortNameText.setText(product.getProductSortName());
                    break;
                case 1:
                    // The image URL is the product picture path with the OSS style suffix appended
                    // as a string.
                    com.bumptech.glide.Glide.with(context)
                            .load(product.getProductPic() + OssConfig.ossStyleSuffix)
                            .into(productImage);
                    nameText.setText(product.getProductName());
                    descriptionText.setText(product.getProductDes());
                    priceText.setText(String.valueOf(product.getProductPrice()));
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A second tap on this button within 1000 ms of the previous one is
                            // dropped.
                            if (DoubleClickChecker.isFastDoubleClick(addButton, 1000L)){
                                return;
                            }
                            if (!UserSession.isLoggedIn()){
                                context.startActivity(new Intent(context, LoginActivity.class));
                                return;
                            }

                            // The listener is optional. Without one, a tap by a logged-in user has
                            // no effect.
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(product, position);
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type other than 0 gets the product row layout.
        return viewType == 0 ? R.layout.item_classify_title : R.layout.item_classify_detail;
    }
}
