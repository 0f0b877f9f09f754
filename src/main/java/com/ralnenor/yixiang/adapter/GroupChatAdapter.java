/*
 * Shows group-chat messages in a list, with one item binder for each message class: text, image
 * and order messages, each in a sent and a received form. The adapter picks a binder from the
 * runtime class of each list item, so one list can mix all six kinds. The sent text and image
 * binders turn the send status into a progress or warning icon. Every text and image binder also
 * loads the sender's avatar, with a default head icon on error. Image binders resize the bubble to
 * fit the loaded bitmap, and both order binders share one layout, switching its widgets on or off
 * by direction.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ChatOrderDto;
import com.ralnenor.yixiang.model.GroupMsgImgReceive;
import com.ralnenor.yixiang.model.GroupMsgImgSend;
import com.ralnenor.yixiang.model.GroupMsgOrderReceive;
import com.ralnenor.yixiang.model.GroupMsgOrderSend;
import com.ralnenor.yixiang.model.GroupMsgTextReceive;
import com.ralnenor.yixiang.model.GroupMsgTextSend;
import com.ralnenor.yixiang.model.ImageSize;
import com.ralnenor.yixiang.model.im.ImageMsgBody;
import com.ralnenor.yixiang.model.im.MsgSendStatus;
import com.ralnenor.yixiang.model.im.TextMsgBody;
import com.ralnenor.yixiang.widget.BubbleImageView;
import com.ralnenor.yixiang.widget.NiceImageView;

import org.jetbrains.annotations.NotNull;

import app.media.OssConfig;
import app.util.ImageSizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Only the six classes registered in the constructor are mapped to a layout, so every item added
 * to this adapter must be one of them.
 */
