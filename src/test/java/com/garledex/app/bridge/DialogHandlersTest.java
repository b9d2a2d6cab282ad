/*
 * Drives the dialog-style bridge handlers on a page opened by the shared test base, and checks
 * both what the native UI shows and what JSON the page is answered with. Each test sends a handler
 * name with a JSON payload, acts on the view or dialog that appears, then reads the answer. Tapped
 * choices come back as tapIndex, typed text as alertText, and picker results under value or
 * selectedValue. Answers are read right after the triggering click, except where time is advanced
 * on the main looper.
 */
package com.garledex.app.bridge;

import org.robolectric.util.ReflectionHelpers;
import com.wz.viphrm.frame.widget.pickview.listener.OnItemSelectedListener;
import com.wz.viphrm.frame.widget.pickview.lib.WheelView;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garledex.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Handlers that show something native over the page and answer with the user's choice: toast,
 * loading, action sheet, confirm dialogs, pickers.
 */
public class DialogHandlersTest extends BridgeTestBase {

    @Test
    public void toastAnswersAfterItIsShown() {
        open();
        call("show_toast", "{\"title\":\"已复制\"}");
        assertEquals("已复制", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(com.wz.viphrm.frame.R.id.tv_msg)).getText().toString());
        // The toast text is already on screen, but no answer has been sent yet; the answer is held
        // back.
        assertFalse(answered());

        // Advancing the paused main looper by 1800 ms runs what was posted for that span, after
        // which the page's answer is an empty string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));

        assertEquals("", answer());
    }

    @Test
    public void loadingShowsAndHides() {
        open();
        call("show_loading", "{\"loadingText\":\"提交中\"}");
        // The activity's mLoadingDialog field is the dialog that show_loading shows and
        // hide_loading hides.
        assertTrue(activity.mLoadingDialog.isShowing());

        call("hide_loading", null);
        assertFalse(activity.mLoadingDialog.isShowing());
    }

    @Test
    public void actionSheetAnswersTheTappedRowOrCancel() throws Exception {
        open();
        call("show_actionsheet", "{\"itemList\":[\"拍照\",\"从相册选择\"]}");
        View sheet = sheetView();
        RecyclerView rows = (RecyclerView) sheet.findViewById(R.id.recyclerview);
        // A RecyclerView creates no row views until it is measured and laid out, so it gets a
        // 480-pixel width and up to 800 pixels of height before the second row is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        rows.getChildAt(1).findViewById(R.id.text).performClick();
        assertEquals(1, answerJson().getInt("tapIndex"));

        // A second sheet with one row is closed through its cancel view, which answers -1 rather
        // than a row index.
        call("show_actionsheet", "{\"itemList\":[\"拍照\"]}");
        sheetView().findViewById(R.id.tv_cancel).performClick();
        assertEquals(-1, answerJson().getInt("tapIndex"));
    }

    private View sheetView() {
        // The sheet is a DialogFragment added through the fragment manager; idling the main looper
        // runs the pending transaction, so findFragmentByTag finds it and its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shootingDialogFragment");
        return sheet.getView();
    }

    @Test
    public void confirmWithOneOrTwoButtons() throws Exception {
        open();
        // With only a title and message the dialog has a single affirm button, which answers 0.
        call("show_confirm", "{\"title\":\"提示\",\"message\":\"已提交\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_affirm_btn).performClick();
        assertEquals(0, answerJson().getInt("tapIndex"));

        // With both cancelTitle and okTitle set, the right button answers 1.
        call("show_confirm", "{\"title\":\"提示\",\"message\":\"确定删除？\",\"cancelTitle\":\"取消\",\"okTitle\":\"删除\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightbtn).performClick();
        assertEquals(1, answerJson().getInt("tapIndex"));

        // With only cancelTitle, the left button answers 0, the same index as the one-button case.
        call("show_confirm", "{\"title\":\"提示\",\"message\":\"确定删除？\",\"cancelTitle\":\"取消\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_leftbtn).performClick();
        assertEquals(0, answerJson().getInt("tapIndex"));
    }

    @Test
    public void textConfirmAnswersTheTypedText() throws Exception {
        open();
        call("show_text_confirm", "{\"title\":\"备注\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("下午到");
        // The right button answers tapIndex 1 and carries the text typed into et_text as
        // alertText.
        dialog.findViewById(R.id.dialog_rightbtn).performClick();

        JSONObject answer = answerJson();
        assertEquals(1, answer.getInt("tapIndex"));
        assertEquals("下午到", answer.getString("alertText"));
    }

    @Test
    public void datePickerAnswersTheChosenDate() throws Exception {
        open();
        // Calendar.set leaves the milliseconds from getInstance in place, so the date sent is 6
        // May 2024 at midnight plus a sub-second remainder; only the formatted day is compared.
        java.util.Calendar may6 = java.util.Calendar.getInstance();
        may6.set(2024, java.util.Calendar.MAY, 6, 0, 0, 0);
        call("show_date_picker", "{\"mode\":1,\"date\":" + may6.getTimeInMillis() + "}");

        ShadowDialog.getLatestDialog().findViewById(com.wz.viphrm.frame.R.id.btnSubmit).performClick();

        JSONObject answer = answerJson();
        assertEquals("2024-05-06", answer.getString("value"));
        assertTrue(answer.getLong("milliSeconds") > 0);

        // the first day of the month, picked on the day wheel, is the one answered
        call("show_date_picker", "{\"mode\":1,\"date\":" + may6.getTimeInMillis() + "}");
        WheelView day = ShadowDialog.getLatestDialog().findViewById(com.wz.viphrm.frame.R.id.day);
        // setCurrentItem moves the wheel. The private mOnItemSelectedListener is then fetched by
        // reflection and called with item 0, playing the selection a scroll would report, so the
        // submit answers 1 May.
        day.setCurrentItem(0);
        ReflectionHelpers.<OnItemSelectedListener>getField(day, "mOnItemSelectedListener").onItemSelected(0);
        ShadowDialog.getLatestDialog().findViewById(com.wz.viphrm.frame.R.id.btnSubmit).performClick();
        assertEquals("2024-05-01", answerJson().getString("value"));
    }

    @Test
    public void stringPickerAnswersTheChosenItem() throws Exception {
        open();
        // An empty items list is answered with an empty string straight away, before any tap.
        call("show_string_picker", "{\"items\":[]}");
        assertEquals("", answer());

        // initialSelection 1 preselects the second item, so submitting without moving the wheel
        // answers that item and index 1.
        call("show_string_picker", "{\"items\":[\"男\",\"女\"],\"initialSelection\":1}");
        ShadowDialog.getLatestDialog().findViewById(com.wz.viphrm.frame.R.id.btnSubmit).performClick();

        JSONObject answer = answerJson();
        assertEquals("女", answer.getString("selectedValue"));
        assertEquals(1, answer.getInt("selectedIndex"));
    }
}
