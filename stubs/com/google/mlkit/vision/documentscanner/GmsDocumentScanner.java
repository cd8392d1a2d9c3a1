package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for ML Kit's document scanner client: its IntentSender starts DocumentScanActivity. */
public final class GmsDocumentScanner {
    GmsDocumentScanner() {
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent intent = new Intent(activity, DocumentScanActivity.class);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The task always completes at once with success, while ML Kit's can fail; the sender
        // opens DocumentScanActivity, not the Play services scanner.
        return Tasks.forResult(pending.getIntentSender());
    }
}
