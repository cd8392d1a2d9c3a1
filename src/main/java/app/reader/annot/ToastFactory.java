/*
 * Builds a new ToastUtils on every call. Its fields are filled with fixed values, a 76 dp value
 * converted to pixels through the document, a drawable resource and the white color.
 */
package app.reader.annot;

import com.blankj.utilcode.util.ToastUtils;
import com.pellezo.free.viewer.App;

import androidx.core.content.ContextCompat;

import app.base.LambdaBase;
import app.ui.DimensionUtils;
import kotlin.jvm.functions.Function0;

public final class ToastFactory extends LambdaBase implements Function0 {

    public final DocumentModel document;

    public ToastFactory(DocumentModel documentModel) {
        super(0);
        this.document = documentModel;
    }

    @Override
    public final Object invoke() {
        ToastUtils toastUtils = new ToastUtils();
        // Converts 76 dp to pixels for the current screen density.
        int yOffset = DimensionUtils.dpToPx(76, document);
        toastUtils.a = 49;
        toastUtils.b = 0;
        toastUtils.c = yOffset;
        toastUtils.e = com.pellezo.free.viewer.all.R.drawable.cw;
        toastUtils.f = ContextCompat.getColor(App.getInstance(), sg.bigo.ads.R.color.white);
        return toastUtils;
    }
}
