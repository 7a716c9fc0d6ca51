/*
 * Wraps the membership purchase flow in four asynchronous POST_JSON calls to the app API: list the
 * goods, read the user's status, create an order for a chosen type, then poll that order. Each
 * result is parsed into its bean and delivered through the view passed in on the main thread. A
 * server code other than success goes to onFailure instead.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.bean.VipInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class VipModel extends BaseModel {

    /**
     * 获取会员商品
     */
    public void getVipGoodsInfo(IResponseView<VipGoodsServerBean> iResponseView) {
        // No parameters are added, so the params map sent as the body stays empty.
        new RequestParams().setUrl(GlobalUrl.API_GET_VIP_LEVEL_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipGoodsServerBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 获取用户的会员信息
     */
    public void getUserVipInfo(IResponseView<VipInfoBean> iResponseView) {
        // Like getVipGoodsInfo, this sends no parameters, so the server identifies the user by the
        // session cookie the shared client carries.
        new RequestParams().setUrl(GlobalUrl.API_GET_USER_VIP_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipInfoBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 下单购买所选会员
     */
    public void doPayOrder(String userId, VipGoodsServerBean.VipType vipType, IResponseView<OrderBean> iResponseView) {
        // vipType.getType() is sent as the JSON value of "type", so a null vipType throws before
        // any request is made.
        new RequestParams().setUrl(GlobalUrl.API_CREATE_ORDER).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .addParams("type", vipType.getType())
                .setOnResponseClass(OrderBean.class)
                .setOnResponse(iResponseView).request();
    }

    /**
     * 查询订单状态，url已带订单号
     */
    public void queryOrderStatus(String url, IResponseView<OrderStatusBean> iResponseView) {
        // The url is appended to the base URL as the path, so the caller must build it with the
        // order number already in it; no body parameters are added.
        new RequestParams().setUrl(url).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderStatusBean.class)
                .setOnResponse(iResponseView).request();
    }
}
