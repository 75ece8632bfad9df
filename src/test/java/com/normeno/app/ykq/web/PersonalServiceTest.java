/*
 * Opens the after-sales screen and checks that its toolbar shows the personal-service string and
 * that its content starts with the terms string.
 */
package com.normeno.app.ykq.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.app.ykq.R;
import com.normeno.app.ykq.Ui;
import com.normeno.app.ykq.ui.activity.personal.PersonalServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The after-sales terms page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalServiceTest {
    @Test
    public void showsTheTermsUnderTheirTitle() {
        Activity activity = Ui.open(PersonalServiceActivity.class);
        TextView title = activity.findViewById(R.id.tv_toolbar_title);
        assertEquals(activity.getString(R.string.personal_service), title.getText().toString());
        // The first child of android.R.id.content is the root of the screen's layout, and that
        // root's first child must be the terms text view.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.after_sale_terms), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
