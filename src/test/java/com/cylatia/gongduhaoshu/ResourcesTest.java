/*
 * Boots a plain Application under Robolectric and checks that R.style.AppTheme resolves to a
 * resource name in the cc.youshu.gongdu package, so the app's R class and the loaded resources
 * agree.
 */
package com.cylatia.gongduhaoshu;

import android.content.Context;

import cc.youshu.gongdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
  @Test
  public void appResourcesComeFromTheAaptPackage() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("cc.youshu.gongdu:style/AppTheme",
        context.getResources().getResourceName(R.style.AppTheme));
  }
}
