/*
 * Backs the VIP screen. It fetches purchasable goods, places an order for a chosen goods type,
 * reads the user's current VIP status and checks an order's payment status. Each request goes
 * through VipModel with a typed IResponseView and reports to VipCenterView only when mView is
 * non-null. getUserVipInfo is guarded against overlapping calls by the isRequesting flag, and it
 * reduces the server's list to its first entry, copied into a VipBean. queryOderNum reads the
 * trade number from an OrderBean, such as the one doPay delivers, to build the status URL.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.bean.VipInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.VipModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.VipCenterView;

import java.util.List;

public class VipCenterPresenter extends BasePresenter<VipCenterView, VipModel> {

    public VipCenterPresenter(VipCenterView mView) {
        super(mView);
    }

    /**
     * Set from the moment getUserVipInfo starts a request until its success or failure callback
     * runs; while it is true, further calls are dropped, not queued.
     */
    private boolean isRequesting;

    @Override
    public VipModel getModel() {
        return new VipModel();
    }

    public void getVipGoods() {
        mModel.getVipGoodsInfo(new IResponseView<VipGoodsServerBean>() {
            @Override
            public void onSuccess(VipGoodsServerBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.onGoodsInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.onGoodsInfoFail(errorMsg);
                }
            }
        });
    }

    /**
     * userId and the chosen VipType go straight to the model, and the OrderBean the view receives
     * carries the trade number that queryOderNum later reads.
     */
    public void doPay(String userId, VipGoodsServerBean.VipType dataBean) {
        mModel.doPayOrder(userId, dataBean, new IResponseView<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.onGetOrderSuccess(data);
                }

            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.onGetOrderFail(errorMsg);
                }
            }
        });
    }

    public void getUserVipInfo() {
        // A call made while a request is in flight returns with no callback, so the view hears
        // only from the first request.
        if (!isRequesting) {
            isRequesting = true;
            mModel.getUserVipInfo(new IResponseView<VipInfoBean>() {
                @Override
                public void onSuccess(VipInfoBean data) {
                    super.onSuccess(data);
                    // The flag is cleared before the view check so it resets even with no view
                    // attached; otherwise every later call would be ignored.
                    isRequesting = false;
                    if (mView != null) {
                        List<VipInfoBean.VipInfoTemp> data1 = data.getData();
                        // A null or empty list produces no view callback at all, neither success
                        // nor failure.
                        if (data1 != null && data1.size() > 0) {
                            // Only the first entry is used: with two memberships listed, the view
                            // gets the id, expire date, name and type of the first one.
                            VipInfoBean.VipInfoTemp tmp = data1.get(0);
                            VipBean vipInfo = new VipBean();
                            vipInfo.setId(tmp.getId());
                            vipInfo.setExpireDate(tmp.getExpireDate());
                            vipInfo.setName(tmp.getName());
                            vipInfo.setType(tmp.getType());
                            mView.onGetVipInfoSuccess(vipInfo);
                        }
                    }
                }

                @Override
                public void onFailure(String error, String errorMsg) {
                    super.onFailure(error, errorMsg);
                    // The flag is reset on failure as well, so a later call can retry.
                    isRequesting = false;
                    if (mView != null) {
                        mView.onGetVipInfoFail(errorMsg);
                    }
                }
            });
        }
    }

    public void queryOderNum(OrderBean currentOrderNum) {
        // If the order, its data or its trade number is missing, the call returns without
        // contacting the model or the view.
        if (null == currentOrderNum
                || null == currentOrderNum.getData()
                || null == currentOrderNum.getData().getOut_trade_no()) {
            return;
        }
        // The trade number is appended directly to GlobalUrl.API_CHECK_ORDER_STATUS with no
        // separator added here, so the constant must already end where the number belongs.
        String orderUrl = GlobalUrl.API_CHECK_ORDER_STATUS + currentOrderNum.getData().getOut_trade_no();
        mModel.queryOrderStatus(orderUrl, new IResponseView<OrderStatusBean>() {
            @Override
            public void onSuccess(OrderStatusBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.onCheckOrderStatusSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.onCheckOrderStatusFail(errorMsg);
                }
            }
        });
    }

}
