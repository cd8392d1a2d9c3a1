/*
 * Empty resource holder class that declares no fields or methods.
 */
package com.pellezo.free.viewer.arch;

public final class R$anim {
}
