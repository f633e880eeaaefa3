package app.permission;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

import app.income.IncomeTaskRunner;
import request.PermissionRequest;
import request.PermissionTask;

/**
 * The invisible fragment that asks for permissions and opens settings screens for a chain step.
 * The answer to the run-time permissions step goes to IncomeTaskRunner's permission branch; the
 * other steps' answers go back to their step.
 */
public final class PermissionFragment extends Fragment {
    /** The request being worked through and the step that asked last. */
    public PermissionRequest pb;
    public PermissionTask task;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ActivityResultLauncher<String[]> normalLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onNormalPermissionsResult);

    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult());

    /** Whether a request and its step are set; a fragment the system re-created has neither. */
    public boolean isReady() {
        return pb != null && task != null;
    }

    /** The run-time permissions step: its answer is handled by IncomeTaskRunner. */
    public void askNormal(PermissionTask task, String[] permissions) {
        this.pb = task.request;
        this.task = task;
        normalLauncher.launch(permissions);
    }

    public void ask(PermissionTask task, String[] permissions) {
        this.pb = task.request;
        this.task = task;
        permissionsLauncher.launch(permissions);
    }

    public void open(PermissionTask task, Intent intent) {
        this.pb = task.request;
        this.task = task;
        settingsLauncher.launch(intent);
    }

    private void onNormalPermissionsResult(Map<String, Boolean> result) {
        IncomeTaskRunner runner = new IncomeTaskRunner(7, this, result);
        handler.post(runner::invoke);
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        if (isReady()) {
            PermissionTask current = task;
            handler.post(() -> current.onPermissionsResult(result));
        }
    }

    private void onSettingsResult() {
        if (isReady()) {
            PermissionTask current = task;
            handler.post(current::onSettingsResult);
        }
    }
}
