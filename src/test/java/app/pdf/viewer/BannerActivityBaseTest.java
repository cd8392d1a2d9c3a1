package app.pdf.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewmodel.BaseViewModel;

/** The readers' banner ("read_page_banner"): shown when the screen resumes, a new one every 30 s. */
@RunWith(RobolectricTestRunner.class)
public class BannerActivityBaseTest {

    /** A reader screen: its content, a banner placeholder and the banner's container. */
    public static class Reader extends BannerActivityBase<ViewBinding, BaseViewModel> {
        MaxHeightFrameLayout container;
        View placeholder;

        @Override
        public ViewBinding createBinding() {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            placeholder = new View(this);
            placeholder.setVisibility(View.GONE);
            container = new MaxHeightFrameLayout(this, null);
            container.setVisibility(View.GONE);
            root.addView(placeholder, new LinearLayout.LayoutParams(-1, 10));
            root.addView(container, new LinearLayout.LayoutParams(-1, -2));
            return () -> root;
        }

        @Override
        public MaxHeightFrameLayout getBannerContainer() {
            return container;
        }

        @Override
        public View getBannerPlaceholder() {
            return placeholder;
        }
    }

    @Before
    public void setUp() throws Exception {
        AdsHost.reset();
    }

    @Test
    public void theBannerShowsOnResumeAndIsReplacedEvery30Seconds() throws Exception {
        Reader reader = Robolectric.buildActivity(Reader.class).setup().get();
        Host.run(1000);
        assertEquals(View.VISIBLE, reader.placeholder.getVisibility());
        assertEquals(View.VISIBLE, reader.container.getVisibility());
        View first = reader.container.getChildAt(0);

        Host.run(31000);
        assertEquals(1, reader.container.getChildCount());
        assertNotSame(first, reader.container.getChildAt(0));
    }
}
