/*
 * Deletes one annotation from a PDF page and then schedules the matching list update. It builds a
 * "POP" message for the event's annotation and finds the tracked entry in
 * readerViewModel.annotations with the same modification time. Then, holding the PageNavigator
 * class lock, it finds the annotation again on a freshly loaded page by hash code and deletes it
 * inside a document operation. The outcome is logged as success or fail, and
 * RefreshLayersCoroutine is launched on the main dispatcher with the found entry (possibly null),
 * the new message and the original event.
 */
package app.pdf.viewer2;

import androidx.lifecycle.ViewModelKt;



import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.Page;

import pdfview.PageNavigator;

import event.AnnotationEvent;

import java.util.Iterator;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.billing.Analytics;
import app.reader.ui.AnnotationInfo;
import app.reader.ui.AnnotationMessage;
import page.PdfPageUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteStyleLayerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AnnotationEvent event;
    public final ReaderViewModel viewModel;

    public DeleteStyleLayerCoroutine(AnnotationEvent annotationEvent, ReaderViewModel readerViewModel, Continuation<? super DeleteStyleLayerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.event = annotationEvent;
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ReaderViewModel readerViewModel = this.viewModel;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resume; the body has no suspension point, so it runs
        // straight through in one call.
        ResultKt.throwOnFailure(obj);

        AnnotationEvent annotationEvent = this.event;
        int i = annotationEvent.pageIndex;
        PDFAnnotation pDFAnnotation = annotationEvent.annotation;

        // The info part carries only the annotation's modification date, which is what the search
        // below compares on.
        AnnotationMessage annotationMessage = new AnnotationMessage(i, pDFAnnotation, "POP", new AnnotationInfo(null, 0, null, pDFAnnotation.getModificationDate(), null, 0.0f, 0.0f, null));

        Iterator iterator;
        Object next;
        Object found;
        search:
        {
            // Linear search for the first tracked message whose date matches to the millisecond;
            // two entries with the same time mean the earlier one wins, and no match leaves found
            // null.
            iterator = readerViewModel.annotations.iterator();

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break search;
                }

                next = iterator.next();
            } while (((AnnotationMessage) next).getDate().getTime() != annotationMessage.getDate().getTime());

            found = next;
        }

        AnnotationMessage annotationMessage2 = (AnnotationMessage) found;
        PageNavigator navigator = readerViewModel.pageNavigator;
        boolean success = false;
        if (navigator != null) {
            // Locks on the PageNavigator class object rather than this navigator, so the edit is
            // serialized with any code locking that class, across all navigator instances.
            synchronized (PageNavigator.class) {
                Object result;
                try {
                    Result.Companion companion = Result.Companion;
                    PDFDocument pdfDocument = navigator.getPdfDocument();
                    result = pdfDocument;
                    // result starts as the document, so unless an exception replaces it with a
                    // Result.Failure the success check below reads true.
                    pdfDocument.beginOperation("unknown");

                    // The deletion is made on this page object, while the annotation to delete is
                    // taken from a separate loadPage call for the same index.
                    PDFPage page = PdfPageUtils.getPdfPage(navigator, annotationMessage.pageIndex);
                    if (page != null) {
                        // 1. Lấy Page gốc, ép về PDFPage (vì loadPage trả về Page)
                        Page loadedPage = navigator.getPdfDocument().loadPage(annotationMessage.pageIndex);
                        PDFPage pDFPage2 = loadedPage instanceof PDFPage ? (PDFPage) loadedPage : null;

                        // 2. Tìm Annotation có cùng hashCode
                        PDFAnnotation pDFAnnotation2 = null;
                        PDFAnnotation pDFAnnotation3 = annotationMessage.annotation;
                        PDFAnnotation[] annotations = pDFPage2 != null ? pDFPage2.getAnnotations() : null;
                        if (annotations != null) {
                            for (PDFAnnotation candidate : annotations) {
                                // Matching is by hashCode alone; if the message holds no
                                // annotation nothing matches, nothing is deleted, and the run
                                // still counts as success.
                                if (pDFAnnotation3 != null && candidate.hashCode() == pDFAnnotation3.hashCode()) {
                                    pDFAnnotation2 = candidate;
                                    break;
                                }
                            }
                        }

                        // 3. Xóa đối tượng và kết thúc thao tác
                        if (pDFAnnotation2 != null) {
                            // After deleting, the page is invalidated and then refreshed so the
                            // navigator redraws it without the annotation.
                            page.deleteAnnotation(pDFAnnotation2);

                            // Làm mới trang trong PageNavigator
                            navigator.invalidatePage(annotationMessage.pageIndex);
                            navigator.refreshPage(annotationMessage.pageIndex);
                        }
                    }
                    // Closes the operation opened by beginOperation above.
                    pdfDocument.endOperation();
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    result = new Result.Failure(e);
                }

                Result.Companion resultCompanion = Result.Companion;
                // True whenever no Throwable was caught, including when the page or annotation was
                // not found; it stays false when the navigator is null.
                success = !(result instanceof Result.Failure);
            }
        }

        Analytics analytics = Analytics.INSTANCE;
        String status = success ? "success" : "fail";
        analytics.logEvent("delete_style_layer_result", status);

        CoroutineScope scope = ViewModelKt.getViewModelScope(readerViewModel);
        // The refresh runs in the view model scope on Dispatchers.Main, so the list and LiveData
        // changes happen on the main thread, and this coroutine returns without waiting for it.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshLayersCoroutine(annotationMessage2, readerViewModel, annotationMessage, annotationEvent, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once with
        // Unit as the resume value.
        return ((DeleteStyleLayerCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Copies the event and view model into a new instance; the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new DeleteStyleLayerCoroutine(this.event, this.viewModel, (Continuation) continuation);
    }
}
