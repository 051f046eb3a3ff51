/*
 * Checks a fresh launch with no login: the main pager opens on index 1, the four tab buttons, the
 * scan button and the message button are all shown, and the first, third and fourth tabs each
 * bring up LoginActivity, from which back leaves the "首页" text on screen.
 */
package com.ixtano.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.ixtano.wuliu.activity.ui.activity.LoginActivity;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsHomePageAndTabsNeedLogin() {
        Host host = Host.launch();
        assertEquals(1, ((ViewPager) host.view(R.id.main_content_viewpager)).getCurrentItem());
        for (int id : new int[]{R.id.main_tab_btn1, R.id.main_tab_btn2, R.id.main_tab_btn3, R.id.main_tab_btn4, R.id.main_tab_scan, R.id.btn_message}) {
            // view throws when no shown view has this id, so this loop asserts each button is
            // visible.
            host.view(id);
        }
        for (int id : new int[]{R.id.main_tab_btn1, R.id.main_tab_btn3, R.id.main_tab_btn4}) {
            host.click(id);
            host.top(LoginActivity.class);
            host.back();
        }
        assertTrue(host.texts().contains("首页"));
    }
}
