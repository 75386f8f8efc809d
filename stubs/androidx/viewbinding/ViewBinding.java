// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime, not served by any registry here):
// the interface the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
