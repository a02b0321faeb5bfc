/*
 * Binds FriendListActivity's six view fields from its layout and forwards clicks through
 * debouncing listeners: the search icon goes to onClick and the back arrow goes to onBack. unbind
 * nulls the fields and detaches both listeners, and it throws if called a second time.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsalin.server.pinyin.SideBar;
import com.movingsitterservices.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  private View ivOneRightClickView;
  private View ivBackClickView;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.group_dialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'group_dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.show_no_friend = Utils.findRequiredViewAsType(source, R.id.show_no_friend, "field 'show_no_friend'", TextView.class);
    // iv_one_right is both a field and a click target, so it is cast for the field and kept in
    // ivOneRightClickView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_one_right, "field 'iv_one_right' and method 'onClick'");
    target.iv_one_right = Utils.castView(view, R.id.iv_one_right, "field 'iv_one_right'", ImageView.class);
    ivOneRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivback has no field in the activity; only its view is kept, so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onBack'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.listView = null;
    target.group_dialog = null;
    target.sideBar = null;
    target.show_no_friend = null;
    target.iv_one_right = null;

    // Removing the listeners releases the reference each anonymous listener holds to the activity.
    ivOneRightClickView.setOnClickListener(null);
    ivOneRightClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
