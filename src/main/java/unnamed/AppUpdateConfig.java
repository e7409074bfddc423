/*
 * Immutable value describing an app update prompt: version bounds, whether the update is forced,
 * and the texts and link to show. Equality, hashing and toString all cover the same seven fields,
 * so two configs holding the same values compare equal and hash alike.
 */
package unnamed;

public final class AppUpdateConfig {
    public final String minVersion;

    public final String latestVersion;

    public final boolean force;

    public final String title;

    public final String message;

    public final String url;

    public final String urlLabel;

    public AppUpdateConfig(String minVersion, String latestVersion, boolean force, String title, String message, String url, String urlLabel) {
        this.minVersion = minVersion;
        this.latestVersion = latestVersion;
        this.force = force;
        this.title = title;
        this.message = message;
        this.url = url;
        this.urlLabel = urlLabel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUpdateConfig)) {
            return false;
        }
        AppUpdateConfig other = (AppUpdateConfig) o;
        // Each string field is compared through AppUpdateSheet.areEqual, while force is compared
        // directly as a primitive.
        if (!AppUpdateSheet.areEqual(minVersion, other.minVersion)) {
            return false;
        }
        if (!AppUpdateSheet.areEqual(latestVersion, other.latestVersion)) {
            return false;
        }
        if (force != other.force) {
            return false;
        }
        if (!AppUpdateSheet.areEqual(title, other.title)) {
            return false;
        }
        if (!AppUpdateSheet.areEqual(message, other.message)) {
            return false;
        }
        if (!AppUpdateSheet.areEqual(url, other.url)) {
            return false;
        }
        if (!AppUpdateSheet.areEqual(urlLabel, other.urlLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field. minVersion and
        // urlLabel are dereferenced directly, so hashCode needs both to be non-null.
        int result = minVersion.hashCode() * 31;
        result = HashMixer.mixBoolean(DataClassSupport.mixString(latestVersion, result, 31), 31, force);
        result = DataClassSupport.mixString(title, result, 31);
        result = DataClassSupport.mixString(message, result, 31);
        result = DataClassSupport.mixString(url, result, 31);
        return urlLabel.hashCode() + result;
    }

    @Override
    public final String toString() {
        return DataClassSupport.closeWithString(new StringBuilder("AppUpdateConfig(minVersion=").append(minVersion)
                .append(", latestVersion=").append(latestVersion).append(", force=").append(force)
                .append(", title=").append(title).append(", message=").append(message)
                .append(", url=").append(url).append(", urlLabel="), urlLabel, ")");
    }

    /**
     * Default config with every string empty and force off, so that no field is null and hashCode
     * can run.
     */
    public AppUpdateConfig() {
        this("", "", false, "", "", "", "");
    }
}
