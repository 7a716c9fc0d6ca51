/*
 * Response wrapper listing membership types, each with a name, an int type, a discounted and an
 * original price, and a canBuy flag that callers may overwrite.
 */
package com.qualezo.note.bean;

import java.util.List;

public class VipGoodsServerBean extends BaseBean {

    private List<VipType> data;

    public List<VipType> getData() {
        return data;
    }

    public static class VipType {
        private String name;
        private int type;
        /**
         * Boxed Double, so both price getters may return null; unboxing such a value into a double
         * throws NullPointerException.
         */
        private Double discountedPrice;
        private Double originalPrice;
        private boolean canBuy;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public Double getDiscountedPrice() {
            return discountedPrice;
        }

        public Double getOriginalPrice() {
            return originalPrice;
        }

        public boolean isCanBuy() {
            return canBuy;
        }

        public void setCanBuy(boolean canBuy) {
            this.canBuy = canBuy;
        }
    }
}
