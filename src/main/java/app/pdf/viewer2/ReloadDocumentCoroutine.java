/*
 * Discards every undoable edit on the open document and then reopens the file from its path. It
 * calls undo on the navigator's PDFDocument while canUndo reports true, reading pageNavigator
 * again on each pass. Then, if a DocumentSource exists, it builds a new PageNavigator from the
 * path, stores it (or null) in docSource.reopened, authenticates it with the stored password when
 * needsPassword is true, and points docSource.current at the reopened document. The result is
 * FALSE after a reopen attempt, null without a DocumentSource, and Unit if anything threw.
 */
package app.pdf.viewer2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.PDFDocument;

import app.pdf.viewer.DocumentSource;

import pdfview.PageNavigator;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

public final class ReloadDocumentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final ReaderViewModel viewModel;

    public ReloadDocumentCoroutine(ReaderViewModel readerViewModel, Continuation<? super ReloadDocumentCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ReaderViewModel readerViewModel = this.viewModel;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        Object result;
        try {
            while (true) {
                PageNavigator pageNavigator = readerViewModel.pageNavigator;
                boolean hasUndo = false;
                if (pageNavigator != null) {
                    // The document is cast to PDFDocument, so a document of another type throws
                    // ClassCastException, which the catch below turns into Unit.
                    hasUndo = ((PDFDocument) pageNavigator.document).canUndo();
                }
                // Ends when nothing is left to undo or the navigator is null; e.g. three edits
                // lead to three undo calls and then the exit.
                if (!hasUndo) {
                    break;
                }
                PageNavigator undoNavigator = readerViewModel.pageNavigator;
                if (undoNavigator != null) {
                    ((PDFDocument) undoNavigator.document).undo();
                }
            }

            DocumentSource docSource = readerViewModel.documentSource;
            result = null;
            if (docSource != null) {
                String file = docSource.path;
                PageNavigator nav = null;
                // A null or empty path leaves reopened null.
                if (file == null || file.length() == 0) {
                    nav = null;
                } else {
                    // nếu file != null và không rỗng: tạo PageNavigator mới
                    nav = new PageNavigator(file);
                    // A navigator whose document came back null counts as a failed open and is
                    // dropped.
                    if (nav.document == null) {
                        nav = null;
                    }
                }
                docSource.reopened = nav; // gán cho docSource.reopened

                boolean valid = false;
                // authenticate's return value is not checked, so the steps below run whether or
                // not the password was accepted.
                if (nav != null) valid = nav.needsPassword();
                if (valid) {
                    PageNavigator nav2 = docSource.reopened;
                    if (nav2 != null) nav2.authenticate(docSource.password);
                }

                // When current exists, its document is replaced even if reopened is null, leaving
                // current with no document.
                PageNavigator target = docSource.current;
                if (target != null) {
                    PageNavigator nav3 = docSource.reopened;
                    Document doc = nav3 != null ? nav3.document : null;
                    target.document = doc;
                }

                // FALSE is returned whether or not the reopen produced a document.
                result = Boolean.FALSE;
            }

            return result;
        } catch (Throwable throwable) {
            // Any Throwable from undo or from opening is printed and turned into Unit, so a caller
            // tells failure apart only by the type of the result.
            throwable.printStackTrace();
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadDocumentCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReloadDocumentCoroutine(this.viewModel, (Continuation) continuation);
    }
}
