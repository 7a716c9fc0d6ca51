/*
 * Callbacks for a VIP centre covering four requests: checking an order's status, getting an order,
 * reading the user's VIP information and listing goods. Each request has a fail method taking an
 * error message and a success method taking its bean.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;

public interface VipCenterView extends IBaseView {

    void onCheckOrderStatusFail(String errorMsg);

    void onCheckOrderStatusSuccess(OrderStatusBean bean);

    void onGetOrderFail(String errorMsg);

    void onGetOrderSuccess(OrderBean bean);

    void onGetVipInfoFail(String errorMsg);

    void onGetVipInfoSuccess(VipBean bean);

    void onGoodsInfoFail(String errorMsg);

    void onGoodsInfoSuccess(VipGoodsServerBean bean);
}
