/*
 * Connects CreateNoteActivity's five view fields to its layout and sends debounced clicks on the
 * save view to the activity's onClick(View). unbind() nulls those fields, removes the listener,
 * and throws IllegalStateException if it is called twice.
 */
package com.normeno.app.ykq.ui.activity.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeno.app.ykq.R;
import com.normeno.lib.widgets.statusview.StatusViewLayout;

public class CreateNoteActivity_ViewBinding implements Unbinder {
  private CreateNoteActivity target;

  /**
   * Kept only so that unbind() can detach the save view's click listener.
   */
  private View viewSave;

  @UiThread
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target) {
    // Views are looked up under the decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNoteActivity_ViewBinding(final CreateNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusViewLayout = Utils.findRequiredViewAsType(source, R.id.sv_create_note, "field 'mStatusViewLayout'", StatusViewLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_create_note_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_create_note_content, "field 'mContent'", EditText.class);
    target.mShowNum = Utils.findRequiredViewAsType(source, R.id.tv_create_note_show_num, "field 'mShowNum'", TextView.class);
    // The save view is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_create_note_save, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.tv_create_note_save, "field 'mSave'", TextView.class);
    viewSave = view;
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
    CreateNoteActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusViewLayout = null;
    target.mTime = null;
    target.mContent = null;
    target.mShowNum = null;
    target.mSave = null;

    // The listener captures the activity, so it is cleared before the view reference is dropped.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
