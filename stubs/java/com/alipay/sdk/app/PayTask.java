// Stand-in for the Alipay SDK (service not rebuilt): payV2 records the order string in ORDERS and answers
// unpaid (resultStatus "6001", cancelled) unless a test calls setPaid(true), then "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean sPaid;

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        ORDERS.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
