package request;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/** The invisible fragment that asks for permissions and opens settings screens for a chain step. */
public final class PermissionFragment extends Fragment {
    private PermissionTask task;

    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult());

    void ask(PermissionTask task, String[] permissions) {
        this.task = task;
        permissionsLauncher.launch(permissions);
    }

    void open(PermissionTask task, Intent intent) {
        this.task = task;
        settingsLauncher.launch(intent);
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        PermissionTask current = task;
        task = null;
        if (current != null) {
            current.onPermissionsResult(result);
        }
    }

    private void onSettingsResult() {
        PermissionTask current = task;
        task = null;
        if (current != null) {
            current.onSettingsResult();
        }
    }
}
