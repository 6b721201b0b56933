package com.android.cg.community;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.cg.community.views.home.activity.StoreyActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreyTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void buildingFieldsAndGalleryMovesOn() throws Exception {
        StoreyActivity_ activity = Robolectric.buildActivity(StoreyActivity_.class,
                StoreyActivity_.intent(RuntimeEnvironment.getApplication()).buildingId("1").get()).setup().get();
        TextView name = activity.findViewById(R.id.textView_name);
        TestServer.await(() -> "幸福小区1栋".equals(name.getText().toString()));
        assertEquals("3200平米", ((TextView) activity.findViewById(R.id.textView_size)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager_home_header);
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.layout_home_point)).getChildCount());
        int first = pager.getCurrentItem();
        long start = System.currentTimeMillis();
        TestServer.await(() -> pager.getCurrentItem() == first + 1);
        System.out.println("advanced after " + (System.currentTimeMillis() - start) + " ms");
    }
}
