package filter;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Picks entries of a sysfs folder by name; kind 1 keeps the per-core folders (cpu0, cpu1...) of
 * /sys/devices/system/cpu.
 */
public final class PathFilter implements FileFilter {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");
    public final int kind;

    public PathFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return this.kind == 1 && CPU_DIR.matcher(file.getName()).matches();
    }
}
