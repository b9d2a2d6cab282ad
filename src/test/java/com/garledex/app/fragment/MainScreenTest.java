/*
 * Checks the main activity as reached through a RouterBean: the start tab and tab switching,
 * routing on to another screen, the version update dialog and its install intent, the session
 * token refresh, and the double back exit. Most tests log a user in through the home test base and
 * start MainActivity with the bean in the router_bean extra. Wherever the screen reacts to server
 * replies or fragment transactions, they poll with waitFor. One test drives DialogWindowManager
 * directly to show that queued dialogs appear one after another.
 */
package com.garledex.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.fragment.dialog.VersionUpdateDialog;
import com.garledex.app.home.HomeTestBase;
import com.garledex.app.money.activity.RewardActivity;
import com.garledex.app.router.RouterBean;
import com.google.gson.JsonObject;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the router bean, the update check, the session refresh and back. */
public class MainScreenTest extends HomeTestBase {

    /**
     * Builds the RouterBean from alternating key and value strings, so "index", "3" becomes the
     * param entry index mapped to 3. param must hold an even count, or param[i + 1] reads past the
     * end and throws ArrayIndexOutOfBoundsException.
     */
    private static MainActivity startMain(String path, int pathType, String... param) {
        RouterBean bean = new RouterBean();
        bean.path = path;
        bean.pathType = pathType;
        bean.param = new HashMap<>();
        for (int i = 0; i < param.length; i += 2) {
            bean.param.put(param[i], param[i + 1]);
        }
        Intent intent = new Intent(app(), MainActivity.class).putExtra("router_bean", bean);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void routerBeanChoosesTheStartTabAndTheBarSwitchesTabs() {
        readyUser("13800005001");
        // pathType 0 with index 3 opens on the mine tab; the wait also covers the fragment filling
        // in the user's phone number.
        MainActivity main = startMain("main/main", 0, "index", "3");
        assertTrue(((RadioButton) main.findViewById(R.id.radio_mine)).isChecked());
        waitFor(() -> main.mineFragment.isVisible()
                && ((TextView) main.mineFragment.getView().findViewById(R.id.tv_phone)).getText().toString().endsWith("5001"));

        main.findViewById(R.id.radio_mission).performClick();
        waitFor(() -> main.missionFragment.isVisible());
        assertTrue(main.mineFragment.isHidden());
        main.findViewById(R.id.radio_home).performClick();
        waitFor(() -> main.homeFragment.isVisible() && main.missionFragment.isHidden());

        // pathType 2 with main/reward is expected to make MainActivity start RewardActivity.
        startMain("main/reward", 2);
        waitStarted(RewardActivity.class);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        loginAs("13800005002");
        // Allowing package installs lets the download end in the install intent rather than the
        // settings page covered by a later test.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = startMain("main/main", 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("V1.4.0", ((TextView) dialog.findViewById(R.id.tv_new_version)).getText().toString());

        dialog.findViewById(R.id.tv_update).performClick();
        // The install intent is an ACTION_VIEW with the APK MIME type, and it is served through
        // the app's file provider authority.
        Intent install = waitFor(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.garledex.app.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/apk/hasorder_app.apk"));
    }

    @Test
    public void queuedDialogsShowOneAtATime() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(page);
        Dialog second = new Dialog(page);
        // Both dialogs are queued at the same priority, with show() called after each one; the
        // second stays hidden while the first is up.
        for (Dialog dialog : new Dialog[]{first, second}) {
            DialogWindowManager.PopupWindowInfo info = new DialogWindowManager.PopupWindowInfo();
            info.priority = DialogWindowManager.OTHER_PRIORITY;
            info.popupWindow = dialog;
            DialogWindowManager.getInstance().addPopupWindowInfo(info);
            DialogWindowManager.getInstance().show();
        }
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        first.dismiss();
        // The queue reacts to the dismissal only once the main looper has run, so it is idled
        // before the second dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
    }

    @Test
    public void installWithoutPermissionOpensTheSettingsFirst() {
        loginAs("13800005003");
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = startMain("main/main", 0);
        // The file is never created, because without install permission the first step is a
        // settings intent for unknown app sources.
        main.installFile(new File(main.getFilesDir(), "any.apk"));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
    }

    @Test
    public void sessionRefreshKeepsTheUserUnderANewToken() {
        JsonObject user = loginAs("13800005004");
        String oldToken = WZApplication.getInstance().getLoginToken();
        startMain("main/main", 0);
        // The new token is polled for, because the refresh finishes only after a server reply.
        waitFor(() -> !oldToken.equals(WZApplication.getInstance().getLoginToken()));
        String newToken = WZApplication.getInstance().getLoginToken();
        // The server maps the new token to the same user, the app keeps that user's id, and the
        // cached userInfo holds both the new token and the phone.
        assertEquals(user, server.state().userByToken(newToken));
        assertEquals(user.get("id").getAsString(), WZApplication.getInstance().getLoginUserId());
        String cached = DBCache.getInstance(app()).getCache("userInfo");
        assertTrue(cached.contains(newToken) && cached.contains("13800005004"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        loginAs("13800005005");
        MainActivity main = startMain("main/main", 0);
        // The first back press only shows the toast; a second press right after it finishes the
        // activity and kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Waits for a started activity with this action. */
    private static Intent waitFor(String action) {
        // Started activities are taken off the queue one by one until one with the wanted action
        // turns up; any with other actions are dropped.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (action.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertNotEquals(null, found[0]);
        return found[0];
    }
}
