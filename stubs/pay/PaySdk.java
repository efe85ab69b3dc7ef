// Billing stand-in for the payment SDKs (WeChat app pay, Alipay, WeChat mini-program pay): these are
// outside billing services that are not rebuilt here. Every request answers CANCELLED; nothing is
// ever paid, so no member state can come from this side (only the server's order state can).
package pay;

public final class PaySdk {

    public enum Result { PAID, CANCELLED }

    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";
    public static final String MINI_PROGRAM = "mini_program";

    private PaySdk() {
    }

    /**
     * Hands an order to the payment channel and returns its answer.
     *
     * @param channel WECHAT, ALIPAY or MINI_PROGRAM
     * @param order   the order as the server gave it (pay string / order info)
     */
    public static Result pay(String channel, String order) {
        return Result.CANCELLED;
    }
}
