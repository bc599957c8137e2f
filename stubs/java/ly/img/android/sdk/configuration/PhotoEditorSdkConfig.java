// Stand-in for the photo editor SDK's PhotoEditorSdkConfig, written from its callers here: it
// hands out the filter list, a "None" entry first and then a few lookup-table filters.
package ly.img.android.sdk.configuration;

import java.util.ArrayList;

import ly.img.android.sdk.filter.LutColorFilter;

public class PhotoEditorSdkConfig {

    public static ArrayList<AbstractConfig.ImageFilterInterface> getFilterConfig() {
        ArrayList<AbstractConfig.ImageFilterInterface> filters = new ArrayList<AbstractConfig.ImageFilterInterface>();
        filters.add(new AbstractConfig.FilterEntry("None"));
        filters.add(new LutColorFilter(LutColorFilter.WARM));
        filters.add(new LutColorFilter(LutColorFilter.COOL));
        filters.add(new LutColorFilter(LutColorFilter.FADED));
        filters.add(new LutColorFilter(LutColorFilter.INVERT));
        return filters;
    }
}
