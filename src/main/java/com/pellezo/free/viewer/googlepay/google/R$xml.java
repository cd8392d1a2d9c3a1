/*
 * Empty resource holder class that declares no fields or methods.
 */
package com.pellezo.free.viewer.googlepay.google;

public final class R$xml {
}
