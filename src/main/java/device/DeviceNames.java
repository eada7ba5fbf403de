package device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device names read once per process (model and brand, lower case, set by their readers), and
 * the total memory.
 */
public final class DeviceNames {
    public static String model;
    public static String brand;

    private DeviceNames() {
    }

    /** Total memory in bytes from /proc/meminfo (MemTotal), or 0 when it cannot be read. */
    public static long memoryBytes() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String[] parts = line.trim().split("\\s+");
                    return Long.parseLong(parts[1]) * 1024L;
                }
            }
        }
        return 0L;
    }
}
