/*
 * Walks the compiled classes and inflates every ViewBinding through its static inflate method with
 * a themed inflater from a Robolectric activity. Failures are collected rather than thrown, so one
 * run reports every broken binding.
 */
package app.binding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import cc.youshu.gongdu.R;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every view binding in the build inflates its layout and finds each view it looks up. */
@RunWith(RobolectricTestRunner.class)
public class EveryBindingInflatesTest {
  @Test
  public void everyBindingFindsItsViews() throws Exception {
    backend.AppBackend.start(); // where the app's logs and analytics go
    // in an activity, whose inflater also makes the fragments that a layout names (FragmentContainerView)
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme));
    // Relative to the working directory, so the test expects to run from the module root.
    Path classes = Paths.get("target/classes");
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    try (Stream<Path> files = Files.walk(classes)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        String name = classes.relativize(file).toString();
        // Only top-level classes directly in these packages match; nested classes contain $ and
        // are skipped.
        if (!name.matches("(app/binding2?|binding)/[A-Za-z0-9]+\\.class")) {
          continue;
        }
        Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""));
        if (!ViewBinding.class.isAssignableFrom(type)) {
          continue;
        }
        // A binding without inflate(LayoutInflater) throws here and fails the whole test instead
        // of being listed.
        Method inflate = type.getMethod("inflate", LayoutInflater.class);
        try {
          inflate.invoke(null, inflater);
          inflated++;
        } catch (Exception e) {
          // Reflection wraps the inflation error, so its cause names the real problem.
          failures.add(type.getSimpleName() + ": " + e.getCause());
        }
      }
    }
    // Keeps the test from passing when the path or pattern matches no bindings.
    assertTrue("no bindings found", inflated > 0);
    // Comparing with an empty list makes the failure message list every failing binding.
    assertEquals(new ArrayList<String>(), failures);
  }
}
