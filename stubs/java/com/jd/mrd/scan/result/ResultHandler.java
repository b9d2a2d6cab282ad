package com.jd.mrd.scan.result;

import com.google.zxing.client.result.ParsedResult;

/**
 * Stand-in for the JD scan library's parsed code: the text to show for it.
 */
public class ResultHandler {

    private final ParsedResult parsedResult;

    ResultHandler(ParsedResult parsedResult) {
        this.parsedResult = parsedResult;
    }

    public CharSequence getDisplayContents() {
        return parsedResult.getDisplayResult().replace("\r", "");
    }
}
