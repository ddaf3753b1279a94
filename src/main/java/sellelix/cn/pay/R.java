package sellelix.cn.pay;

public final class R {
    private R() {
    }
}
