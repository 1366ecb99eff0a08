// Stand-in for the Paytm PG SDK's PaytmOrder (com.paytm.pgsdk), which is not served here: it holds
// the order's request parameters (MID, ORDER_ID, TXN_AMOUNT, ...).
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {
    private final HashMap<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public HashMap<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
