/*
 * Wraps the map returned for one Alipay payment and keeps its three values as immutable strings,
 * read through getters; toString joins all three in one line.
 */
package com.zensabex.shop.view.fragment.order;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 hands back: the status ("9000" is paid), the signed result text and
 * a memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and a key missing from the map leaves only its
        // own field null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
