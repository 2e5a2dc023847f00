/*
 * Checks that the voucher editor's save button is still enabled after two quick taps on a form
 * whose content field is empty. The screen opens on voucher sv1 of type 1 for user u9, against the
 * test server.
 */
package com.lx.whsq.liactivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.NetClass;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.server.MallServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.lx.whsq.liactivity.OldSettingsScreensTest.waitFor;
import static org.junit.Assert.assertTrue;

/** The merchant's voucher editor. */
@RunWith(RobolectricTestRunner.class)
public class RedactActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Publishes the started server's address under NetClass's server property before any
        // screen is built.
        System.setProperty(NetClass.SERVER_PROPERTY, MallServer.start());
    }

    @AfterClass
    public static void stopServer() {
        MallServer.stop();
    }

    @Test
    public void saveStaysUsableAfterTwoQuickTapsOnAnIncompleteForm() throws Exception {
        UserUtils.setLogged("u9");
        final RedactActivity a = Robolectric.buildActivity(RedactActivity.class,
                new Intent().putExtra("voucherId", "sv1").putExtra("type", "1")).setup().get();
        // Waits until the voucher has loaded, shown by its amount, so the content field is cleared
        // after the loaded data has filled the form.
        waitFor(() -> "45.00".equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString()));
        ((EditText) a.findViewById(R.id.et_content)).setText("");
        a.findViewById(R.id.tv_login).performClick();
        // The second tap follows straight after the first, and a save refused for the empty field
        // must not leave the button disabled.
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
    }
}
