package com.anythink.core.common.g;

/**
 * Stand-in for TopOn's (obfuscated) unit-group info of an ad source. Callers read the bid price
 * by reflection from the field "K".
 */
public class bq {
    public double K;
}
