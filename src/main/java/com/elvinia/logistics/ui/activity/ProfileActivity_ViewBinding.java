/*
 * Connects ProfileActivity to its layout. The two-argument constructor finds each view by id under
 * source, casts it to the field's type and stores it in the activity, and for seven of the views
 * it attaches a debounced click listener that calls the matching handler. Those seven views are
 * also kept in this object's view fields so unbind can detach their listeners. unbind works once:
 * it clears the activity's view fields and the listeners, then rejects any later call.
 */
package com.elvinia.logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Holds the close button so unbind can clear its listener; the other view fields below do the
   * same for the profile image, profileEdit, signInEdit, passwordEdit, bankEdit and
   * updateBankButton.
   */
  private View view2131361946;

  private View view2131362315;

  private View view2131362312;

  private View view2131362401;

  private View view2131362263;

  private View view2131361885;

  private View view2131362527;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // If the id is not under source, findRequiredView throws an IllegalStateException that quotes
    // this description; castView does the same if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'editAccountDetails'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    view2131362315 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap opens only one edit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAccountDetails();
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.emailIdLbl = Utils.findRequiredViewAsType(source, R.id.emailIdLbl, "field 'emailIdLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'closeBtnClick'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
    view2131361946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtnClick();
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    target.profileEditLay = Utils.findRequiredViewAsType(source, R.id.profileEditLay, "field 'profileEditLay'", RelativeLayout.class);
    // profileEdit and signInEdit both call editProfileClick, matching the two ids in its @OnClick.
    view = Utils.findRequiredView(source, R.id.profileEdit, "field 'profileEdit' and method 'editProfileClick'");
    target.profileEdit = Utils.castView(view, R.id.profileEdit, "field 'profileEdit'", ImageButton.class);
    view2131362312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInEdit, "field 'signInEdit' and method 'editProfileClick'");
    target.signInEdit = Utils.castView(view, R.id.signInEdit, "field 'signInEdit'", ImageButton.class);
    view2131362401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordEdit, "field 'passwordEdit' and method 'changePasswordClick'");
    target.passwordEdit = Utils.castView(view, R.id.passwordEdit, "field 'passwordEdit'", ImageButton.class);
    view2131362263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordClick();
      }
    });
    // bankEdit and updateBankButton call different handlers that both open the bank edit mode;
    // ProfileActivity shows only one of the two at a time.
    view = Utils.findRequiredView(source, R.id.bankEdit, "field 'bankEdit' and method 'changeAccountdetails'");
    target.bankEdit = Utils.castView(view, R.id.bankEdit, "field 'bankEdit'", ImageButton.class);
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAccountdetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBankButton, "field 'updateBankButton' and method 'updateAccountDetails'");
    target.updateBankButton = Utils.castView(view, R.id.updateBankButton, "field 'updateBankButton'", Button.class);
    view2131362527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAccountDetails();
      }
    });
    // The remaining views get no listener, so they are only found, cast and stored.
    target.bankDetailsHeadingCard = Utils.findRequiredViewAsType(source, R.id.bankDetailsHeadingCard, "field 'bankDetailsHeadingCard'", CardView.class);
    target.panNumberTV = Utils.findRequiredViewAsType(source, R.id.panNumberTV, "field 'panNumberTV'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.ifscCodeTV = Utils.findRequiredViewAsType(source, R.id.ifscCodeTV, "field 'ifscCodeTV'", TextView.class);
    target.accTypeTV = Utils.findRequiredViewAsType(source, R.id.accTypeTV, "field 'accTypeTV'", TextView.class);
    target.accountHolderNameTV = Utils.findRequiredViewAsType(source, R.id.accountHolderNameTV, "field 'accountHolderNameTV'", TextView.class);
    target.accountNumberTV = Utils.findRequiredViewAsType(source, R.id.accountNumberTV, "field 'accountNumberTV'", TextView.class);
    target.mobileLbl = Utils.findRequiredViewAsType(source, R.id.mobileLbl, "field 'mobileLbl'", TextView.class);
    target.themeView = Utils.findRequiredViewAsType(source, R.id.themeView, "field 'themeView'", RecyclerView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even while the activity object is
    // still held.
    target.profileImage = null;
    target.nameTV = null;
    target.emailIdLbl = null;
    target.closeBtn = null;
    target.btnBack = null;
    target.profileEditLay = null;
    target.profileEdit = null;
    target.signInEdit = null;
    target.passwordEdit = null;
    target.bankEdit = null;
    target.updateBankButton = null;
    target.bankDetailsHeadingCard = null;
    target.panNumberTV = null;
    target.bankNameTv = null;
    target.ifscCodeTV = null;
    target.accTypeTV = null;
    target.accountHolderNameTV = null;
    target.accountNumberTV = null;
    target.mobileLbl = null;
    target.themeView = null;
    target.bankLayout = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131362315.setOnClickListener(null);
    view2131362315 = null;
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131362312.setOnClickListener(null);
    view2131362312 = null;
    view2131362401.setOnClickListener(null);
    view2131362401 = null;
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131362527.setOnClickListener(null);
    view2131362527 = null;
  }
}
