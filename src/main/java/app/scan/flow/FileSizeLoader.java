package app.scan.flow;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class FileSizeLoader extends dl.f_2 implements Function2 {
    public final File file;
    public final ActivityBottomSheet owner;

    @Override
    public final Object n(Object obj, Object obj2) {
        return ((FileSizeLoader) (Object) b((co.f0_2) obj, (bl.d_2) obj2)).l(Unit.a);
    }

    @Override
    @NotNull
    public final bl.d_2<Unit> b(Object obj, @NotNull bl.d_2<?> continuation) {
        // Each call builds a fresh instance, so every run starts from its own state.
        return (bl.d_2<Unit>) (bl.d_2) new FileSizeLoader(this.file, this.owner, (bl.d_2) continuation);
    }

    @Override
    public final Object l(@NotNull Object result) {
        cl.a_2 suspended = cl.a_2.COROUTINE_SUSPENDED;
        xk.m_2.a(result);
        try {
            long length = 0;
            // A missing or unreadable file records (false, 0). length is read only when the file
            // is readable.
            boolean readable = this.file.exists() && this.file.canRead();
            if (readable) {
                length = this.file.length();
            }
            // If anything throws before this line, the catch leaves the previous scanFileInfo in
            // place.
            this.owner.scanFileInfo = new Pair<>(Boolean.valueOf(readable), Long.valueOf(length));
        } catch (Throwable th) {
        }
        return Unit.a;
    }

    public FileSizeLoader(File file, ActivityBottomSheet activityBottomSheet, bl.d_2<? super FileSizeLoader> continuation) {
        super(2, (bl.d_2) continuation);
        this.file = file;
        this.owner = activityBottomSheet;
    }
}
