/*
 * The three Object fields take different types depending on the constructor, and each method casts
 * them back, so a method works only on an instance built for it. With providers in the fields,
 * get() asks each wk.a_2 for a value and packs the application context and the two clocks into a
 * new CreationContext. The byte-array constructor instead fills the fields with two d0_2 tables
 * and a string array read from slots 21, 22 and 23 of the source, and indexOf2 later searches the
 * first table. Another constructor stores two synchronized weak-key maps and a zg.g_2.
 */
package transport.backend;

import android.content.Context;

import gi.d0_2;
import gi.n_2;
import gi.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.WeakHashMap;

public final class CreationContextProvider implements e9.b_2 {

    public Object contextProvider;

    public Object wallClockProvider;

    public Object uptimeClockProvider;

    public CreationContextProvider() {

    }

    /**
     * Snapshots list c of the d0_2 held in contextProvider and returns the position of p2 by
     * equals. It returns -1 when p2 is absent or the list is null or empty.
     */
    public final int indexOf2(p_2 p2) {
        ArrayList c2 = ((d0_2) this.contextProvider).c;
        return Arrays.asList(
                (p_2[]) (c2 == null || c2.isEmpty() ? new p_2[0] : c2.toArray(new p_2[c2.size()])))
                .indexOf(p2);
    }

    @Override
    public final Object get() {
        CreationContext creationContext = new CreationContext(
                (Context) ((wk.a_2) this.contextProvider).get(),
                (l9.a_2) ((wk.a_2) this.wallClockProvider).get(),
                (l9.a_2) ((wk.a_2) this.uptimeClockProvider).get()
        );
        return creationContext;
    }

    public CreationContextProvider(e9.c_2 contextProvider) {
        this.contextProvider = contextProvider;
        this.wallClockProvider = l9.b_2.a_2.a;
        this.uptimeClockProvider = l9.c_2.a_2.a;
    }

    public CreationContextProvider(byte[] data, n_2 source) {
        // Defaults are set first so each field holds an empty table or array when the matching
        // slot has a zero offset or size.
        this.contextProvider = new d0_2(4);
        this.wallClockProvider = new d0_2(0);
        this.uptimeClockProvider = new String[0];
        int offset = source.c0.a(21);
        int size = source.c0.b(21);
        if (!(offset == 0 || size == 0)) {
            // only extended-character strings, marked by -1, can be read
            short marker = a3.j_2.L(offset, data);
            if (marker != -1) {
                throw new UnsupportedOperationException(
                        "Non-extended character Pascal strings are not supported right now. Please, contact POI developers for update.");
            } else {
                // The count follows the two-byte marker, and the strings start four bytes after
                // the count; for example, with offset 10 the count sits at 12 and the first string
                // at 16.
                int countOffset = offset + 2;
                int count = a3.j_2.F(countOffset, data);
                int start = countOffset + 4;
                // every string takes at least its two-byte length field
                if (count < 0 || count > (data.length - start) / 2) {
                    throw new IllegalArgumentException("Invalid string count: " + count);
                }
                String[] strings = new String[count];
                int cursor = start;
                for (int i = 0; i < count; i++) {
                    // The cursor must leave two bytes for the length field. Each string then takes
                    // length * 2 bytes, so its length is capped at half of the bytes remaining.
                    if (cursor < 0 || cursor > data.length - 2) {
                        throw new IllegalArgumentException("String table exceeds data at index " + i);
                    }
                    short length = a3.j_2.L(cursor, data);
                    cursor += 2;
                    if (length < 0 || length > (data.length - cursor) / 2) {
                        throw new IllegalArgumentException("Invalid string length: " + length);
                    }
                    String value = a3.j_2.C(cursor, length, data);
                    cursor += length * 2;
                    strings[i] = value;
                }
                this.uptimeClockProvider = strings;
            }
        }
        int offset2 = source.c0.a(22);
        int size2 = source.c0.b(22);
        if (!(offset2 == 0 || size2 == 0)) {
            this.contextProvider = new d0_2(offset2, size2, 4, data);
        }
        int offset3 = source.c0.a(23);
        int size3 = source.c0.b(23);
        if (!(offset3 == 0 || size3 == 0)) {
            this.wallClockProvider = new d0_2(offset3, size3, 0, data);
        }
    }

    public CreationContextProvider(zg.g_2 provider) {
        this.contextProvider = Collections.synchronizedMap(new WeakHashMap());
        this.wallClockProvider = Collections.synchronizedMap(new WeakHashMap());
        this.uptimeClockProvider = provider;
    }
}
