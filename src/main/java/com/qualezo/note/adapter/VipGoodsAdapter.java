/*
 * Supplies BannerView pages, one per VIP product, each with a name, a discounted price, a
 * struck-through original price and a buy button. setData swaps the product list, and
 * refreshBuyStatus recomputes which products can be bought from a given VIP type. Buy taps reach
 * the OnPayClickListener only for buyable products. Each getView call inflates a new page, so
 * button labels reflect canBuy as of that call.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.widget.BannerView;

import java.util.List;

public class VipGoodsAdapter implements BannerView.Adapter {
    private OnPayClickListener listener;

    public interface OnPayClickListener {
        void onPayClicked(VipGoodsServerBean.VipType type);
    }

    private List<VipGoodsServerBean.VipType> datas;
    private Context mContext;

    public VipGoodsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<VipGoodsServerBean.VipType> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(int position) {
        VipGoodsServerBean.VipType item = datas.get(position);
        View view = View.inflate(mContext, R.layout.item_vip_goods_info, null);
        // A null entry still returns the inflated page, just without any content filled in.
        if (item != null) {
            TextView tv_name = view.findViewById(R.id.tv_vip_goods_name);
            tv_name.setText(item.getName());

            TextView tv_totalfee = view.findViewById(R.id.tv_vip_goods_totalfee);
            tv_totalfee.setText(item.getDiscountedPrice().toString());

            TextView tv_originfee = view.findViewById(R.id.tv_vip_goods_originfee);
            tv_originfee.setText(mContext.getText(R.string.vip_goods_origin_fee_tip).toString() + item.getOriginalPrice());
            // Draws a line through the original price so it reads as the price before the
            // discount.
            tv_originfee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            Button bt_submit = view.findViewById(R.id.bt_vip_goods_buy_submit);
            if (item.isCanBuy()) {
                bt_submit.setText(R.string.vip_goods_buy_submit);
            } else {
                bt_submit.setText(R.string.vip_goods_buy_submit_already);
            }
            bt_submit.setOnClickListener(view1 -> {
                // canBuy is read at tap time, so a product that refreshBuyStatus made unbuyable
                // ignores taps even while its page still shows the buy label.
                if (item.isCanBuy() && listener != null) {
                    listener.onPayClicked(item);
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Products whose type is at or below vipType become unbuyable and the rest buyable: with
     * vipType 2, types 1 and 2 are disabled and type 3 stays open. Pages already built keep their
     * labels until the banner asks for views again.
     */
    public void refreshBuyStatus(int vipType) {
        if (datas != null) {
            for (VipGoodsServerBean.VipType data : datas) {
                if (data.getType() <= vipType)
                    data.setCanBuy(false);
                else
                    data.setCanBuy(true);
            }
        }
    }
}
