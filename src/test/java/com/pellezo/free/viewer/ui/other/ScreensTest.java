/*
 * Starts several screens directly with Robolectric and checks their basic behaviour. These are the
 * questionnaire, the conversion result list, the choose-default guide, and the image preview a
 * reader opens through ImagePreviewLauncher. ConvertHolder is a shared singleton that one test
 * fills, so tearDown empties its results after every test.
 */
package com.pellezo.free.viewer.ui.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.other.question.QuestionActivity;
import com.pellezo.free.viewer.ui.reader.ImagePreviewActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.pdf.viewer.ImagePreviewLauncher;
import converter.ConvertHolder;
import converter.ConvertResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import questions.QuestionViewModel;
import viewer.dialogs.ProgressDialog;
import java.io.File;

/** The screens nothing in the app starts yet (started here directly), and the long-image preview through its launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void tearDown() {
        ConvertHolder.getInstance().getResults().clear();
    }

    @Test
    public void theQuestionnaireTakesAChoiceAndRefusesToContinueWithNone() throws Exception {
        Intent intent = new Intent(Host.context(), QuestionActivity.class)
                .putExtra(QuestionViewModel.EXTRA_QUESTION, "What do you open most?")
                .putExtra(QuestionViewModel.EXTRA_CHOICES, new String[]{"PDF", "Word", "Excel"});
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // With no choice made, the press leaves the button disabled and the screen open.
        question.getBinding().actionButton.performClick();
        assertFalse(question.getBinding().actionButton.isEnabled());
        assertFalse(question.isFinishing());

        RecyclerView choices = question.getBinding().itemList;
        // Adapter position 1 of PDF, Word, Excel is Word, returned below as a one-element answers
        // array.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Real time passes between choosing and pressing; the press then finishes the screen with
        // RESULT_OK.
        Thread.sleep(600);
        question.getBinding().actionButton.performClick();
        assertTrue(question.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(question).getResultCode());
        assertArrayEquals(new String[]{"Word"},
                shadowOf(question).getResultIntent().getStringArrayExtra(QuestionViewModel.EXTRA_ANSWERS));
    }

    @Test
    public void convertResultsListsTheResults() {
        // Results are added before the activity is set up, since the list is built from
        // ConvertHolder when the screen starts.
        ConvertHolder.getInstance().getResults().add(new ConvertResult("report.docx", "/sdcard/Documents/report.docx"));
        ConvertHolder.getInstance().getResults().add(new ConvertResult("report.jpg", "/sdcard/Pictures/report.jpg"));
        ConvertResultActivity results = Robolectric.buildActivity(ConvertResultActivity.class).setup().get();
        RecyclerView list = results.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second result added, and its text1 shows the name, not the path.
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text1);
        assertEquals("report.jpg", second.getText().toString());
    }

    @Test
    public void theChooseGuideNamesTheAppAndCloses() {
        LaunchDefaultChooseActivity guide = Robolectric.buildActivity(LaunchDefaultChooseActivity.class).setup().get();
        TextView label = guide.findViewById(R.id.a5w);
        // The label is Choose followed by the app name, e.g. Choose <app_name>.
        assertEquals("Choose " + guide.getString(R.string.app_name), label.getText().toString());
        guide.findViewById(R.id.f1).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLongImagePreviewShowsTheImage() throws Exception {
        ActivityController<PDFReaderActivity> reader = Robolectric.buildActivity(PDFReaderActivity.class).setup();
        // The launcher is given a shown progress dialog and a set-up reader, whose fragment
        // manager hosts the dialog.
        ProgressDialog progress = new ProgressDialog();
        progress.show(reader.get().getSupportFragmentManager(), "progress");
        Host.run(100);
        Bitmap image = Bitmap.createBitmap(300, 2000, Bitmap.Config.ARGB_8888);
        ImagePreviewLauncher launcher = new ImagePreviewLauncher(progress, reader.get(), image);
        // launch is a suspend function; runBlocking with an empty context lets Java call it and
        // wait until it has started the preview.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> launcher.launch(cont));

        Intent next = shadowOf(reader.get()).getNextStartedActivity();
        ImagePreviewActivity preview = (ImagePreviewActivity) Host.start(next);
        Host.run(300);
        // The preview's source size must match the 300 by 2000 bitmap handed to the launcher.
        assertEquals(300, preview.getBinding().imageView.getSWidth());
        assertEquals(2000, preview.getBinding().imageView.getSHeight());
        Host.screenshot(preview, new File("target/screens/image-viewer.png"));
    }
}
