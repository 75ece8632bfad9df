/*
 * Connects NoteListActivity's refresh layout, status view, recycler view and create button to its
 * layout, and sends debounced clicks on the create button to the activity's onClick(View).
 * unbind() clears the four fields, detaches the listener and throws IllegalStateException on a
 * second call.
 */
package com.normeno.app.ykq.ui.activity.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  /**
   * Kept only so that unbind() can remove the create button's click listener.
   */
  private View viewCreateNote;

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // Views are looked up under the decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(final NoteListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_patient_note, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.status_patient_note, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_patient_note_list, "field 'mRecyclerView'", RecyclerView.class);
    // The create button is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.tv_note_list_create, "field 'mCreateNote' and method 'onClick'");
    target.mCreateNote = Utils.castView(view, R.id.tv_note_list_create, "field 'mCreateNote'", ImageView.class);
    viewCreateNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NoteListActivity target = this.target;
    // target also records whether the binding is still active: null means unbind already ran, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusViewLayout = null;
    target.mRecyclerView = null;
    target.mCreateNote = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    viewCreateNote.setOnClickListener(null);
    viewCreateNote = null;
  }
}
