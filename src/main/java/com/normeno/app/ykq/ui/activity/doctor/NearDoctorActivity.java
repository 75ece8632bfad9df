/*
 * Hosts a NearDoctorFragment under a title bar and passes it the office id from the launching
 * intent. getIntentData must run before initView, since the fragment is built from officeId there;
 * a missing extra or a null intent leaves the id at 0.
 */
package com.normeno.app.ykq.ui.activity.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.ui.fragment.NearDoctorFragment;
import com.normeno.lib.base.activity.BaseCompatActivity;
import com.normeno.lib.widgets.titlebar.DefaultTitleBar;

/**
 * 功能描述：附近的医生
 */
public class NearDoctorActivity extends BaseCompatActivity {

  /**
   * Office id from the "officeId" extra; 0 when the extra is absent.
   */
  private int officeId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_near_doctor;
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    Intent intent = getIntent();
    if (intent != null) {
      officeId = intent.getIntExtra("officeId", 0);
    }
  }

  @Override
  protected void initView(Bundle bundle) {
    new DefaultTitleBar.DefaultBuilder(this)
        .setTitle(getString(R.string.near_doctor_title))
        .create();
    NearDoctorFragment fragment = new NearDoctorFragment(officeId);
    // Each call adds a new fragment to the container; nothing here checks whether one was already
    // added.
    getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
  }

  @Override
  protected void loadData() {
  }
}
