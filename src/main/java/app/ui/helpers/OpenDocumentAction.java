/*
 * Launches an open-document picker through the stored launcher, accepting any type but narrowing
 * the choice to the MIME types collected from the NotificationKind values.
 */
package app.ui.helpers;

import android.content.Intent;

import app.session.NotificationKind;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.lambda.LambdaBase;

/**
 * Launches the system document picker, limited to the supported MIME types.
 */
public final class OpenDocumentAction extends LambdaBase implements Function0 {

    public final androidx.activity.result.c_2<Intent> launcher;

    public OpenDocumentAction(androidx.activity.result.c_2<Intent> launcher) {
        super(0);
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // The wildcard type lets the picker accept several types; the MIME_TYPES extra below lists
        // the allowed ones.
        intent.setType("*/*");
        // The LinkedHashSet drops duplicates while keeping the order of getValues, so two kinds
        // that map to the same type add one entry.
        LinkedHashSet set = new LinkedHashSet();
        int[] values = NotificationKind.getValues();
        for (int value : values) {
            set.add(NotificationKind.getMimeType(value));
        }
        intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) set.toArray(new String[0]));
        intent.addFlags(1);
        launcher.a(intent);
        return Unit.a;
    }
}
