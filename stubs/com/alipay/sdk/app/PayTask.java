package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's pay task: a plain stand-in, not Alipay's code. It takes no money and
 * answers in the format GardaTroAlipayResult parses, "resultStatus={CODE};memo={TEXT};result={...}":
 * 4001 (order parameter error) for an empty order, otherwise 6001 (user cancelled, so unpaid).
 * Only a test's own call to answerPaidForTest(true) makes it answer 9000 (paid).
 */
public class PayTask {

    private static volatile boolean answerPaid = false;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        if (orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={4001};memo={order parameter error};result={}";
        }
        if (answerPaid) {
            return "resultStatus={9000};memo={paid (test answer)};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={user cancelled (stand-in: unpaid)};result={}";
    }

    /** Test hook: makes every later pay answer paid (9000) or, again, unpaid (6001). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Run hook: the last orderInfo handed to pay, or null if none yet. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
