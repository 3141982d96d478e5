/*
 * Robolectric tests in which each piece is built or fetched directly and checked through its
 * public effects. The grid test reads the loader that NineGridView already holds when the test
 * starts. The error test collects messages from both dispatch entry points. The keystore test
 * chains both helpers on one builder. The parcel test writes a NoticeConfig, rewinds, and rebuilds
 * it through CREATOR.
 */
package app;

import android.app.Activity;
import android.os.Parcel;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.widget.ImageView;

import com.lordevel.sports.common.widget.multiview.NineGridView;
import com.lordevel.sports.config.NoticeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.error2.ErrorDispatchUtil;
import app.keystore.KeyGenAttestationHelper;
import app.keystore.KeyGenStrongBoxHelper;
import rxhttp.wrapper.entity.ErrorInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-level pieces: the grid image loader the Application installs, the vendor error forwarding, the keystore
 * options and the notice config's Parcel form.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPiecesTest {

    @Test
    public void installedGridLoaderShowsThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView cell = new ImageView(activity);
        // A null url with a 10 by 10 size is passed. Idling the main looper lets any posted
        // loading work finish before the drawable is read.
        NineGridView.getImageLoader().displayImage(activity, cell, null, 10, 10);
        shadowOf(getMainLooper()).idle();
        // getCreatedFromResId names the resource the drawable was made from, so the check does not
        // depend on pixels.
        assertEquals(com.lordevel.sports.baselib.R.drawable.img_placeholder,
                shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void vendorErrorsReachOnErrorWithTheirMessage() throws Exception {
        List<String> messages = new ArrayList<>();
        // The lambda targets the vendor OnError type and records each error message in call order.
        com.dplib.updata.call.OnError onError = (ErrorInfo info) -> messages.add(info.getErrorMsg());
        ErrorDispatchUtil.acceptThrowable(onError, new IllegalStateException("first"));
        ErrorDispatchUtil.dispatchError(onError, new IllegalStateException("second"));
        // Both entry points must keep the throwable's message as the error message, in the order
        // of the calls.
        assertEquals(List.of("first", "second"), messages);
    }

    @Test
    public void keystoreHelpersSetTheirOptions() {
        byte[] challenge = {1, 2, 3};
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("k", KeyProperties.PURPOSE_SIGN);
        // The attestation helper runs first and its result goes to the StrongBox helper, so both
        // options must end up on the same built spec.
        KeyGenParameterSpec spec = KeyGenStrongBoxHelper.withStrongBox(
                KeyGenAttestationHelper.withAttestationChallenge(builder, challenge), true).build();
        assertArrayEquals(challenge, spec.getAttestationChallenge());
        assertTrue(spec.isStrongBoxBacked());
    }

    @Test
    public void noticeConfigSurvivesAParcel() {
        NoticeConfig config = new NoticeConfig();
        config.setFirstBlood(true);
        config.setFirstSmallDragon(true);
        config.setSoundDelay(3);
        config.setSoundVolume(70);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is reset to 0 before reading.
        parcel.setDataPosition(0);
        NoticeConfig copy = NoticeConfig.CREATOR.createFromParcel(parcel);
        assertNotNull(copy);
        // Comparing toString covers every field the string includes, and the two getters check a
        // flag and a number directly.
        assertEquals(config.toString(), copy.toString());
        assertTrue(copy.isFirstSmallDragon());
        assertEquals(70, copy.getSoundVolume());
    }
}
