package com.tradplus.ads.common.serialization.parser;

/** Stand-in for the string scanner of TradPlus's bundled fastjson. */
public class JSONScanner extends JSONLexerBase {
    private final String text;

    public JSONScanner(String text) {
        this.text = text;
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }
}
