/*
 * Exercises several library pieces under Robolectric: a view binding's inflate with and without a
 * parent, lookups by class name, ROM config matching, a download service connection that forwards
 * message snapshots until unbound, and a WebP drawable resource's size and recycle. Each test
 * builds its own objects from the shared application. The ROM test changes static build fields
 * through Robolectric helpers.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.component.IActivityLifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.p.glide.Q;
import com.tormevik.toolwidgets.databinding.ActivityWidgetTransplantBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An empty IActivityLifecycle implementation whose name serves as an existing class in the
     * lookup test.
     */
    public static class Proxy implements IActivityLifecycle {
    }

    // WebpImage's native library cannot load here, so no real WebpDecoder can be constructed.
    static class Decoder extends WebpDecoder {
        /**
         * Set by clear, so the test can see that recycling reached the decoder.
         */
        boolean cleared;

        /**
         * Never runs in the test: the instance is made by allocateInstance, which skips
         * constructors and leaves cleared false.
         */
        Decoder() {
            super(null, null, null, 1);
        }

        @Override
        public int getByteSize() {
            // A fixed size, added to the frame's bytes in the expected resource size.
            return 10;
        }

        @Override
        public void clear() {
            cleared = true;
        }
    }

    @Test
    public void bindingInflatesConstraintRootAlsoIntoParent() {
        FrameLayout parent = new FrameLayout(app);
        LayoutInflater inflater = LayoutInflater.from(app);
        // Attached to the parent when asked; the one-argument form leaves the root without a
        // parent.
        assertSame(parent, ActivityWidgetTransplantBinding.inflate(inflater, parent, true).getRoot().getParent());
        assertNull(ActivityWidgetTransplantBinding.inflate(inflater).getRoot().getParent());
    }

    @Test
    public void qMakesProxiesNullForMissingClass() {
        assertEquals("", Q.getClassName(""));
        // Proxy names an existing class, while no.such.Proxy names none.
        assertTrue(Q.getProxy(Proxy.class.getName()) instanceof Proxy);
        assertNull(Q.getProxy("no.such.Proxy"));
        assertFalse(Q.isOA(new Activity()));
    }

    @Test
    public void romConfigNeedsManufacturerPropertyAndSdkToMatch() {
        ShadowBuild.setManufacturer("huawei");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0.0");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        // The manufacturer, the ROM version property and SDK 26 together match a config that
        // reports the upper-case manufacturer.
        assertEquals("HUAWEI", RomConfig.findMatchingConfig().manufacturer);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        // The same property at SDK 24 no longer matches, while the older version value below does.
        assertNull(RomConfig.findMatchingConfig());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.0.1");
        assertTrue(RomConfig.hasMatchingConfig());
        ShadowBuild.setManufacturer("vivo");
        // Another manufacturer matches nothing.
        assertFalse(RomConfig.hasMatchingConfig());
    }

    @Test
    public void downloadConnectionFlowsServiceSnapshotsUntilUnbound() {
        // Robolectric cannot run a separate process: the library's service runs here, bound by hand.
        IBinder binder = Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent());
        // Hands the service's binder to any bindService for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class), binder);
        FileDownloadConnection connection = new FileDownloadConnection();
        connection.bindService(app);
        // Idling delivers the connection callback posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        List<MessageSnapshot> got = new ArrayList<>();
        MessageSnapshotFlow.getImpl().setReceiver(got::add);
        MessageSnapshot snapshot = MessageSnapshotTaker.catchWarn(1, 0, 10, true);
        ((MessageSnapshotFlow.MessageReceiver) binder).receive(snapshot);
        // The snapshot reaches the receiver exactly once.
        assertEquals(List.of(snapshot), got);
        connection.unbindService(app);
        ((MessageSnapshotFlow.MessageReceiver) binder).receive(snapshot);
        // After unbinding, another receive is not forwarded and the count stays 1.
        assertEquals(1, got.size());
    }

    @Test
    public void webpResourceSizesInitializesAndRecycles() throws Exception {
        // Reads the JDK's Unsafe singleton reflectively so an object can be allocated without a
        // constructor.
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Decoder decoder = (Decoder) ((Unsafe) field.get(null)).allocateInstance(Decoder.class);
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        WebpDrawable drawable = new WebpDrawable(app, decoder, Glide.get(app).getBitmapPool(), new CenterCrop(), 4, 4, frame);
        WebpDrawableResource resource = new WebpDrawableResource(drawable);
        // 10 from the decoder plus 64 for the 4 by 4 ARGB_8888 frame at 4 bytes a pixel.
        assertEquals(10 + 64, resource.getSize());
        resource.initialize();
        resource.recycle();
        assertTrue(decoder.cleared);
        // Recycling clears the decoder and drops the first frame.
        assertNull(drawable.getFirstFrame());
    }
}
