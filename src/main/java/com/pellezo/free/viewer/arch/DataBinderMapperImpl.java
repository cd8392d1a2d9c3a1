/*
 * Subclass of a_2 whose static block builds an empty SparseIntArray and keeps no reference to it.
 */
package com.pellezo.free.viewer.arch;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }
}
