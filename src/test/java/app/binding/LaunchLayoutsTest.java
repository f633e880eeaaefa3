/*
 * Inflates two generated view bindings with a themed inflater. It checks that each bound field is
 * the very view the inflated tree holds, either as its root or under its id.
 */
package app.binding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import cc.youshu.gongdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertSame;

/** The launcher's and the main screen's layouts inflate from the aapt output and bind every view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchLayoutsTest {
  /**
   * Wrapping the application in AppTheme lets views in these layouts resolve theme attributes
   * while they inflate.
   */
  private final LayoutInflater inflater = LayoutInflater.from(
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

  @Test
  public void launcherLayoutBinds() {
    ConstraintRootBinding binding = ConstraintRootBinding.inflate(inflater);
    assertSame(binding.rootView, binding.getRoot());
  }

  @Test
  public void mainScreenLayoutBindsEveryView() {
    MainTabBinding binding = MainTabBinding.inflate(inflater);
    // assertSame rather than equality, so a field bound to the wrong id fails here.
    assertSame(binding.bottomTabLayout, binding.getRoot().findViewById(R.id.bottomTabLayout));
    assertSame(binding.containerFl, binding.getRoot().findViewById(R.id.containerFl));
  }
}
