/*
 * These tests drive an online declaration on a logged-in platform account: from a service's guide
 * through step one, a photo for each material on step two, then step three's flow number and QR
 * code, and finally the office list and detail. The helpers build on each other. stepTwo reaches
 * step two, material opens one material's page, and pick runs the gallery flow with a real PNG
 * from a temporary folder. back returns the page's result to step two, and declare chains all of
 * these and submits. Step two shows a row as uploaded when its button carries the reupload icon.
 */
package com.ralvonix.luoyiban.activity.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.government.login.GovernmentLoginActivity;
import com.ralvonix.luoyiban.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Declaring a service online in three steps, a material's files, my applications and their progress. */
@Config(qualifiers = "h1600dp") // a tall screen: whole lists are laid out
public class DeclareTest extends JobCase {

    /**
     * JUnit makes a fresh folder for each test and removes it afterwards. newFile refuses a name
     * already used in the same test, so callers pass distinct names.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A real small picture, as the phone's gallery holds it. */
    private File photo(String name) throws Exception {
        File file = folder.newFile(name);
        // A 40 by 30 RGB image written as PNG gives a real file of a few bytes. One test checks
        // that the page shows it as 1KB.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** From the tab's 教师资格认定, logged in to the platform, through step 1 to step 2. */
    private static DeclareTwoActivity stepTwo(MainActivity main) {
        // This helper expects the platform login to be made already. Without it, step one's next
        // button opens the login page instead, as stepOneWithoutPlatformLoginAsksForIt checks.
        tap(main, "教师资格认定");
        EventDetailActivity detail = Screens.next(main, EventDetailActivity.class);
        Screens.shows(detail, "可网办");
        tap(detail, R.id.tv_event_declare);
        DeclareActivity one = Screens.next(detail, DeclareActivity.class);
        Screens.shows(one, "漯河市民之家");
        tap(one, R.id.tv_next_step);
        DeclareTwoActivity two = Screens.next(one, DeclareTwoActivity.class);
        Screens.shows(two, "居民身份证", "教师资格体检合格证明", "近期免冠证件照");
        return two;
    }

    private static View row(RecyclerView list, int row, int id) {
        // Adapter position row + 1 skips the list's first item, so row 0 is the first material.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which the
        // tall @Config screen prevents.
        return list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(id);
    }

    private static boolean uploaded(DeclareTwoActivity two, int row) {
        View button = row(two.findViewById(R.id.recyclerview_declare), row, R.id.layout_material_submit);
        // The button's background resource is the state: it is the reupload icon only once a file
        // is attached to that material.
        return shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.icon_reupload;
    }

    /** A material row's button opens its page. */
    private static MaterialsActivity material(DeclareTwoActivity two, int row) {
        tap(row(two.findViewById(R.id.recyclerview_declare), row, R.id.layout_material_submit));
        // The tap asks to start the material page. The test builds the page from that same intent,
        // so the page receives exactly the extras step two put in.
        Intent asked = shadowOf(two).getNextStartedActivity();
        return Robolectric.buildActivity(MaterialsActivity.class, asked).setup().get();
    }

    /** 上传 -> 从相册选择; the system asks for the permissions once; the gallery gives back the file. */
    private static void pick(MaterialsActivity page, File file) throws InterruptedException {
        // the picker takes an opening within 0.8 s of the last one for a double tap
        Thread.sleep(800);
        tap(page, "上传");
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_action_sheet);
        // Position 1 in the action sheet is the gallery option named in this method's doc.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        // A wait whose condition is already true lets queued main-thread work run before the
        // started intents are read.
        Screens.waitFor(() -> true);
        Intent next = shadowOf(page).getNextStartedActivity();
        // Only the first pick asks for permissions. The test grants exactly the named ones and
        // replays the result under RC_CAMERA, with an all-zero array, where zero is
        // PERMISSION_GRANTED. After that, the next intent is the picker.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            page.onRequestPermissionsResult(MaterialsActivity.RC_CAMERA, asked, new int[asked.length]);
            Screens.waitFor(() -> true);
            next = shadowOf(page).getNextStartedActivity();
        }
        // Whether or not permissions were asked for, the intent must now open the picture
        // selector's activity.
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), next.getComponent().getClassName());
        // the gallery's 完成 hands the chosen picture to the listener the app gave
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setSize(file.length());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The file's name appearing on the page shows that the chosen picture was taken in.
        Screens.shows(page, file.getName());
    }

    /** Back from a material's page to step 2, with the page's result. */
    private static void back(DeclareTwoActivity two, MaterialsActivity page) {
        page.onBackPressed();
        // onBackPressed sets the page's result and finishes it. Robolectric does not pass that
        // result to step two on its own, so receiveResult delivers it with the original request
        // intent.
        shadowOf(two).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Screens.waitFor(() -> true);
    }

    /** Uploads a photo for each given row and submits step 2 with the address; returns step 3. */
    private DeclareThreeActivity declare(DeclareTwoActivity two, String address, int... rows) throws Exception {
        for (int row : rows) {
            MaterialsActivity page = material(two, row);
            pick(page, photo("material" + row + ".png"));
            back(two, page);
            // Each upload must show on step two before the next row is opened, because the next
            // tap reads started intents from the same step-two screen.
            Screens.waitFor(() -> uploaded(two, row));
        }
        type(two, R.id.tv_declare_post_code, "462000");
        type(two, R.id.tv_declare_address, address);
        tap(two, R.id.tv_next_step);
        // Step two finishes once the platform accepts the declaration, so this wait is what
        // guarantees step three was started before it is read.
        Screens.waitFor(two::isFinishing);
        return Screens.next(two, DeclareThreeActivity.class);
    }

    @Test
    public void aPersonDeclaresInThreeStepsAndGetsAFlowNumber() throws Exception {
        // On a first start, the declare button opens the platform login. After logging in, the
        // same button goes on to step one.
        MainActivity main = Gov.tab(true);
        tap(main, "教师资格认定");
        EventDetailActivity detail = Screens.next(main, EventDetailActivity.class);
        Screens.shows(detail, "可网办");
        tap(detail, R.id.tv_event_declare);
        Gov.logIn(Screens.next(detail, GovernmentLoginActivity.class), "13803950001", false);
        tap(detail, R.id.tv_event_declare);
        DeclareActivity one = Screens.next(detail, DeclareActivity.class);
        Screens.shows(one, "教师资格认定", "漯河市辖区-漯河市教育局", "首次认定", "通过中小学教师资格考试并取得合格证明。",
                "漯河市民之家", "1、居民身份证", "2、教师资格体检合格证明");
        tap(one, R.id.tv_next_step);
        DeclareTwoActivity two = Screens.next(one, DeclareTwoActivity.class);
        Screens.shows(two, "居民身份证", "教师资格体检合格证明", "近期免冠证件照", "必要", "非必要");
        // The applicant's name and ID number are filled in from the logged-in account; nothing is
        // typed into these fields.
        assertEquals("张伟", text(two, R.id.tv_declare_person));
        assertEquals("411102199003150012", text(two, R.id.tv_declare_idCard));

        // Rows 0 and 1 get photos, which is enough for the platform to accept the declaration.
        DeclareThreeActivity three = declare(two, "漯河市源汇区黄河路1号", 0, 1);
        String flowsn = text(three, R.id.tv_flowsn);
        assertTrue(flowsn, flowsn.matches("411100\\d{12}"));
        ImageView qr = three.findViewById(R.id.iv_declare_qr_code);
        // The QR image arrives after the screen is shown, so the check waits for the drawable.
        Screens.waitFor(() -> qr.getDrawable() != null);
        tap(three, "查看我的办件");
        // Tapping the link closes step three and opens the office list, which must show the new
        // flow number.
        assertTrue(three.isFinishing());
        Screens.shows(Screens.next(three, MyOfficeActivity.class), "教师资格认定", "办件编号：" + flowsn);
    }

    @Test
    public void stepTwoNeedsAnAddressAndTheNecessaryMaterials() throws Exception {
        MainActivity main = Gov.tab(true);
        Gov.logIn("13803950001", false);
        DeclareTwoActivity two = stepTwo(main);
        tap(two, R.id.tv_next_step);
        // Without an address, step two shows this toast and sends nothing.
        assertEquals("请填写通讯地址", ShadowToast.getTextOfLatestToast());
        type(two, R.id.tv_declare_address, "漯河市源汇区黄河路1号");
        tap(two, R.id.tv_next_step);
        // The sleep and the wait give the refused submission's reply time to arrive. Only after
        // that do the missing finish and the missing started activity prove that step two stayed.
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        // the platform refuses a declaration without the necessary files: step 2 stays
        assertFalse(two.isFinishing());
        assertNull(shadowOf(two).peekNextStartedActivity());
    }

    @Test
    public void stepOneWithoutPlatformLoginAsksForIt() {
        // Step one is built straight from an intent carrying the task extras, with no platform
        // login saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclareActivity.class)
                .putExtra("taskguid", "t-jszg").putExtra("taskid", "T1001").putExtra("taskcaseguid", "tc-jszg-1");
        DeclareActivity one = Robolectric.buildActivity(DeclareActivity.class, intent).setup().get();
        Screens.shows(one, "漯河市民之家");
        tap(one, R.id.tv_next_step);
        Screens.next(one, GovernmentLoginActivity.class);
    }

    @Test
    public void aMaterialsFileIsUploadedOpenedAndDeleted() throws Exception {
        MainActivity main = Gov.tab(true);
        Gov.logIn("13803950001", false);
        DeclareTwoActivity two = stepTwo(main);
        MaterialsActivity page = material(two, 1);
        Screens.shows(page, "教师资格体检合格证明", "体检医院盖章，半年内有效");
        File file = photo("tijian.png");
        pick(page, file);
        // The page lists the small PNG from photo with a size of 1KB.
        Screens.shows(page, "1KB");

        tap(page, "tijian.png");
        MaterialsPhotoActivity photo = Screens.next(page, MaterialsPhotoActivity.class);
        String url = photo.getIntent().getStringExtra("imageUrl");
        // The photo page gets a URL on the test backend, so the picture is shown from where it was
        // uploaded.
        assertTrue(url, url.startsWith(backend.url()));

        RecyclerView files = page.findViewById(R.id.recyclerview_government);
        tap(row(files, 0, R.id.tv_materials_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该附件吗？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Cancelling the confirmation must keep the file; only the sure button removes it.
        tap(ask.findViewById(R.id.btn_business_cancel));
        Screens.shows(page, "tijian.png");
        tap(row(files, 0, R.id.tv_materials_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_business_sure));
        Screens.waitFor(() -> !Screens.texts(page).contains("tijian.png"));

        back(two, page);
        Thread.sleep(300);
        Screens.waitFor(() -> true);
        // With the only file deleted and the page's result returned, row 1 must no longer show the
        // reupload icon.
        assertFalse(uploaded(two, 1));
    }

    @Test
    public void myApplicationsShowTheDeclarationAndItsMaterials() throws Exception {
        MainActivity main = Gov.tab(true);
        Gov.logIn("13803950001", false);
        // The declaration goes through the UI, so the office list reads a record the platform
        // really holds.
        String flowsn = ((TextView) declare(stepTwo(main), "漯河市郾城区嵩山路8号", 0, 1)
                .findViewById(R.id.tv_flowsn)).getText().toString();

        // A later start of the app opens the office list from the tab with the saved login.
        MainActivity again = Gov.tab(false);
        tap(again, R.id.layout_my_office);
        MyOfficeActivity office = Screens.next(again, MyOfficeActivity.class);
        Screens.shows(office, "教师资格认定", "办件编号：" + flowsn, "办件状态：待预审");
        tap(office, "教师资格认定");
        MyOfficeDetailActivity detail = Screens.next(office, MyOfficeDetailActivity.class);
        // The detail repeats what step two sent: the address, the post code and a count of the two
        // uploaded materials.
        Screens.shows(detail, "事项名称：教师资格认定", "张伟", "漯河市郾城区嵩山路8号", "462000", "您已提交2份材料");
        tap(detail, "您已提交2份材料");
        Screens.shows(Screens.next(detail, SubmitMaterialActivity.class), "居民身份证", "教师资格体检合格证明");
    }

    @Test
    public void anUnknownApplicationIsRefusedAndAnExpiredLoginShowsTheErrorPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOfficeDetailActivity.class)
                .putExtra(MyOfficeDetailActivity.PROJECTGUID, "p-none").putExtra(MyOfficeDetailActivity.TASKGUID, "t-jszg");
        Robolectric.buildActivity(MyOfficeDetailActivity.class, intent).setup();
        // An application the backend does not know ends in this network-error toast.
        Screens.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // A saved token that the backend rejects makes the office list show the shared error-page
        // text.
        SPUtils.putString("government_access_token", "expired");
        MyOfficeActivity office = Robolectric.buildActivity(MyOfficeActivity.class).setup().get();
        Screens.shows(office, Gov.ERROR_PAGE);
    }
}
