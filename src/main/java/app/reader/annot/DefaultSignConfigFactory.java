/*
 * Supplies the sign text settings. It reads a JSON string stored in MMKV under a fixed key and
 * parses it into a PdfTextDto with Gson. When nothing usable is stored, it returns a default-built
 * PdfTextDto instead. Callers share the single static instance.
 */
package app.reader.annot;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import app.billing.MmkvHolder;
import pdf.edit.PdfTextDto;
import storage.MmkvInitializer;
import utils.JsonUtils;

public final class DefaultSignConfigFactory extends Lambda implements Function0 {

    public static final DefaultSignConfigFactory instance = new DefaultSignConfigFactory();

    public DefaultSignConfigFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        String json = "";
        read: {
            if (!TextUtils.isEmpty("dxF2QIRx")) {
                String stored;
                try {
                    // Double-checked locking on MmkvInitializer, so MMKV is set up only once even
                    // when several threads arrive here first.
                    if (MmkvHolder.mmkv == null) {
                        synchronized (MmkvInitializer.class) {
                            if (MmkvHolder.mmkv == null) {
                                MmkvInitializer.initialize();
                                MmkvHolder.mmkv = MMKV.i();
                            }
                        }
                    }

                    MMKV mmkv = MmkvHolder.mmkv;
                    if (mmkv == null) {
                        break read;
                    }

                    stored = mmkv.g("dxF2QIRx", "");
                } catch (Throwable e) {
                    break read;
                }

                if (stored != null) {
                    json = stored;
                }
            }
        }

        // Gson returns null for empty input, which selects the freshly built default.
        PdfTextDto config = JsonUtils.gson().fromJson(json, PdfTextDto.class);
        return config == null ? new PdfTextDto(0L, 0.0F, 0, null, 0.0F, 16383) : config;
    }

}
