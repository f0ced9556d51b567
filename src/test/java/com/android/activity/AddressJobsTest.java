/*
 * Exercises the saved-address screens. Before each test the seeded user is logged in through
 * MeTestSupport. Each test opens the address list from settings, works in the form's bottom-sheet
 * dialog and checks the outcome in the server's addresses table. The list does not start the form
 * by itself here: openForm builds EditUsuallyAddressActivity from the intent the list started and
 * keeps that intent in the form field, and saveAndReturn later answers the same request with
 * RESULT_OK. The seeded user starts with exactly one address, which the row counts in the tests
 * rely on.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Addresses: the list of saved addresses, adding, editing and deleting one, and the checks
 * of the address form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() {
        // Logs the seeded account in before each test, so the address list loads that user's
        // addresses.
        MeTestSupport.logIn(server);
    }

    /**
     * Called anew in each check, so a lambda passed to waitFor sees the table as it stands at that
     * poll.
     */
    private List<JsonObject> stored() {
        return server.server().store().table("addresses");
    }

    /** The form the list started last. */
    private Intent form;

    /** Opens the form that the list started and returns its bottom sheet. */
    private Dialog openForm(AddressListActivity list) {
        // Takes the list's pending for-result intent and keeps it in form so saveAndReturn can
        // answer that same request.
        form = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EditUsuallyAddressActivity.class.getName(), form.getComponent().getClassName());
        // setup runs the form through create, start and resume; its fields live in a dialog, not
        // in the activity's own layout.
        Robolectric.buildActivity(EditUsuallyAddressActivity.class, form).setup();
        TestServer.waitFor(() -> true);
        // The newest dialog is taken as the form's sheet, so no other dialog may open between
        // setup and this read.
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the form, waits until the server holds it, lets the form's closing delay pass and hands its result back to the list. */
    private void saveAndReturn(AddressListActivity list, Dialog sheet, java.util.function.BooleanSupplier saved) {
        Ui.tap(sheet.findViewById(R.id.address_btn_save));
        // Waits for the condition on the server's table before anything is handed back to the
        // list.
        TestServer.waitFor(saved);
        // Moves the main looper's clock on by one second so the form's delayed close has run
        // before the result reaches the list.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The result is delivered by hand with the request intent kept in form; the list gets an
        // empty Intent as data.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, new Intent());
    }

    /** The saved addresses, reached from the Me tab's gear and the settings' address row, once listed. */
    private static AddressListActivity openList() {
        // MeTestSupport.openFromMe reaches settings through the Me tab's gear button.
        SettingActivity settings = MeTestSupport.openFromMe(R.id.me_image_setting, SettingActivity.class);
        Ui.tapText(settings.getWindow().getDecorView(), "常用地址");
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The settings row must start AddressListActivity, which is then built from that intent.
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        // Waits until the list has an adapter, because every row count below reads it.
        TestServer.waitFor(() -> rows(list).getAdapter() != null);
        return list;
    }

    private static RecyclerView rows(AddressListActivity list) {
        return list.findViewById(R.id.address_recyclerview);
    }

    @Test
    public void newAddressIsSavedListedEditedAndDeleted() {
        AddressListActivity list = openList();
        // The row texts become the failure message, so a wrong count shows what was listed; the
        // seeded user starts with one address.
        assertEquals(Ui.texts(rows(list)).toString(), 1, rows(list).getAdapter().getItemCount());

        // Add: the form is filled from the account and the chosen location; only the door is typed.
        Ui.tap(list.findViewById(R.id.address_btn_add));
        Dialog sheet = openForm(list);
        ((EditText) sheet.findViewById(R.id.address_edit_door_num)).setText("7号楼101");
        // Saved once the table has grown from one row to two.
        saveAndReturn(list, sheet, () -> stored().size() == 2);
        // The new address is appended after the seeded one, at index 1; contact and phone come
        // from the account and the community id from the chosen location.
        JsonObject row = stored().get(1);
        assertEquals("小明", row.get("contactPerson").getAsString());
        assertEquals("13800138000", row.get("phone").getAsString());
        assertEquals("c1001", row.get("communityId").getAsString());
        // The list shows city, community and door number joined into one line, so the new door
        // number must appear inside that text.
        TestServer.waitFor(() -> rows(list).getAdapter().getItemCount() == 2
                && Ui.texts(rows(list)).contains("北京朝阳区望京花园7号楼101"));

        // Edit: the first row's pen opens the form with that address; the door number is changed.
        Ui.tap(rows(list).findViewById(R.id.address_item_btn_edit));
        sheet = openForm(list);
        EditText door = sheet.findViewById(R.id.address_edit_door_num);
        // The form opens filled with the seeded address's door number.
        assertEquals("3号楼2单元501", door.getText().toString());
        door.setText("5号楼502");
        // The edit is saved over the first row, so index 0 carries the new door number and no row
        // is added.
        saveAndReturn(list, sheet, () -> "5号楼502".equals(stored().get(0).get("doorNum").getAsString()));
        TestServer.waitFor(() -> Ui.texts(rows(list)).contains("北京朝阳区望京花园5号楼502"));

        // Delete the first row, after confirming.
        Ui.tap(rows(list).findViewById(R.id.address_item_btn_delete));
        // The delete only happens after the confirm button of the dialog it opens.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_login_confirm));
        TestServer.waitFor(() -> stored().size() == 1 && rows(list).getAdapter().getItemCount() == 1);
        // The seeded row is gone and the added one, with its door number, is all that is left.
        assertEquals("7号楼101", stored().get(0).get("doorNum").getAsString());
    }

    @Test
    public void typedContactStaysAfterThePlaceIsPicked() {
        AddressListActivity list = openList();
        Ui.tap(list.findViewById(R.id.address_btn_add));
        // Built without openForm so the activity stays at hand; the place picker's answer is
        // delivered to it below.
        form = shadowOf(list).getNextStartedActivityForResult().intent;
        EditUsuallyAddressActivity edit = Robolectric.buildActivity(EditUsuallyAddressActivity.class, form).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.address_edit_name)).setText("王阿姨");
        ((EditText) sheet.findViewById(R.id.address_edit_phone)).setText("13900139000");
        ((EditText) sheet.findViewById(R.id.address_edit_door_num)).setText("9号楼");

        // The place row opens the place picker; it answers with the place, as LocationActivity does.
        Ui.tap(sheet.findViewById(R.id.address_edit_tv_community));
        // The place row must start LocationActivity for a result.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        // The community c1001 is read from the store and turned into the Community bean with Gson,
        // matching what the picker sends back.
        com.android.bean.Community place = new com.google.gson.Gson().fromJson(
                server.server().store().find("communities", "id", "c1001"), com.android.bean.Community.class);
        // The place travels under the extra key address, as the picker's answer does.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", place));

        // Receiving the place must not overwrite the contact, phone and door number typed before.
        assertEquals("王阿姨", ((EditText) sheet.findViewById(R.id.address_edit_name)).getText().toString());
        assertEquals("13900139000", ((EditText) sheet.findViewById(R.id.address_edit_phone)).getText().toString());
        assertEquals("9号楼", ((EditText) sheet.findViewById(R.id.address_edit_door_num)).getText().toString());
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyList() {
        AddressListActivity list = openList();
        // The only row is the seeded one, so its delete button is the one found first.
        Ui.tap(rows(list).findViewById(R.id.address_item_btn_delete));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_login_confirm));
        TestServer.waitFor(() -> stored().isEmpty() && rows(list).getAdapter().getItemCount() == 0);
        // With no rows left the list switches to its empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.address_list_nodata_layout).getVisibility());
    }

    @Test
    public void anEditedAddressMovedToAnotherPlaceIsUpdatedNotAdded() {
        AddressListActivity list = openList();
        Ui.tap(rows(list).findViewById(R.id.address_item_btn_edit));
        form = shadowOf(list).getNextStartedActivityForResult().intent;
        EditUsuallyAddressActivity edit = Robolectric.buildActivity(EditUsuallyAddressActivity.class, form).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();

        // Another place is picked; it is a community, not a saved address.
        Ui.tap(sheet.findViewById(R.id.address_edit_tv_community));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        com.android.bean.Community place = new com.google.gson.Gson().fromJson(
                server.server().store().find("communities", "id", "c1002"), com.android.bean.Community.class);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", place));

        // The condition reads the last row, which is where an insert would land; the assertions
        // below then require one row with the original id, so the address was updated, not added.
        saveAndReturn(list, sheet, () -> "c1002".equals(stored().get(stored().size() - 1).get("communityId").getAsString()));
        assertEquals(1, stored().size());
        assertEquals("addr101", stored().get(0).get("userAddressId").getAsString());
    }

    @Test
    public void addressWithoutPhoneIsRefused() {
        AddressListActivity list = openList();
        Ui.tap(list.findViewById(R.id.address_btn_add));
        Dialog sheet = openForm(list);
        ((EditText) sheet.findViewById(R.id.address_edit_door_num)).setText("3号楼201");
        ((EditText) sheet.findViewById(R.id.address_edit_phone)).setText("");

        Ui.tap(sheet.findViewById(R.id.address_btn_save));
        // The form refuses the save with a dialog message, and the table keeps its single seeded
        // row.
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("请填写手机号"));
        assertEquals(1, stored().size());
    }

    @Test
    public void anotherContactPhoneNeedsItsSmsCode() {
        AddressListActivity list = openList();
        Ui.tap(list.findViewById(R.id.address_btn_add));
        Dialog sheet = openForm(list);
        ((EditText) sheet.findViewById(R.id.address_edit_door_num)).setText("3号楼201");
        ((EditText) sheet.findViewById(R.id.address_edit_phone)).setText("13900139000");
        // A phone other than the account's shows the code field.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.address_code_verify_layout).getVisibility());

        // A wrong code is refused by the server; the code it sent is accepted.
        Ui.tap(sheet.findViewById(R.id.address_edit_btn_get_code));
        // Waits until the store has a code for that phone before anything is typed into the code
        // field.
        TestServer.waitFor(() -> server.server().store().lastCode("13900139000") != null);
        ((EditText) sheet.findViewById(R.id.address_edit_code_verify)).setText("000000".equals(
                server.server().store().lastCode("13900139000")) ? "111111" : "000000");
        // The code typed above differs from the sent one by construction, 000000 unless that is
        // what was sent and 111111 then, so the server must refuse it.
        Ui.tap(sheet.findViewById(R.id.address_btn_save));
        TestServer.waitFor(() -> MeTestSupport.dialogTexts().contains("验证码错误"));
        assertEquals(1, stored().size());

        ((EditText) sheet.findViewById(R.id.address_edit_code_verify))
                .setText(server.server().store().lastCode("13900139000"));
        // With the sent code the same save succeeds and appends a second row carrying the other
        // phone.
        Ui.tap(sheet.findViewById(R.id.address_btn_save));
        TestServer.waitFor(() -> stored().size() == 2);
        assertEquals("13900139000", stored().get(1).get("phone").getAsString());
    }
}
