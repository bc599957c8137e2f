// Stand-in for the photo editor SDK's AbstractConfig, written from its callers here: it only
// names the kind of entry that the filter list holds.
package ly.img.android.sdk.configuration;

public abstract class AbstractConfig {

    /**
     * A filter entry of the list; it binds its name to its list item.
     */
    public interface ImageFilterInterface extends DataSourceInterface<String> {
    }
}
