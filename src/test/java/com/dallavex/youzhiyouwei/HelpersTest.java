/*
 * Tests the library helpers on a bare FragmentActivity host with no test server involved. Dialogs
 * and started intents are read back through Robolectric shadows. The static pick helper stands in
 * for the user at each level of the list pickers. Results come back through the lambdas each test
 * passes, which write into one-element arrays the assertions read. The clipboard check instead
 * reads what the code prints, through printed.
 */
package com.dallavex.youzhiyouwei;

import static com.dallavex.youzhiyouwei.ServerCase.idle;
import static com.dallavex.youzhiyouwei.ServerCase.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.frame.mylibrary.utils.SelectAddressUtils;
import com.dallavex.frame.mylibrary.utils.SelectPhotoUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.frame.mylibrary.wicket.AppDialogFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.core.DialogConfig;
import f.p.e.b.d_2;

/**
 * The helpers as callers use them: AppDialogFragment shows a DialogConfig; SelectAddressUtils parses its
 * province JSON and writes the picked address; SelectPhotoUtils opens camera or album; PickerUtils' option and time
 * pickers return the pick; MainActivity.checkClipboard reads the text between the first two '*'; UmengShareUtils
 * hands links, pictures and files to the share stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each method, so each test gets its own host activity and
     * fragment manager.
     */
    final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Picks item i of the list dialog on top and confirms it. */
    static void pick(int i) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void dialogFragmentShowsItsConfig() {
        // A one-element array lets the listener lambda record the click.
        boolean[] confirmed = {false};
        DialogConfig config = new DialogConfig();
        config.title = "删除好友";
        config.content = "确定删除该好友吗？";
        // Hiding cancel must also hide the separator line next to it, as the checks below expect.
        config.cancelHidden = true;
        config.okListener = v -> confirmed[0] = true;
        AppDialogFragment dialog = AppDialogFragment.newInstance(config);
        dialog.show(host.getSupportFragmentManager(), "confirm");
        idle();
        View view = dialog.getView();
        assertEquals("删除好友", ((TextView) view.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("确定删除该好友吗？", ((TextView) view.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_cancel).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.line).getVisibility());
        view.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(confirmed[0]);

        // Without listeners the buttons close the dialog.
        AppDialogFragment plain = AppDialogFragment.newInstance(new DialogConfig());
        // With an empty config the cancel button is visible and has no listener, and pressing it
        // removes the fragment.
        plain.show(host.getSupportFragmentManager(), "plain");
        idle();
        plain.getView().findViewById(R.id.dialog_cancel).performClick();
        idle();
        assertFalse(plain.isAdded());
    }

    @Test
    public void addressPickerWritesPickedAddress() {
        // Two provinces: 44 with one city and two districts, and 11 with one city of the same name
        // and one district.
        String json = "[{\"id\":44,\"name\":\"广东省\",\"cityList\":[{\"id\":4403,\"name\":\"深圳市\",\"place\":["
                + "{\"id\":440305,\"name\":\"南山区\"},{\"id\":440304,\"name\":\"福田区\"}]}]},"
                + "{\"id\":11,\"name\":\"北京市\",\"cityList\":[{\"id\":1101,\"name\":\"北京市\",\"place\":["
                + "{\"id\":110105,\"name\":\"朝阳区\"}]}]}]";
        TextView addressView = new TextView(host);
        int[] ids = new int[3];
        SelectAddressUtils address = new SelectAddressUtils(host, addressView, (p, c, d) -> {
            ids[0] = p;
            ids[1] = c;
            ids[2] = d;
        });
        address.setShow(true);
        // Parsing is waited for with isLoaded before the first pick.
        address.startAnalysisData(json);
        waitFor(address::isLoaded);
        // Province 0, city 0 and district 1 give province 44, city 4403 and district 440304. The
        // text becomes the three names joined with '-'.
        pick(0);
        pick(0);
        pick(1);
        assertEquals("广东省-深圳市-福田区", addressView.getText().toString());
        assertArrayEquals(new int[]{44, 4403, 440304}, ids);

        // A municipality leaves the city out.
        address.showPickerView();
        pick(1);
        pick(0);
        pick(0);
        assertEquals("北京市-朝阳区", addressView.getText().toString());
    }

    @Test
    public void photoAndPickersReturnThePick() {
        SelectPhotoUtils.TakePhoto(host, true, 300, 300);
        // Each getNextStartedActivityForResult call consumes one recorded intent, so the camera
        // intent is read before the album one.
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(SelectPhotoUtils.REQ_TAKE_PHOTO, camera.requestCode);
        SelectPhotoUtils.pickePhoto(host, 9);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(SelectPhotoUtils.REQ_SELECT_PHOTO, album.requestCode);

        PickerUtils picker = new PickerUtils(host);
        String[] picked = new String[1];
        picker.initPickerView("提醒方式", Arrays.asList("仅一次", "每天"));
        // The listener concatenates index and value, so the pick of item 1, "每天", gives "1每天".
        picker.setOnSelectListener((i, value) -> picked[0] = i + value);
        picker.showPickerView();
        pick(1);
        assertEquals("1每天", picked[0]);

        Date[] time = new Date[1];
        picker.initTimePickerView("提醒时间", (date, v) -> time[0] = date);
        // The time picker shows a date dialog first and the time dialog only after the date is
        // confirmed. The date and time are then combined into one Date.
        picker.showTimerPickerView();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is January.
        day.updateDate(2030, 0, 15);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hour.updateTime(8, 30);
        hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030-01-15 08:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time[0]));
    }

    @Test
    public void clipboardCodeAndShares() {
        // Built without setup, because checkClipboard is called directly and needs no lifecycle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制整段*AB12*打开友知友位"));
        // "复制整段*AB12*打开友知友位" has '*' around "AB12". The exact match also shows nothing else, not
        // even a line break, is printed.
        assertEquals("AB12", printed(() -> main.checkClipboard(app)));
        // Only one '*': no code is read.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "邀请码*AB12"));
        // With a single '*' nothing is printed at all.
        assertEquals("", printed(() -> main.checkClipboard(app)));

        UmengShareUtils.ShareLink(host, "友知友位", "一起看位置", "http://localhost/down?tel=138", d_2.WEIXIN);
        // ShareAction.last holds the most recently built share.
        ShareAction link = ShareAction.last;
        assertEquals(d_2.WEIXIN, link.platform);
        assertEquals("http://localhost/down?tel=138", link.web.url);
        assertEquals("友知友位", link.web.title);
        // a link without its scheme goes out as http://
        UmengShareUtils.ShareLink(host, "友知友位", "一起看位置", "localhost/down", d_2.WEIXIN);
        assertEquals("http://localhost/down", ShareAction.last.web.url);
        UmengShareUtils.SharePic(host, "/sdcard/track.png", d_2.QQ);
        assertEquals("/sdcard/track.png", ShareAction.last.image.path);
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        UmengShareUtils.SharePic(host, picture, d_2.WEIXIN_CIRCLE);
        // The same Bitmap object must arrive, not a copy.
        assertSame(picture, ShareAction.last.image.bitmap);
        assertEquals(d_2.WEIXIN_CIRCLE, ShareAction.last.platform);
    }

    /**
     * Swaps System.out for an auto-flushing buffer, runs the code and returns what it printed,
     * decoded with the platform charset. The finally block restores the real stream even when run
     * throws.
     */
    static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}
