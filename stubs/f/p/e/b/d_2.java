// Stand-in for the Umeng share SDK's platform enum.
package f.p.e.b;

public enum d_2 {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
