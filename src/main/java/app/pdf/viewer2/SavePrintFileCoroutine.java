/*
 * Prepares a file for printing and logs print use. When saveBeforePrint is set, it deletes the
 * previously recorded print copy, records the new path under lastPrintKey in MmkvHolder, writes
 * the open PDF to a file named after the source in the app's files directory, and wraps that file
 * in a FileDataSource; otherwise it uses the given source. If ReaderUtils.canPrint accepts the
 * chosen source, a "use_print_file" event is logged. A Throwable caught below is sent to
 * Crashlytics, and the coroutine returns Unit either way.
 */
package app.pdf.viewer2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.artifex.mupdf.fitz.PDFDocument;
import com.pellezo.free.viewer.App;

import pdfview.PageNavigator;

import java.io.File;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import app.billing.MmkvHolder;
import app.reader.ui.ReaderUtils;
import source.DataSource;
import source.FileDataSource;
import kotlin.Result;
import kotlin.ResultKt;

public final class SavePrintFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final DataSource source;
    public final PrintableViewModel viewModel;

    public SavePrintFileCoroutine(DataSource dataSource, PrintableViewModel printableViewModel, Context context, Continuation<? super SavePrintFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.source = dataSource;
        this.viewModel = printableViewModel;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        DataSource dataSource;
        Context context = this.context;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PrintableViewModel printableViewModel = this.viewModel;
        try {
            Result.Companion companion = Result.Companion;
            if (printableViewModel.saveBeforePrint) {
                // The file name comes only from source.getName(), so two sources with the same
                // name share one file, which each save overwrites.
                File file = new File(App.getInstance().getFilesDir().getPath(), this.source.getName());
                String absolutePath = file.getAbsolutePath();
                String string = MmkvHolder.getString(printableViewModel.lastPrintKey);
                // The old copy is deleted only when a non-empty path is stored and that file
                // exists; if the stored path equals the new one, the file is deleted and then
                // written again below.
                if (string.length() > 0 && new File(string).exists()) {
                    new File(string).delete();
                }
                String str = printableViewModel.lastPrintKey;
                // The new path is stored before the save happens, so if the save throws, the key
                // names a file that may not exist, and the next run's exists check skips it.
                MmkvHolder.putString(str, absolutePath);

                BaseViewerViewModel baseViewerViewModel = printableViewModel;
                PageNavigator pageNavigator = baseViewerViewModel.getDocument();
                // If no navigator or PDF document is available nothing is written, yet the
                // FileDataSource for that path is still used for the print check.
                if (pageNavigator != null) {
                    PDFDocument pDFDocument = pageNavigator.getPdfDocument();
                    if (pDFDocument != null) {
                        PDFDocument pdf = pDFDocument;
                        String path = file.getAbsolutePath();
                        // Writes with mupdf's "encrypt=no" option, so the copy is saved without
                        // encryption.
                        pdf.save(path, "encrypt=no");
                    }
                }

                dataSource = new FileDataSource(file);
            } else {
                dataSource = this.source;
            }

            // A null source on the plain path skips both the print check and the analytics event.
            if (dataSource != null) {
                if (ReaderUtils.canPrint(context, dataSource)) {
                    Analytics.INSTANCE.logEvent("use_print_file", "PDF");
                }
            }

            Object obj2 = Unit.INSTANCE;
            Throwable error = obj2 instanceof Result.Failure ? ((Result.Failure) obj2).exception : null;
            if (error != null) {
                Throwable th = (Throwable) error;
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
            }
        } catch (Throwable th2) {
            // Any Throwable, including one from the save or from canPrint, ends here and is sent
            // to Crashlytics instead of being rethrown.
            Result.Companion companion2 = Result.Companion;
            Object failure = new Result.Failure(th2);
            Throwable error = ((Result.Failure) failure).exception;
            if (error != null) {
                Throwable th = (Throwable) error;
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePrintFileCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SavePrintFileCoroutine(this.source, this.viewModel, this.context, (Continuation) continuation);
    }
}
