/*
 * Tests the delivery-address screens: the list, reached from settings or from the order page, and
 * the detail form that adds, edits or deletes an entry. The list starts the form for a result, so
 * form and back rebuild that round trip by hand. form builds the detail activity from the intent
 * the list recorded. back waits for the form's toast and finish, then delivers its result code and
 * data to the list, which reloads. The region picker is a dialog of ListView lines, chosen one
 * level at a time by pick.
 */
package com.ralvonix.luoyiban.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.JobCase;
import com.ralvonix.luoyiban.Launch;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.Screens;
import com.ralvonix.luoyiban.activity.MainActivity;
import com.ralvonix.luoyiban.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Delivery addresses from the settings (add, edit, make default, delete) and from the order page; the form's rules. */
public class AddressTest extends JobCase {

    /** The address form the list started (for a result), opened as Android would. */
    private static AddressDetailActivity form(AddressListActivity list) {
        // This always-true wait runs before the started intent is read, just as toast() runs one
        // before reading the latest toast.
        Screens.waitFor(() -> true);
        // getNextStartedActivityForResult consumes the entry it returns, so each call to form uses
        // up one start. The intent carries the extras the list set, which is why an edit form
        // arrives filled in and an add form arrives empty.
        return Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /** The form is left with its result handed back to the list. */
    private static void back(AddressListActivity list, Activity form, String toast) {
        // Both conditions must hold because the form shows its toast and finishes only after the
        // server answers.
        Screens.waitFor(() -> toast.equals(Shop.toast()) && form.isFinishing());
        // receiveResult gives the list the original request intent plus the form's result code and
        // data, as Android does when a started-for-result activity closes.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Chooses a line of the region picker. */
    private static void pick(String area) {
        // The newest dialog is the picker. After each pick it offers the next level, so the calls
        // go from province down to district.
        ListView areas = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < areas.getCount(); i++) {
            if (area.equals(areas.getItemAtPosition(i))) {
                // With a null view, the index serves as both position and id, which is enough for
                // a listener that reads the position.
                areas.performItemClick(null, i, i);
                return;
            }
        }
        // If the area is not offered, the test fails naming it rather than picking nothing.
        throw new AssertionError(area + " not offered");
    }

    @Test
    public void addEditMakeDefaultAndDeleteAnAddress() throws Exception {
        MainActivity main = Launch.launch();
        Screens.logIn("13800000001", "123456");
        main.findViewById(R.id.rb_user).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.iv_user_setting) != null);
        main.findViewById(R.id.iv_user_setting).performClick();
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        tap(setting, R.id.ll_address);
        AddressListActivity addresses = Screens.next(setting, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_address);
        // The seeded user starts with exactly one address.
        assertEquals(1, Shop.rows(list));

        // a new address, made the default
        addresses.findViewById(R.id.btn_add_address).performClick();
        AddressDetailActivity add = form(addresses);
        type(add, R.id.et_address_name, "李华");
        type(add, R.id.et_address_phone, "13900000009");
        tap(add, R.id.tv_address);
        pick("河南省");
        pick("漯河市");
        pick("郾城区");
        type(add, R.id.et_address_detail, "黄河路8号");
        add.findViewById(R.id.switch_button).performClick();
        tap(add, "保存");
        back(addresses, add, "保存成功");
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row text joins the three picked regions and the typed detail with no separator.
        assertEquals("河南省漯河市郾城区黄河路8号", Shop.rowText(list, 1, R.id.tv_address_detail));
        assertEquals(View.VISIBLE, Shop.row(list, 1).findViewById(R.id.tv_address_state).getVisibility());
        // Only one row carries the default tag: making the new address default cleared it from the
        // first.
        assertEquals(View.GONE, Shop.row(list, 0).findViewById(R.id.tv_address_state).getVisibility());

        // the first one gets a new phone and is the default again
        Shop.row(list, 0).findViewById(R.id.iv_edit).performClick();
        AddressDetailActivity edit = form(addresses);
        assertEquals("王小明", text(edit, R.id.et_address_name));
        type(edit, R.id.et_address_phone, "13800000011");
        // Toggling the switch on the first address makes it the default again, which moves the tag
        // back from row 1.
        edit.findViewById(R.id.switch_button).performClick();
        tap(edit, "更新");
        back(addresses, edit, "更新成功");
        // The test waits on the phone text, not on the row count, because an update leaves two
        // rows.
        Screens.waitFor(() -> "13800000011".equals(Shop.rowText(list, 0, R.id.tv_address_phone)));
        assertEquals(View.VISIBLE, Shop.row(list, 0).findViewById(R.id.tv_address_state).getVisibility());
        assertEquals(View.GONE, Shop.row(list, 1).findViewById(R.id.tv_address_state).getVisibility());

        // the new one deleted
        Shop.row(list, 1).findViewById(R.id.iv_edit).performClick();
        AddressDetailActivity delete = form(addresses);
        delete.findViewById(R.id.layout_address_detail_delete).performClick();
        // Deleting also ends with a toast and a result handed back, so back works for it just as
        // for save and update.
        back(addresses, delete, "删除");
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theFormAsksForEachFieldAndConfirmsLeavingWhatWasTyped() {
        Screens.logIn("13800000001", "123456");
        AddressDetailActivity form = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        tap(form, "保存");
        // Empty fields are reported one at a time, in order: name, then phone, then address. Each
        // toast appears only once the fields before it are filled.
        assertEquals("请输入姓名", Shop.toast());
        type(form, R.id.et_address_name, "李华");
        tap(form, "保存");
        assertEquals("请输入联系方式", Shop.toast());
        type(form, R.id.et_address_phone, "13900000009");
        tap(form, "保存");
        assertEquals("请输入地址", Shop.toast());

        // The back arrow on a form with typed text asks for confirmation instead of finishing.
        form.findViewById(R.id.layout_common_actionbar_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出编辑吗？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.btn_business_sure).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void anAddressAddedFromTheOrderPageIsPickedForTheOrder() {
        Screens.logIn("13800000002", "123456");
        ConfirmOrderActivity order = Shop.confirm("2", 1);
        Screens.waitFor(() -> order.findViewById(R.id.tv_address_empty).getVisibility() == View.VISIBLE);
        tap(order, R.id.layout_order_address);
        // The same request intent is kept so the list's result can be handed back to the order
        // page later.
        Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, asked).setup().get();
        Screens.waitFor(() -> addresses.findViewById(R.id.btn_add_address).isShown());
        addresses.findViewById(R.id.btn_add_address).performClick();
        AddressDetailActivity add = form(addresses);
        type(add, R.id.et_address_name, "赵敏");
        type(add, R.id.et_address_phone, "13800000002");
        // Only the detail line is typed and no region is picked, and the form still saves it.
        type(add, R.id.et_address_detail, "漯河市召陵区嵩山路20号");
        tap(add, "保存");
        back(addresses, add, "保存成功");
        RecyclerView list = addresses.findViewById(R.id.recycler_address);
        assertEquals(1, Shop.rows(list));
        // On a list opened from the order page, tapping a row picks that address and finishes the
        // list with it as the result.
        Shop.row(list, 0).performClick();
        assertTrue(addresses.isFinishing());
        shadowOf(order).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.GONE, order.findViewById(R.id.tv_address_empty).getVisibility());
        // The name and the phone are joined by two spaces.
        assertEquals("赵敏  13800000002", text(order, R.id.tv_order_name_phone));
        assertEquals("漯河市召陵区嵩山路20号", text(order, R.id.tv_order_address));
    }
}
