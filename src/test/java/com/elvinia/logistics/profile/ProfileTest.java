/*
 * Drives the trucker profile screen end to end under Robolectric. A logged-in user opens the
 * screen from the dashboard drawer. Each test then opens the edit dialog through a different
 * control, fills it with the type and pick helpers, saves through the menu, and checks three
 * places: the screen, the stored user, and a fresh login against the server. The shared state is
 * the splash activity, the ProfileActivity and the EditProfileFragment found by its "EditProfile"
 * tag. openProfile must run before edit, and edit before any helper that reads the fragment's
 * view.
 */
package com.elvinia.logistics.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.EditProfileFragment;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.bean.user.UserBean;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen from the drawer: view, edit (EditProfileFragment modes 101, 102, 103), the
 * photo and the theme, against the server replacement. Native graphics, so that the photo the
 * cropper writes decodes as on a phone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {

    /**
     * Kept for its getters: the logged-in user, the user DAO and the web services that the tests
     * call directly to read what the server holds.
     */
    private SplashActivity splash;
    private ProfileActivity profile;
    /**
     * Set by edit() and left pointing at the old fragment once save() closes the dialog, so a test
     * that edits twice calls edit again first.
     */
    private EditProfileFragment edit;

    /** A new trucker logged in opens "Profile" (drawer position 6) from the dashboard. */
    private void openProfile() throws Exception {
        splash = loggedIn();
        // The dashboard exists only to host the drawer click; ProfileActivity is then built from
        // the intent that started(dashboard, ProfileActivity.class) returns for that click.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((ListView) dashboard.findViewById(R.id.nav_content)).performItemClick(null, 6, 6);
        profile = Robolectric.buildActivity(ProfileActivity.class, started(dashboard, ProfileActivity.class)).setup().get();
    }

    /**
     * Clicks the given control on the profile screen and waits until the fragment manager holds
     * the "EditProfile" fragment. The same dialog opens from profileEdit, signInEdit,
     * passwordEdit, updateBankButton or profile_image, and the tests rely on each opening the part
     * they then fill.
     */
    private void edit(int control) throws Exception {
        profile.findViewById(control).performClick();
        // The assignment sits inside the condition so that the fragment is stored in edit on the
        // same check that finds it.
        waitFor(() -> (edit = (EditProfileFragment) profile.getSupportFragmentManager().findFragmentByTag("EditProfile")) != null);
    }

    private void type(int field, String text) {
        ((EditText) edit.getView().findViewById(field)).setText(text);
    }

    /**
     * Converts the layout's CharSequence error to a String, or gives null when no error is set, so
     * assertions can compare with a message or with null directly.
     */
    private String error(int layout) {
        CharSequence error = ((TextInputLayout) edit.getView().findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    /** The save menu item, as far as the dialog closing (the server took the change). */
    private void save() throws Exception {
        shadowOf(profile).clickMenuItem(R.id.save);
        // Success is judged only by the dialog fragment leaving the manager; a refused save keeps
        // it there and this wait does not end.
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("EditProfile") == null);
    }

    /** The save menu item on input that a check refuses: the dialog stays, showing the error. */
    private void saveRefused(int layout, String message) throws Exception {
        shadowOf(profile).clickMenuItem(R.id.save);
        // The condition is true at once; the call is there for waitFor's own processing before the
        // fragment and error are read.
        waitFor(() -> true);
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("EditProfile"));
        assertEquals(message, error(layout));
    }

    /** Opens a drop-down list as a tap does and picks the row that reads item. */
    private void pick(int spinner, String item) throws Exception {
        // Focus comes first, as a tap would give it, before the adapter is searched and the
        // drop-down shown.
        MaterialBetterSpinner list = edit.getView().findViewById(spinner);
        list.requestFocus();
        // A one-element array, because the lambda cannot assign a local; it carries the found
        // index out to the click below.
        int[] row = {-1};
        waitFor(() -> {
            // Scans from the last row down with an empty loop body. With three items and the match
            // at 1, the index runs 2 then 1 and stops. With no match it ends at -1 and waitFor
            // keeps retrying while the adapter fills.
            for (row[0] = list.getAdapter().getCount() - 1; row[0] >= 0 && !item.equals(list.getAdapter().getItem(row[0])); row[0]--) ;
            return row[0] >= 0;
        });
        list.showDropDown();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Waits until the pop-up has laid out a view for every adapter row, so that clicking the
        // index found above hits a real row.
        waitFor(() -> popup.getListView().getChildCount() == list.getAdapter().getCount());
        popup.performItemClick(row[0]);
    }

    /**
     * Gives null for a view that is not VISIBLE rather than its stale text, which is how the bank
     * test sees the hidden PAN line as null.
     */
    private String shown(int id) {
        View view = profile.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Logs in directly through the user web service, bypassing the UI, and executes synchronously.
     * It returns the raw Response so tests can check the status code (200, 401) or read the
     * server's copy of the user from the body.
     */
    private Response<UserBean> login(String password) throws Exception {
        UserBean login = new UserBean();
        login.setEmailId(splash.getUserUI().getEmailId());
        login.setPassword(password);
        return splash.getUserWebService().login(login).execute();
    }

    /** Taps the photo control and picks the entry of its pop-up menu (camera, gallery, edit, remove). */
    private void photoMenu(int position) {
        edit.getView().findViewById(R.id.imageUpload).performClick();
        // The pop-up is the latest one the application shows; its ListView is found by searching
        // the content view, not by id.
        ListView menu = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(null, position, position);
    }

    /**
     * Depth-first search for the first ListView, returning null if there is none. A view that is
     * not a ViewGroup ends the loop at once through the instanceof test in its condition.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static void writePhoto(OutputStream out) throws Exception {
        // A blank 64x48 ARGB bitmap encoded as PNG gives a small image that decodes under native
        // graphics. The stream is closed here, so callers hand over ones they do not reuse.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Runs the cropper on its request as Android would and hands its result back; returns the cropped file. */
    private File crop() throws Exception {
        // The next activity started for a result is expected to be the cropper's request, made
        // after the gallery or camera result was delivered.
        IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The cropper's result code and intent are fed back to the profile activity under the
        // request intent, standing in for Android's result routing.
        shadowOf(profile).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The progress bar going back to GONE is taken as the upload ending; the tests read the
        // uploaded name from the image's tag only after this.
        waitFor(() -> edit.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The cropped file path comes from the Uri the cropper put in its result under
        // "CROP_IMAGE_EXTRA_RESULT".
        return new File(((Uri) shadowOf(cropper).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getPath());
    }

    /**
     * Builds the download URL from BASE_URL plus the file name as a query value and returns the
     * whole body synchronously, for byte comparison with the cropped file.
     */
    private byte[] download(String name) throws Exception {
        return splash.getCommonWebService().downloadFileWithUrl(RetrofitService.BASE_URL + "/elvinia/download-file?filename=" + name)
                .execute().body().bytes();
    }

    @Test
    public void viewShowsTheStoredTruckerAndOffersBankUpdate() throws Exception {
        openProfile();
        UserUI user = splash.getUserUI();
        assertEquals(user.getName(), shown(R.id.nameTV));
        assertEquals(user.getEmailId(), shown(R.id.emailIdLbl));
        assertEquals("+91-" + user.getMobileNumber(), shown(R.id.mobileLbl));
        assertEquals(View.GONE, profile.findViewById(R.id.bankLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.bankEdit).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.updateBankButton).getVisibility());
    }

    @Test
    public void editProfileSavesNameAndMobile() throws Exception {
        openProfile();
        edit(R.id.profileEdit);
        type(R.id.nameET, "Asha Rao");
        pick(R.id.countrySpinner, "+977");
        type(R.id.mobileInputEt, "9123456780");
        save();
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Rao", shown(R.id.nameTV));
        assertEquals("+977-9123456780", shown(R.id.mobileLbl));
        assertEquals("Asha Rao", splash.getUserDao().getUserUI().getName());
        UserBean server = login(PASSWORD).body();
        assertEquals("Asha Rao +977-9123456780", server.getName() + " " + server.getMobileCountryCode() + "-" + server.getMobileNumber());
    }

    @Test
    public void profileValidationsKeepTheDialogOpen() throws Exception {
        openProfile();
        edit(R.id.signInEdit);
        type(R.id.mobileInputEt, "9123456780");
        for (String[] bad : new String[][]{{"", "Enter the name"}, {"As", "Enter at least 3 characters"}}) {
            type(R.id.nameET, bad[0]);
            saveRefused(R.id.userNameLayout, bad[1]);
        }
        type(R.id.nameET, "Asha");
        for (String[] bad : new String[][]{{"", "Mobile number is required"}, {"91234abc80", "Enter a valid mobile number"},
                {"912345678", "Mobile number must have 10 digits"}}) {
            type(R.id.mobileInputEt, bad[0]);
            saveRefused(R.id.mobileInputLayout, bad[1]);
        }
        pick(R.id.countrySpinner, "Select a country");
        shadowOf(profile).clickMenuItem(R.id.save);
        assertEquals("Select a country", ((MaterialBetterSpinner) edit.getView().findViewById(R.id.countrySpinner)).getError().toString());
        assertEquals(splash.getUserUI().getName(), login(PASSWORD).body().getName());
    }

    @Test
    public void photoFromGalleryIsCroppedUploadedSavedShownAndRemoved() throws Exception {
        openProfile();
        edit(R.id.profile_image);
        photoMenu(1);
        // Asked through the activity; the user allows it and the gallery opens at once.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        profile.onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(profile.getCacheDir(), "picked.png");
        writePhoto(new FileOutputStream(picked));
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File cropped = crop();
        String uploaded = (String) edit.getView().findViewById(R.id.userImage).getTag();
        save();
        String imageUrl = splash.getUserDao().getUserUI().getImageUrl();
        assertEquals(uploaded, imageUrl);
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(imageUrl));
        assertTrue(((ImageView) profile.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable);

        edit(R.id.profileEdit);
        photoMenu(3);
        save();
        assertNull(splash.getUserDao().getUserUI().getImageUrl());
        assertNull(login(PASSWORD).body().getImageUrl());
        assertNull(CommonUtil.getStringPref(profile, "USER_PREF", "USER_IMAGE_PREF", null));
        assertEquals(R.mipmap.ic_user_default, shadowOf(((ImageView) profile.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromCameraIsCroppedAndUploaded() throws Exception {
        openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        edit(R.id.profileEdit);
        photoMenu(0);
        IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        writePhoto(profile.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        File cropped = crop();
        String uploaded = (String) edit.getView().findViewById(R.id.userImage).getTag();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), download(uploaded));
    }

    @Test
    public void changePasswordTakesEffectAtTheNextLogin() throws Exception {
        openProfile();
        edit(R.id.passwordEdit);
        type(R.id.input_currentPassword, PASSWORD);
        type(R.id.input_newpassword, "fresh123");
        type(R.id.input_confirmNewPassword, "fresh123");
        save();
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh123", splash.getUserDao().getUserUI().getPassword());
        assertEquals(401, login(PASSWORD).code());
        assertEquals("fresh123", login("fresh123").body().getPassword());
    }

    @Test
    public void passwordValidationsShowAsYouTypeAndBlockTheChange() throws Exception {
        openProfile();
        edit(R.id.passwordEdit);
        Object[][] cases = {
                {R.id.input_currentPassword, R.id.input_layout_currentPassword, PASSWORD, new String[]{"", "Enter the current password",
                        "secr", "Password is too short", "secret 12", "Password must not contain spaces", "secret99", "Current password is wrong"}},
                {R.id.input_newpassword, R.id.input_layout_newPassword, "fresh123", new String[]{"", "Enter the new password",
                        "abc", "Password is too short", "fresh 123", "Password must not contain spaces", PASSWORD, "New password must differ from the current one"}},
                {R.id.input_confirmNewPassword, R.id.input_layout_confirmNewPassword, "fresh123", new String[]{"", "Confirm the new password",
                        "abc", "Password is too short", "fresh 123", "Password must not contain spaces", "fresh124", "Passwords do not match"}}};
        // Fills every field with its valid value first, so that a check on one field is not hidden
        // by another field's error.
        for (Object[] field : cases) type((int) field[0], (String) field[2]);
        for (Object[] field : cases) {
            String[] bad = (String[]) field[3];
            for (int i = 0; i < bad.length; i += 2) {
                type((int) field[0], bad[i]);
                assertEquals(bad[i + 1], error((int) field[1]));
                saveRefused((int) field[1], bad[i + 1]);
            }
            type((int) field[0], (String) field[2]);
            assertNull(error((int) field[1]));
        }
        assertEquals(200, login(PASSWORD).code());
    }

    @Test
    public void bankDetailsArePickedSavedAndShown() throws Exception {
        openProfile();
        edit(R.id.updateBankButton);
        pick(R.id.bankNameDrop, "Bank of Baroda");
        pick(R.id.accTypeDrop, "Savings");
        type(R.id.accountNumberET, "123456789");
        type(R.id.ifscCodeET, "BARB0001");
        type(R.id.accountHolderNameET, "Asha Rao");
        save();
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bank of Baroda", "Savings", "123456789", "BARB0001", "Asha Rao", null),
                Arrays.asList(shown(R.id.bankNameTv), shown(R.id.accTypeTV), shown(R.id.accountNumberTV),
                        shown(R.id.ifscCodeTV), shown(R.id.accountHolderNameTV), shown(R.id.panNumberTV)));
        assertEquals(View.GONE, profile.findViewById(R.id.updateBankButton).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bankEdit).getVisibility());
        UserBean server = login(PASSWORD).body();
        assertEquals(Arrays.asList("Bank of Baroda", "Savings", "123456789", null),
                Arrays.asList(server.getBankName(), server.getAccountType(), server.getAccountNumber(), server.getPanNumber()));
    }

    /** Each check in its turn; those after the bank name run while no bank is picked yet. */
    @Test
    public void bankValidationsBlockTheSave() throws Exception {
        openProfile();
        edit(R.id.updateBankButton);
        Object[][] cases = {{R.id.panNumberET, R.id.panNumberTIL, "ABCDE123", "PAN must have 10 characters"},
                {R.id.panNumberET, R.id.panNumberTIL, "abcde1234f", "Enter a valid PAN"},
                {R.id.aadhaarNumET, R.id.aadhaarNumTIL, "12345678901", "Aadhaar number must have 12 digits"},
                {R.id.ifscCodeET, R.id.ifscCodeTIL, "BARB", "IFSC code is too short"},
                {R.id.accountNumberET, R.id.accountNumberTIL, "123456", "Account number is too short"},
                {R.id.accountHolderNameET, R.id.accountHolderNameTIL, "As", "Account holder name is too short"}};
        for (Object[] bad : cases) {
            type((int) bad[0], (String) bad[2]);
            saveRefused((int) bad[1], (String) bad[3]);
            // Clearing the field after each refusal keeps it from blocking the next row's check.
            type((int) bad[0], "");
        }
        assertNull(login(PASSWORD).body().getAccountHolderName());
    }

    @Test
    public void pickedThemeIsStoredAndEveryScreenOpensInIt() throws Exception {
        openProfile();
        RecyclerView themes = profile.findViewById(R.id.themeView);
        // Waits until the RecyclerView has bound position 1 before its holder is read.
        waitFor(() -> themes.findViewHolderForAdapterPosition(1) != null);
        themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.showColor).performClick();
        assertEquals(1, CommonUtil.getIntegerPref(profile, "USER_PREF", "USER_THEME_PREF", 0));
        int green = profile.getResources().getColor(R.color.green_primary);
        for (Activity screen : new Activity[]{Robolectric.buildActivity(ProfileActivity.class).setup().get(),
                Robolectric.buildActivity(DashBoardActivity.class).setup().get(),
                Robolectric.buildActivity(AboutUsActivity.class).setup().get()}) {
            TypedValue primary = new TypedValue();
            screen.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true);
            assertEquals(screen.toString(), green, primary.data);
        }
    }
}