public class GroupChatAdapter extends BaseBinderAdapter {
    public GroupChatAdapter() {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_pic_loading)
                .error(R.mipmap.ic_pic_loading);
        // Each message class maps to exactly one binder; both order binders use the same layout
        // file but set it up differently.
        this.addItemBinder(GroupMsgTextSend.class, new GroupMsgTextSendBinder())
                .addItemBinder(GroupMsgTextReceive.class, new GroupMsgTextReceiveBinder()).addItemBinder(GroupMsgImgSend.class, new GroupMsgImgSendBinder())
                .addItemBinder(GroupMsgImgReceive.class, new GroupMsgImgReceiveBinder()).addItemBinder(GroupMsgOrderSend.class, new GroupMsgOrderSendBinder())
                .addItemBinder(GroupMsgOrderReceive.class, new GroupMsgOrderReceiveBinder());

    }

    /**
     * Binds an outgoing text message: the send-status icons, the message text and the sender's
     * avatar.
     */
    public static final class GroupMsgTextSendBinder extends QuickItemBinder<GroupMsgTextSend> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgTextSend data) {
            /**
             * 判断消息状态
             */
            if (data.getSentStatus() == MsgSendStatus.SENDING) {
                // While sending, the progress view is shown and the warning hidden; setGone(id,
                // false) makes a view visible and setGone(id, true) removes it from layout.
                helper.setGone(R.id.iv_progress, false);
                helper.setGone(R.id.iv_warn, true);
            } else if (data.getSentStatus() == MsgSendStatus.SENT) {
                // Once sent, both indicators are removed.
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, true);
            } else if (data.getSentStatus() == MsgSendStatus.FAILED) {
                // A failed send hides the progress view and shows the warning icon.
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, false);
            } else {
                // Any other status, including a null one, falls through here and looks the same as
                // SENT.
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, true);
            }

            // The body is cast to TextMsgBody without a check, so this item must carry a text body
            // or binding throws ClassCastException.
            helper.setText(R.id.tv_message,((TextMsgBody)data.getMsgBody()).getMessage());

            // The style suffix is appended to the avatar URL before loading; if the load fails,
            // the default head icon is shown.
            Glide.with(this.getContext()).load( data.getUser().getAvatar()+OssConfig.ossStyleSuffix) .apply(new RequestOptions() .error(R.mipmap.icon_defelt_head)).into((NiceImageView) helper.getView(R.id.niv_head));
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgTextSend data, int position) {

        }

        @Override
        public int getLayoutId() {
            // This layout must contain iv_progress, iv_warn, tv_message and niv_head, which
            // convert looks up by id.
            return R.layout.recycler_group_item_msg_text_send;
        }
    }

    /**
     * Incoming text has no send status, so only the message, the sender's name and the avatar are
     * bound.
     */
    public static final class GroupMsgTextReceiveBinder extends QuickItemBinder<GroupMsgTextReceive> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgTextReceive data) {
            helper.setText(R.id.tv_message,((TextMsgBody)data.getMsgBody()).getMessage());
            helper.setText(R.id.tv_name,data.getUser().getName());
            Glide.with(this.getContext()).load( data.getUser().getAvatar()+OssConfig.ossStyleSuffix) .apply(new RequestOptions() .error(R.mipmap.icon_defelt_head)).into((NiceImageView) helper.getView(R.id.niv_head));
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgTextReceive data, int position) {

        }

        @Override
        public int getLayoutId() {
            // Unlike the sent layout, this one must also contain tv_name.
            return R.layout.recycler_group_item_msg_text_receive;
        }
    }

    /**
     * Binds an outgoing image message: the status icons, a thumbnail scaled to the bitmap, and the
     * avatar.
     */
    public static final class GroupMsgImgSendBinder extends QuickItemBinder<GroupMsgImgSend> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgImgSend data) {
            // Captured by the Glide targets below so the bubble can be resized once the bitmap
            // arrives.
            BubbleImageView imageView = helper.getView(R.id.bv_bubble);
            // Unchecked cast: a GroupMsgImgSend must carry an ImageMsgBody.
            ImageMsgBody msgBody = (ImageMsgBody) data.getMsgBody();
            /**
             * 判断消息状态
             */
            if (data.getSentStatus() == MsgSendStatus.SENDING) {
                // Same status-to-icon mapping as the sent text binder.
                helper.setGone(R.id.iv_progress, false);
                helper.setGone(R.id.iv_warn, true);
            } else if (data.getSentStatus() == MsgSendStatus.SENT) {
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, true);
            } else if (data.getSentStatus() == MsgSendStatus.FAILED) {
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, false);
            } else {
                helper.setGone(R.id.iv_progress, true);
                helper.setGone(R.id.iv_warn, true);
            }

            /**
             * 加载图片
             */
            if (!TextUtils.isEmpty(msgBody.getThumbUrl())) {
                // A non-empty thumbnail URL is loaded with the style suffix; otherwise the else
                // branch loads the local thumbPath as it is.
                RequestBuilder<Bitmap> builder = Glide
                        .with(getContext()).asBitmap();
                String imgUrl = msgBody.getThumbUrl() + OssConfig.ossStyleSuffix;
                builder.load(imgUrl);
                builder.apply((new RequestOptions()
                        .placeholder(R.mipmap.ic_pic_loading))
                        .error(R.mipmap.ic_pic_loading)).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(@org.jetbrains.annotations.Nullable Bitmap resource) {
                        // Only a non-null bitmap resizes and fills the bubble; a null resource
                        // leaves the view unchanged.
                        if (resource != null) {
                            // The size computed from the bitmap replaces the bubble's width and
                            // height, so each image is laid out at its own derived size.
                            ImageSize size = ImageSizeUtils.computeImageSize(resource);
                            // This cast requires the bubble's parent to be a LinearLayout; any
                            // other parent type throws ClassCastException.
                            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.width = size.getWidth();
                            params.height = size.getHeight();
                            // The changed params are set again so that the view is laid out with
                            // the new size.
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            } else {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this.getContext()).asBitmap();
                // Local fallback path, loaded with no suffix and with the same placeholder and
                // error image.
                requestBuilder.load(msgBody.getThumbPath());
                requestBuilder.apply((new RequestOptions().placeholder(R.mipmap.ic_pic_loading)).error(R.mipmap.ic_pic_loading)).into(new BitmapImageViewTarget(imageView) {
                    // Same resize-then-set logic as the remote branch.
                    public void setResource(@org.jetbrains.annotations.Nullable Bitmap resource) {
                        if (resource != null) {
                            ImageSize size = ImageSizeUtils.computeImageSize(resource);
                            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            params.width = size.getWidth();
                            params.height = size.getHeight();
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
            }


                // Avatar load, the same as in the text binders.
                Glide.with(this.getContext()).load( data.getUser().getAvatar()+OssConfig.ossStyleSuffix) .apply(new RequestOptions() .error(R.mipmap.icon_defelt_head)).into((NiceImageView) helper.getView(R.id.niv_head));


        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgImgSend data, int position) {

        }

        @Override
        public int getLayoutId() {
            return R.layout.recycler_group_item_msg_img_send;
        }
    }

    /**
     * Binds an incoming image: sender name, thumbnail and avatar.
     */
    public static final class GroupMsgImgReceiveBinder extends QuickItemBinder<GroupMsgImgReceive> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgImgReceive data) {
            ImageMsgBody msgBody = (ImageMsgBody) data.getMsgBody();
            BubbleImageView bubbleImageView = helper.getView(R.id.bv_bubble);
            helper.setText(R.id.tv_name,data.getUser().getName());
            RequestBuilder<Bitmap> builder = Glide
                    .with(getContext()).asBitmap();
            // There is no local-path branch here: thumbUrl plus the style suffix is always loaded.
            String imgUrl = msgBody.getThumbUrl() + OssConfig.ossStyleSuffix;
            builder.load(imgUrl);
            builder.apply((new RequestOptions()
                    .placeholder(R.mipmap.ic_pic_loading))
                    .error(R.mipmap.ic_pic_loading)).into(new BitmapImageViewTarget(bubbleImageView) {
                @Override
                public void setResource(@org.jetbrains.annotations.Nullable Bitmap resource) {
                    // As in the sent binder, the bubble is resized only for a non-null bitmap.
                    if (resource != null) {
                        ImageSize size = ImageSizeUtils.computeImageSize(resource);
                        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleImageView.getLayoutParams();
                        params.width = size.getWidth();
                        params.height = size.getHeight();
                        bubbleImageView.setLayoutParams(params);
                        bubbleImageView.setImageBitmap(resource);
                    }
                }
            });

            Glide.with(this.getContext()).load( data.getUser().getAvatar()+OssConfig.ossStyleSuffix) .apply(new RequestOptions() .error(R.mipmap.icon_defelt_head)).into((NiceImageView) helper.getView(R.id.niv_head));

        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgImgReceive data, int position) {

        }

        @Override
        public int getLayoutId() {
            return R.layout.recycler_group_item_msg_img_receive;
        }
    }

    /**
     * Sender's view of an order card: it hides the take-order control, shows the sender tips and
     * the status text, and lists the order's products.
     */
    public static final class GroupMsgOrderSendBinder extends QuickItemBinder<GroupMsgOrderSend> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgOrderSend data) {
            LinearLayout productsView = helper.getView(R.id.layout_products);
            ChatOrderDto chatOrderDto = data.getChatOrderDto();
            // setVisible(false) makes a view invisible but keeps its space, while setGone(true)
            // also removes it from layout.
            helper.setVisible(R.id.tv_take_order, false);
            helper.setVisible(R.id.tv_sender_tips, true);
            helper.setVisible(R.id.tv_order, true);
            helper.setGone(R.id.tv_take_status, true);
            helper.setText(R.id.tv_user_name, chatOrderDto.getBuyerName());
            // The amount is joined to the yuan sign as text, so 12.5 is shown as "12.5元".
            helper.setText(R.id.tv_amount, chatOrderDto.getPayAmount() + "元");
            if (chatOrderDto.getProductInfos() != null) {
                // The holder is recycled, so old product rows are cleared before new ones are
                // added; without this, rows from an earlier order would pile up.
                productsView.removeAllViews();
                for (ChatOrderDto.ProductInfo productInfo : chatOrderDto.getProductInfos()) {
                    // Inflated with a null parent, so the row's XML root layout params are dropped
                    // and addView uses LinearLayout defaults.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_order, null);
                    TextView tv_quantity = view.findViewById(R.id.tv_quantity);
                    TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                    TextView tv_product_des = view.findViewById(R.id.tv_product_des);
                    // Quantity gets the "组" unit, so 3 becomes "3组".
                    tv_quantity.setText(productInfo.getProductQuantity() + "组");
                    tv_product_name.setText(productInfo.getProductName());
                    tv_product_des.setText(productInfo.getProductDes());

                    productsView.addView(view);
                }
            }
            // Status codes 0 to 5 map to awaiting payment, awaiting shipment, shipped, completed,
            // closed and invalid; any other code leaves tv_order with its previous text.
            if (chatOrderDto.getOrderStatus() == 0) {
                helper.setText(R.id.tv_order, "待付款");
            } else if (chatOrderDto.getOrderStatus() == 1) {
                helper.setText(R.id.tv_order, "待发货");
            } else if (chatOrderDto.getOrderStatus() == 2) {
                helper.setText(R.id.tv_order, "已发货");
            } else if (chatOrderDto.getOrderStatus() == 3) {
                helper.setText(R.id.tv_order, "已完成");
            } else if (chatOrderDto.getOrderStatus() == 4) {
                helper.setText(R.id.tv_order, "已关闭");
            } else if (chatOrderDto.getOrderStatus() == 5) {
                helper.setText(R.id.tv_order, "无效订单");
            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgOrderSend data, int position) {

        }

        @Override
        public int getLayoutId() {
            return R.layout.recycler_group_item_msg_order;
        }
    }

    /**
     * Receiver's view of the same order layout: the take-order control is shown and the
     * sender-only widgets are hidden.
     */
    public static final class GroupMsgOrderReceiveBinder extends QuickItemBinder<GroupMsgOrderReceive> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, GroupMsgOrderReceive data) {
            LinearLayout productsView = helper.getView(R.id.layout_products);
            ChatOrderDto chatOrderDto = data.getChatOrderDto();
            // These four calls are the reverse of the sent binder's settings, so a recycled holder
            // always ends up in the receive state.
            helper.setVisible(R.id.tv_take_order, true);
            helper.setVisible(R.id.tv_sender_tips, false);
            helper.setGone(R.id.tv_order, true);
            helper.setGone(R.id.tv_take_status, false);
            // A pickStatus of 0 shows a label based on the order status; any other value shows
            // "已接单" on a gray background.
            if (data.getChatOrderDto().getPickStatus() == 0) {
                // Statuses 0 to 3 show a red "接单" button, 4 shows a gray cancelled label, and 5 or
                // any unknown code shows a gray invalid label.
                if (chatOrderDto.getOrderStatus() == 0 || chatOrderDto.getOrderStatus() == 1 || chatOrderDto.getOrderStatus() == 2 || chatOrderDto.getOrderStatus() == 3) {
                    helper.setText(R.id.tv_take_status, "接单");
                    helper.setBackgroundResource(R.id.tv_take_status, R.drawable.bg_red_btn_corner);
                } else if (chatOrderDto.getOrderStatus() == 4) {
                    helper.setText(R.id.tv_take_status, "订单已取消");
                    helper.setBackgroundResource(R.id.tv_take_status, R.drawable.bg_gray);
                } else if (chatOrderDto.getOrderStatus() == 5) {
                    helper.setText(R.id.tv_take_status, "无效订单");
                    helper.setBackgroundResource(R.id.tv_take_status, R.drawable.bg_gray);
                } else {
                    helper.setText(R.id.tv_take_status, "无效订单");
                    helper.setBackgroundResource(R.id.tv_take_status, R.drawable.bg_gray);
                }
            } else {
                helper.setText(R.id.tv_take_status, "已接单");
                helper.setBackgroundResource(R.id.tv_take_status, R.drawable.bg_gray);
            }
            helper.setText(R.id.tv_user_name, chatOrderDto.getBuyerName());
            helper.setText(R.id.tv_amount, chatOrderDto.getPayAmount() + "元");

            // Product rows are rebuilt just as in the sent binder.
            if (chatOrderDto.getProductInfos() != null) {
                productsView.removeAllViews();
                for (ChatOrderDto.ProductInfo productInfo : chatOrderDto.getProductInfos()) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_order, null);
                    TextView tv_quantity = view.findViewById(R.id.tv_quantity);
                    TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                    TextView tv_product_des = view.findViewById(R.id.tv_product_des);
                    tv_quantity.setText(productInfo.getProductQuantity() + "组");
                    tv_product_name.setText(productInfo.getProductName());
                    tv_product_des.setText(productInfo.getProductDes());

                    productsView.addView(view);
                }
            }
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, GroupMsgOrderReceive data, int position) {

        }

        @Override
        public int getLayoutId() {
            // Shared with GroupMsgOrderSendBinder; the two differ only in how convert sets the
            // widgets.
            return R.layout.recycler_group_item_msg_order;
        }
    }
}
