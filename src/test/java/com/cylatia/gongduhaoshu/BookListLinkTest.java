package com.cylatia.gongduhaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cylatia.gongduhaoshu.activity.SchemeActivity;
import com.cylatia.gongduhaoshu.activity.booklist.BookListActivity;
import com.cylatia.gongduhaoshu.bean.IndexBookListItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PreferenceStore;

/** BookListActivity, opened by a youshugd://booklist link, lists the book lists. */
@RunWith(RobolectricTestRunner.class)
public class BookListLinkTest {
  @Before
  public void consentedAndOnline() {
    TestDevice.online();
    // is_agree set to true stands for a user who has agreed to the privacy consent, as
    // IncomeKit.newPhone also sets it.
    PreferenceStore.putBoolean("is_agree", true);
  }

  @Test
  public void linkOpensTheBookLists() {
    SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("youshugd://booklist"))).setup().get();
    // Robolectric records the intent SchemeActivity starts instead of launching it, so the test
    // builds BookListActivity from that intent itself.
    Intent next = shadowOf(scheme).getNextStartedActivity();
    assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
    BookListActivity page = Robolectric.buildActivity(BookListActivity.class, next).setup().get();
    assertTrue(TestDevice.await(() -> !page.adapter.items.isEmpty()));
    assertEquals("热门短剧", ((IndexBookListItemBean) page.adapter.items.get(0)).getTitle());
  }
}
