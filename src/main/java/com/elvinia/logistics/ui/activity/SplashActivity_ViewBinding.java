/*
 * Connects a SplashActivity to its layout and to its two button handlers. The constructor finds
 * each view and stores it in the activity. For the login and sign-up buttons it also keeps the
 * view itself and installs a click listener that calls the matching activity method. unbind
 * reverses both halves: it clears the activity's fields, then detaches the listeners through the
 * kept views.
 */
package com.elvinia.logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

import ru.egslava.blurredview.BlurredImageView;

/**
 * Wires SplashActivity's views and its login and sign-up buttons. unbind undoes both and may run
 * only once.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's loginButton field
   * has been cleared.
   */
  private View loginButtonView;

  private View signUpButtonView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method. The description names both, so a
    // missing id reports every user of it.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginButton' and method 'loginClick'");
    target.loginButton = Utils.castView(view, R.id.loginBtn, "field 'loginButton'", AppCompatButton.class);
    loginButtonView = view;
    // A debouncing listener, so a rapid repeat tap is dropped instead of calling loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpButton' and method 'signUpClick'");
    target.signUpButton = Utils.castView(view, R.id.signUpBtn, "field 'signUpButton'", AppCompatButton.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", BlurredImageView.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.logo_icon = Utils.findRequiredViewAsType(source, R.id.logo_icon, "field 'logo_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.signUpButton = null;
    target.bgImage = null;
    target.img_background = null;
    target.buttonLayout = null;
    target.progressBar = null;
    target.logo_icon = null;

    // Listeners are removed last, through the kept views, because the activity's button fields are
    // already null at this point.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
