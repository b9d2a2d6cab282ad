package com.jd.mrd.scan.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * Stand-in for the JD scan library's parser: reads a decoded code with ZXing's result parsers.
 */
public class QrCodeParser {

    public static ResultHandler parse(Activity activity, Result rawResult) {
        return new ResultHandler(ResultParser.parseResult(rawResult));
    }
}
