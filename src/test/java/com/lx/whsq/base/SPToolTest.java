/*
 * Checks that SPTool and SPUtils use one store: a string or boolean written through either is read
 * back through the other.
 */
package com.lx.whsq.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lx.whsq.edmk.common.MyApplication;
import com.lx.whsq.edmk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old screens' SPTool and the new screens' SPUtils read and write the same store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SPToolTest {

    @Test
    public void sptoolAndSputilsShareValues() {
        SPUtils.put("uid", "42");
        assertEquals("42", SPTool.getSessionValue("uid"));
        SPTool.addSessionMap("uid", "43");
        // The boolean written through SPTool must come back as true from SPUtils; the false
        // default applies only if the key were missing.
        SPTool.addSessionMap("isBindTB", true);
        assertEquals("43", SPUtils.get("uid"));
        assertTrue(SPUtils.get("isBindTB", false));
    }
}
