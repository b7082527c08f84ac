/*
 * Splits a payment result string into status, result and memo, once, in the constructor. Parts
 * have the form key={value} and are separated by semicolons. The regex finds them in any order and
 * skips unknown keys, so the getters can be read straight after construction.
 */
package com.payment.result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result string of an Alipay payment, e.g. "resultStatus={9000};memo={};result={...}", split
 * into its parts. resultStatus "9000" is paid, "8000" is waiting for confirmation, anything else
 * (6001 cancelled, 4000 failed, ...) is not paid.
 */
public class PayResult {

    /**
     * Group 1 is the key and group 2 the text inside the braces. The lazy (.*?) stops only at a }
     * followed by ; or the end, so result={a}b};memo={} gives result "a}b" and memo "".
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)");

    private final String rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /** Reads the parts again from the result string; a null or unreadable string leaves them null. */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = PART.matcher(rawResult);
        // If a key appears more than once, its last value is kept.
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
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
}
