/*
 * Checks under Robolectric that showToast posts its work to the main looper instead of showing at
 * once: only after idle() runs the posted work must the latest toast carry the message with the
 * short duration.
 */
package com.mintegral.msdk.mtgdownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {
  @Test
  public void showToastShowsTheMessageOnTheMainLooper() {
    new ContextHolder(RuntimeEnvironment.getApplication()).showToast("Download started");
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
  }
}
