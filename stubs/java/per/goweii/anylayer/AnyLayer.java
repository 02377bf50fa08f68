// Stand-in for AnyLayer (per.goweii.anylayer), not served by any registry: the layer factory.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public final class AnyLayer {
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }
}
