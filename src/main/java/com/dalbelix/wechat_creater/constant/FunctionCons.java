/*
 * Defines string keys for intent extras so that the screen sending a value and the screen reading
 * it use the same spelling.
 */
package com.dalbelix.wechat_creater.constant;

public class FunctionCons {
    public static final String QRCODE_TYPE = "qrcode_type";
    // The extra keys Privacy1Activity reads.
    public static final String BROWSER_URL = "path";
    public static final String BROWSER_TITLE = "type";
}
