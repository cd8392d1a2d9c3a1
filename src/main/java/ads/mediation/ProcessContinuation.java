/*
 * Continuation frame for BatchProcessor.process, whose public fields hold the label and the values
 * that survive a suspension. On resume, invokeSuspend keeps the result, marks the label and
 * re-enters process with null for both arguments and this frame, so the state process works from
 * comes from the frame and not from the arguments.
 */
package ads.mediation;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ProcessContinuation extends dl.ContinuationImpl {
    public int label;
    public List items;
    public ArrayList itemList;
    public LongSparseArray sparseItems;
    public Object result;
    public final BatchProcessor owner;

    public ProcessContinuation(BatchProcessor batchProcessor, bl.Continuation continuation) {
        super(continuation);
        this.owner = batchProcessor;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // high bit flags the call as a resumption
        this.label |= 0x80000000;
        BatchProcessor processor = this.owner;
        return processor.process(null, null, this);
    }
}
