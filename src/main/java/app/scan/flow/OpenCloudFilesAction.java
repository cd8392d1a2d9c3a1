/*
 * Opens the cloud file list screen from the home activity, tagging the intent with "home" under
 * the "PAGE_SOURCE" extra. CloudEntryClickAction runs it only after confirming a valid session.
 */
package app.scan.flow;

import android.content.Context;
import android.content.Intent;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.cloud.CloudFilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenCloudFilesAction extends kotlin.jvm.internal.Lambda implements Function0 {

    public final ReaderHomeActivity activity;

    public OpenCloudFilesAction(ReaderHomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Context context = activity;
        Intent intent = new Intent(context, CloudFilesActivity.class);
        intent.putExtra("PAGE_SOURCE", "home");
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
