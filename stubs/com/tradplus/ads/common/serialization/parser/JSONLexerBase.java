package com.tradplus.ads.common.serialization.parser;

/** Stand-in for the JSON lexer base of TradPlus's bundled fastjson: reads chars of the text. */
public abstract class JSONLexerBase {
    public abstract char charAt(int index);
}
