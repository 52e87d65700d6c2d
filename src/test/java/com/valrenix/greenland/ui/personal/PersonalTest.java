/*
 * Robolectric test that PersonalActivity, opened with an explicit intent once the test backend has
 * started, shows only the text 个人 inside its base content frame.
 */
package com.valrenix.greenland.ui.personal;

import android.app.Activity;
import android.content.Intent;

import com.valrenix.greenland.AppTestSupport;
import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.personal.activity.PersonalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void opensWithItsLayout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
        Activity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        // The expected list has one item, so any further text in the frame fails the test as well.
        assertEquals(Collections.singletonList("个人"),
                AppTestSupport.texts(personal.findViewById(R.id.fl_base_content)));
    }
}
