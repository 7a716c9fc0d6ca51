// Stand-in for the app's REST backend: VIP goods, orders and the users' VIP levels; the billing service that is
// asked whether an order was paid is a stand-in too (Billing) and always answers UNPAID.
package stub.backend;

import com.qualezo.note.global.GlobalUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A user orders one of the VIP goods; the order's status path (API_CHECK_ORDER_STATUS + order number) asks Billing
 * whether it was paid: paid grants the level until the expiry date, unpaid answers code 402. A level whose expiry
 * date has passed is no level.
 */
public class Vip {

    /** Stand-in for the billing service: no payment is ever made through it, so every order is UNPAID. */
    static class Billing {
        static final String UNPAID = "UNPAID";
        static final String PAID = "PAID";
        private static final Map<String, String> STATUS = new LinkedHashMap<>();

        static synchronized String status(String orderNo) {
            return STATUS.getOrDefault(orderNo, UNPAID);
        }

        /** Only for tests (src/test): the payment of the order went through. */
        static synchronized void paidByTest(String orderNo) {
            STATUS.put(orderNo, PAID);
        }
    }

    /** Only for tests (src/test): the billing service tells that the order was paid, and the level is granted. */
    static synchronized void paidByTest(Order order) {
        Billing.paidByTest(order.number);
        grant(order);
    }

    /** The user's latest order, or null. */
    static synchronized Order latestOrder(String userId) {
        Order latest = null;
        for (Order order : ORDERS.values()) {
            if (order.userId.equals(userId)) {
                latest = order;
            }
        }
        return latest;
    }

    static class Goods {
        final int type;
        final String name;
        final double price;
        final double originalPrice;
        final int days;

        Goods(int type, String name, double price, double originalPrice, int days) {
            this.type = type;
            this.name = name;
            this.price = price;
            this.originalPrice = originalPrice;
            this.days = days;
        }
    }

    static class Order {
        final String number;
        final String userId;
        final Goods goods;
        boolean granted;

        Order(String number, String userId, Goods goods) {
            this.number = number;
            this.userId = userId;
            this.goods = goods;
        }
    }

    static class Level {
        String id;
        int type;
        String name;
        long expires;
    }

    static final List<Goods> GOODS = new ArrayList<>();
    static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static final Map<String, Level> LEVELS = new LinkedHashMap<>();
    private static final long DAY = 24L * 3600 * 1000;

    static {
        GOODS.add(new Goods(1, "月度会员", 18.0, 30.0, 31));
        GOODS.add(new Goods(2, "季度会员", 48.0, 90.0, 92));
        GOODS.add(new Goods(3, "年度会员", 168.0, 360.0, 366));
        GOODS.add(new Goods(4, "三年会员", 398.0, 1080.0, 1096));
    }

    static void install() {
        Backend.register(GlobalUrl.API_GET_VIP_LEVEL_INFO, Vip::goods);
        Backend.register(GlobalUrl.API_CREATE_ORDER, Vip::order);
        Backend.register(GlobalUrl.API_GET_USER_VIP_INFO, call -> {
            List<Object> data = new ArrayList<>();
            data.add(bean(call.user()));
            return data;
        });
    }

    /** The user's VIP as the app's VipBean: type 0 and empty fields while the user has no level in force. */
    static synchronized Map<String, Object> bean(Account.User user) {
        Level level = LEVELS.get(user.id);
        boolean valid = level != null && level.expires > System.currentTimeMillis();
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("id", valid ? level.id : "");
        vip.put("name", valid ? level.name : "");
        vip.put("expireDate", valid ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(level.expires)) : "");
        vip.put("type", valid ? level.type : 0);
        return vip;
    }

    private static int type(Account.User user) {
        return ((Number) bean(user).get("type")).intValue();
    }

    private static Object goods(Call call) {
        call.user();
        List<Object> data = new ArrayList<>();
        for (Goods g : GOODS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", g.name);
            item.put("type", g.type);
            item.put("discountedPrice", g.price);
            item.put("originalPrice", g.originalPrice);
            data.add(item);
        }
        return data;
    }

    private static synchronized Object order(Call call) {
        Account.User user = call.user();
        if (!user.id.equals(call.str("userId"))) {
            throw new Backend.Fail(403, "只能为自己下单");
        }
        Goods goods = null;
        for (Goods g : GOODS) {
            if (g.type == call.num("type")) {
                goods = g;
            }
        }
        if (goods == null) {
            throw new Backend.Fail(404, "商品不存在");
        }
        if (goods.type <= type(user)) {
            throw new Backend.Fail(400, "已是该等级会员");
        }
        Order order = new Order(UUID.randomUUID().toString().replace("-", ""), user.id, goods);
        ORDERS.put(order.number, order);
        Backend.register(GlobalUrl.API_CHECK_ORDER_STATUS + order.number, c -> status(c, order));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("out_trade_no", order.number);
        return data;
    }

    /** Paid: success (the level granted); unpaid: code 402. */
    private static synchronized Object status(Call call, Order order) {
        Account.User user = call.user();
        if (!order.userId.equals(user.id)) {
            throw new Backend.Fail(404, "订单不存在");
        }
        if (!Billing.PAID.equals(Billing.status(order.number))) {
            throw new Backend.Fail(402, "订单未支付");
        }
        grant(order);
        return null;
    }

    /** The paid order's level, once: from now or from the end of the level in force. */
    private static synchronized void grant(Order order) {
        if (!order.granted) {
            order.granted = true;
            Level level = LEVELS.computeIfAbsent(order.userId, k -> new Level());
            long now = System.currentTimeMillis();
            long from = Math.max(now, level.expires);
            level.id = order.number;
            level.type = level.expires > now ? Math.max(level.type, order.goods.type) : order.goods.type;
            level.name = order.goods.name;
            level.expires = from + order.goods.days * DAY;
        }
    }
}
