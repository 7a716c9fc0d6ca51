// Test-only: a payment that went through at the billing service. Nothing but tests calls this.
package stub.backend;

public class Payments {

    /** The user's latest VIP order is paid; answers false when the user has none. */
    public static boolean payLatestOrder(String userId) {
        Vip.Order order = Vip.latestOrder(userId);
        if (order == null) {
            return false;
        }
        Vip.paidByTest(order);
        return true;
    }
}
