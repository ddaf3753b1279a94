// Stand-in for the Alipay SDK (service not rebuilt): payV2 records the order string in ORDERS and answers
// unpaid (resultStatus "6001", cancelled) unless a test calls setPaid(true), then "9000" after posting Alipay's
// notify (out_trade_no of biz_content, trade_status=TRADE_SUCCESS) to the order's notify_url, if it has one.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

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

    /**
     * showPayLoading is ignored here; the Alipay SDK shows a loading view while it is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        ORDERS.add(orderInfo);
        if (sPaid) notifyPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> p = new HashMap<>();
            for (String kv : orderInfo.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) p.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            if (p.get("notify_url") == null) return;
            String no = new JSONObject(p.get("biz_content")).optString("out_trade_no");
            HttpURLConnection c = (HttpURLConnection) new URL(p.get("notify_url")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(("out_trade_no=" + no + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
